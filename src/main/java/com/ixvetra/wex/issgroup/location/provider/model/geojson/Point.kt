/*
 * Holds a point geometry as an array of coordinates, with its type fixed to "Point".
 */
package com.ixvetra.wex.issgroup.location.provider.model.geojson

data class Point(val coordinates: Array<Double>): Geometry {
    override val type: String = "Point"
}
