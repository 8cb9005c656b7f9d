/*
 * Formats nullable LocationCoordinates as "latitude, longitude FloorId value", or as "null".
 * toString does its own null check and then hands off to asString.
 */
package com.ixvetra.wex.issgroup.location.provider.sellaren

import com.sellaren.ips.LocationCoordinates

fun LocationCoordinates?.asString(): String {
    return if (this == null) {
        "null"
    } else {
        "$latitude, $longitude FloorId ${floorId?.value}"
    }
}

fun LocationCoordinates?.toString(): String {
    return if (this == null) {
        "null"
    } else {
        this.asString()
    }
}
