package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * The gyro bias that the motion data source takes off each gyro sample.
 */
public final class PlaneReference {
    private final Plane plane;

    public PlaneReference(Plane plane) {
        Intrinsics.checkNotNullParameter(plane, "plane");
        this.plane = plane;
    }

    public Plane getPlane() {
        return plane;
    }
}
