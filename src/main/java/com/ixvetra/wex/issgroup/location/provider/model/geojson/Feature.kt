/*
 * GeoJSON feature; its constant type is outside equals and copy.
 */
package com.ixvetra.wex.issgroup.location.provider.model.geojson

data class Feature<T : Geometry>(
    val geometry: T,
    val properties: HashMap<String, Any>
) {
    val type: String = "Feature"
}
