/*
 * Four serializable states describing whether a location is confirmed or available.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.Serializable;

public enum LocationStatus implements Serializable {
    CONFIRMED,
    UNCONFIRMED,
    NO_LOCATION_AVAILABLE,
    UNDECIDED;

    private LocationStatus() {
    }
}
