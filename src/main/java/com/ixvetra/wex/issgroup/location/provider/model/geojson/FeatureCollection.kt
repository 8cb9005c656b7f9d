/*
 * GeoJSON feature collection; Gson writes the constant type beside features.
 */
package com.ixvetra.wex.issgroup.location.provider.model.geojson

data class FeatureCollection<T : Geometry>(val features: List<Feature<T>>) {
    val type: String = "FeatureCollection"
}
