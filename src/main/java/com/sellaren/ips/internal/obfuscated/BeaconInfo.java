/*
 * Pairs a beacon's identifier with its metric map position, fixed at construction. Both parts are
 * checked for null up front, so the getters never return null.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A beacon with the map position it hangs at.
 */
public final class BeaconInfo {
    private final BeaconIdentifier beaconId;
    private final XyfMetricPoint position;

    public BeaconInfo(BeaconIdentifier beaconId, XyfMetricPoint position) {
        Intrinsics.checkNotNullParameter(beaconId, "beaconId");
        Intrinsics.checkNotNullParameter(position, "position");
        this.beaconId = beaconId;
        this.position = position;
    }

    public BeaconIdentifier getBeaconId() {
        return beaconId;
    }

    public XyfMetricPoint getPosition() {
        return position;
    }
}
