package com.sellaren.ips.internal.lib.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.sellaren.ips.internal.obfuscated.FloorNr
import com.sellaren.ips.internal.obfuscated.PolygonGeometry
import com.sellaren.ips.internal.obfuscated.SLCoordinate3D
import com.sellaren.ips.internal.obfuscated.SLGeometryId

/**
 * A polygon as a setting holds it: its id, its floor and its corners, open (the first corner is
 * not repeated).
 */
class PolygonDTO @JsonCreator constructor(
    @JsonProperty("id") val id: String,
    @JsonProperty("floorNr") val floorNr: Int,
    @JsonProperty("coordinates") val coordinates: List<CoordinateDTO>,
) {
    fun toSlGeometry() = PolygonGeometry(SLGeometryId(id),
        coordinates.map { SLCoordinate3D(it.latitude, it.longitude, FloorNr(floorNr)) }, 1.0, 2.0)

    class Converter : DtoConverter<PolygonDTO>(PolygonDTO::class.java)
}

fun PolygonGeometry.toDTO() = PolygonDTO(geometryId.geometryId, coordinates.first().floorNr.id,
    coordinates.map { CoordinateDTO(it.latitude, it.longitude) })
