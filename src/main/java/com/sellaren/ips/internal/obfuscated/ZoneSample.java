package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * One particle of the position as a zone sample: the map coordinate it stands at.
 */
public final class ZoneSample {
    private final SLCoordinate3D coordinate;

    public ZoneSample(SLCoordinate3D coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoneSample && Intrinsics.areEqual(coordinate, ((ZoneSample) other).coordinate);
    }

    @Override
    public int hashCode() {
        return coordinate != null ? coordinate.hashCode() : 0;
    }
}
