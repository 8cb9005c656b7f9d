package com.ixvetra.wex.issgroup.location.provider.model

/**
 * The coordinates of a [Position], shaped like the web's GeolocationCoordinates with the indoor
 * floor and building added.
 */
data class Coords(
    val longitude: Double,
    val latitude: Double,
    val accuracy: Double?,
    val floor: String?,
    val floorIndex: Int?,
    val building: String?,
    val heading: Double?,
    val displayName: String? = null
)
