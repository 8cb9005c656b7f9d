package com.ixvetra.wex.issgroup.location.provider.model

/**
 * A position as the page receives it, shaped like the web's GeolocationPosition.
 *
 * @param timestamp the time of the fix in milliseconds since the epoch
 */
data class Position(
    val coords: Coords,
    val timestamp: Long
)
