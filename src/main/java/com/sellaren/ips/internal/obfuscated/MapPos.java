/*
 * Immutable map position made of a floor-aware metric point plus a heading. The coordinate getters
 * delegate to the wrapped point, and equality covers both the point and the heading.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class MapPos {

    private final XyzfMetricPoint xyzf;

    /**
     * The point must be non-null; it is stored as given, not copied.
     */
    public MapPos(XyzfMetricPoint xyzf2, double heading2) {
        Intrinsics.checkNotNullParameter(xyzf2, "xyzf");
        this.xyzf = xyzf2;
        this.heading = heading2;
    }

    public final XyzfMetricPoint getXyzf() {
        return this.xyzf;
    }

    private final double heading;

    /**
     * Convenience form that builds the point from raw coordinates and a floor.
     */
    public MapPos(double x, double y, double z, FloorNr floorNr, double heading2) {
        this(new XyzfMetricPoint(x, y, z, floorNr), heading2);
    }

    public final double getX() {
        return this.xyzf.getX();
    }

    public final double getY() {
        return this.xyzf.getY();
    }

    public final double getZ() {
        return this.xyzf.getZ();
    }

    public final FloorNr getFloorNr() {
        return this.xyzf.getFloorNr();
    }

    public final double getHeading() {
        return this.heading;
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Heading is compared with Double.compare, so two NaN headings count as equal.
            if ((other instanceof MapPos) && Intrinsics.areEqual(this.xyzf, ((MapPos) other).xyzf) && Double.compare(this.heading, ((MapPos) other).heading) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        XyzfMetricPoint xyzfMetricPoint = this.xyzf;
        return ((xyzfMetricPoint != null ? xyzfMetricPoint.hashCode() : 0) * 31) + Double.hashCode(this.heading);
    }

    public String toString() {
        return "MapPos(xyzf=" + this.xyzf + ", heading=" + this.heading + ")";
    }
}
