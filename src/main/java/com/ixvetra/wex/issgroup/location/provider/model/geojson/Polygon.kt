/*
 * Holds a polygon as a list of rings of coordinate arrays, with its type fixed to "Polygon".
 */
package com.ixvetra.wex.issgroup.location.provider.model.geojson

data class Polygon(val coordinates: ArrayList<ArrayList<Array<Double>>>): Geometry {
    override val type: String = "Polygon"
    /**
     * Any ring after the first counts as a hole, so a polygon with one ring gives false.
     */
    val hasHoles = coordinates.size > 1
}
