/*
 * Great-circle distance by the haversine formula on a spherical Earth.
 */
package com.ixvetra.wex.issgroup.location.provider.helper

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Mean Earth radius; distances scale linearly with it.
 */
private const val EARTH_RADIUS_METRES = 6371008.8

/** The great-circle distance in metres between two (latitude, longitude) pairs in degrees. */
fun calculateDistance(from: Pair<Double, Double>, to: Pair<Double, Double>): Double {
    val lat1 = Math.toRadians(from.first)
    val lat2 = Math.toRadians(to.first)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(to.second - from.second)
    // From (0, 0) to (0, 1): a ≈ 7.6e-5, asin(sqrt(a)) ≈ 0.0087266, distance ≈ 111195 m.
    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
    return 2 * EARTH_RADIUS_METRES * asin(sqrt(a))
}
