/*
 * Pairs a map position with its position standard deviation and an optional floor probability.
 * Coordinate and heading getters forward to the wrapped MapPos. Equality and hashing cover all
 * three fields and treat two null probabilities as equal.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class MapPosEst {
    /**
     * Nullable: a null value contributes 0 to hashCode and equals another null.
     */
    private final Double floorNrProbability;
    private final MapPos mapPos;
    private final double posStdDev;

    /**
     * mapPos must be non-null; posStdDev is not range-checked here.
     */
    public MapPosEst(MapPos mapPos2, double posStdDev2, Double floorNrProbability2) {
        Intrinsics.checkNotNullParameter(mapPos2, "mapPos");
        this.mapPos = mapPos2;
        this.posStdDev = posStdDev2;
        this.floorNrProbability = floorNrProbability2;
    }

    /**
     * Builds the MapPos, and through it the point, from raw values in one step.
     */
    public MapPosEst(double x, double y, double z, FloorNr floorNr, double heading, double posStdDev2, Double floorNrProbability2) {
        this(new MapPos(x, y, z, floorNr, heading), posStdDev2, floorNrProbability2);
    }

    public final double getX() {
        return this.mapPos.getX();
    }

    public final double getY() {
        return this.mapPos.getY();
    }

    public final double getZ() {
        return this.mapPos.getZ();
    }

    public final FloorNr getFloorNr() {
        return this.mapPos.getFloorNr();
    }

    public final double getHeading() {
        return this.mapPos.getHeading();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MapPosEst) {
            // Standard deviations are compared with Double.compare, so NaN equals NaN and 0.0
            // differs from -0.0.
            if (!Intrinsics.areEqual(this.mapPos, ((MapPosEst) other).mapPos) || Double.compare(this.posStdDev, ((MapPosEst) other).posStdDev) != 0) {
                return false;
            }
            if (Intrinsics.areEqual((Object) this.floorNrProbability, (Object) ((MapPosEst) other).floorNrProbability)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final XyzfMetricPoint getXyzf() {
        return this.mapPos.getXyzf();
    }

    public final double getPosStdDev() {
        return this.posStdDev;
    }

    public final Double getFloorNrProbability() {
        return this.floorNrProbability;
    }

    public int hashCode() {
        MapPos mapPos2 = this.mapPos;
        int i = 0;
        // Combines mapPos, then posStdDev, then the probability using multiplier 31. For hashes a
        // and b and a null probability, the result is (a*31 + b)*31.
        int hashCode = (((mapPos2 != null ? mapPos2.hashCode() : 0) * 31) + Double.hashCode(this.posStdDev)) * 31;
        Double d = this.floorNrProbability;
        if (d != null) {
            i = d.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "MapPosEst(mapPos=" + this.mapPos + ", posStdDev=" + this.posStdDev + ", floorNrProbability=" + this.floorNrProbability + ")";
    }
}
