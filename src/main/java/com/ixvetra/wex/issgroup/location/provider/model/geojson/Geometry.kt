package com.ixvetra.wex.issgroup.location.provider.model.geojson

/** A GeoJSON geometry; [type] is its GeoJSON type name. */
interface Geometry {
    val type: String
}
