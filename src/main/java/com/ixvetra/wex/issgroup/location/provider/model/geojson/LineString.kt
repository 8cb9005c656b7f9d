/*
 * A GeoJSON line string: each coordinates entry holds one position's numbers.
 */
package com.ixvetra.wex.issgroup.location.provider.model.geojson

data class LineString(val coordinates: ArrayList<Array<Double>>) : Geometry {
    override val type: String = "LineString"
}
