/*
 * Immutable record comparing one radio scan with the radio map at a position estimate. It holds
 * expected and measured signal strengths per beacon, the sets of expected beacons missed or
 * detected, and the set of detected beacons that were not expected. The constructor checks that
 * the missing and detected sets are disjoint and together equal the keys of the strong expected
 * map, then caches the sizes as counts. equals and hashCode use the stored values and collections,
 * not the counts derived from them. RadioScanMetricsCalculatorImpl creates instances and
 * RadioScanMetricsHistory collects them.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class RadioScanMetrics {
    /**
     * These three doubles are read back through getPosStdDev (mapY) and getFloorProbability
     * (heading). The calculator fills them with its position uncertainty, the estimate's standard
     * deviation and the floor probability.
     */
    private final double mapX;
    private final double mapY;
    private final double heading;
    /**
     * The constructor stores the maps and sets as passed, without copying them.
     */
    private final Map<BeaconIdentifier, RssiDistribution> expectedRssiDistrByRadioId;
    /**
     * Returned by getMaxMeasuredRssi; the calculator passes the highest measured RSSI, or its
     * minimum threshold when the scan is empty.
     */
    private final double confidence;
    private final Map<BeaconIdentifier, Double> strongExpectedRssiByRadioId;
    private final Map<BeaconIdentifier, Double> strongMeasuredRssiByRadioId;
    private final Set<BeaconIdentifier> missingExpectedRadioIds;
    private final Set<BeaconIdentifier> detectedExpectedRadioIds;
    private final Set<BeaconIdentifier> detectedNonExpectedRadioIds;

    /**
     * Counts are fixed at construction, so they do not change if a passed collection is changed
     * later.
     */
    private final int expectedCount;
    private final int measuredCount;
    private final int missingExpectedCount;
    private final int detectedExpectedCount;
    private final int detectedNonExpectedCount;

    public RadioScanMetrics(double mapX,
                            double mapY,
                            double heading,
                            Map<BeaconIdentifier, RssiDistribution> expectedRssiDistrByRadioId,
                            double confidence,
                            Map<BeaconIdentifier, Double> strongExpectedRssiByRadioId,
                            Map<BeaconIdentifier, Double> strongMeasuredRssiByRadioId,
                            Set<? extends BeaconIdentifier> missingExpectedRadioIds,
                            Set<? extends BeaconIdentifier> detectedExpectedRadioIds,
                            Set<? extends BeaconIdentifier> detectedNonExpectedRadioIds) {
        Intrinsics.checkNotNullParameter(expectedRssiDistrByRadioId, "expectedRssiDistrByRadioId");
        Intrinsics.checkNotNullParameter(strongExpectedRssiByRadioId, "strongExpectedRssiByRadioId");
        Intrinsics.checkNotNullParameter(strongMeasuredRssiByRadioId, "strongMeasuredRssiByRadioId");
        Intrinsics.checkNotNullParameter(missingExpectedRadioIds, "missingExpectedRadioIds");
        Intrinsics.checkNotNullParameter(detectedExpectedRadioIds, "detectedExpectedRadioIds");
        Intrinsics.checkNotNullParameter(detectedNonExpectedRadioIds, "detectedNonExpectedRadioIds");
        this.mapX = mapX;
        this.mapY = mapY;
        this.heading = heading;
        this.expectedRssiDistrByRadioId = expectedRssiDistrByRadioId;
        this.confidence = confidence;
        this.strongExpectedRssiByRadioId = strongExpectedRssiByRadioId;
        this.strongMeasuredRssiByRadioId = strongMeasuredRssiByRadioId;
        this.missingExpectedRadioIds = (Set<BeaconIdentifier>) missingExpectedRadioIds;
        this.detectedExpectedRadioIds = (Set<BeaconIdentifier>) detectedExpectedRadioIds;
        this.detectedNonExpectedRadioIds = (Set<BeaconIdentifier>) detectedNonExpectedRadioIds;
        // Example: missing {A} and detected {B} with strong expected keys {A,B} pass both checks.
        // Missing {A,B} with detected {B} fail the overlap check, and keys {A,B,C} fail the union
        // check. Set equality ignores order.
        if (!CollectionsKt.intersect(missingExpectedRadioIds, detectedExpectedRadioIds).isEmpty()) {
            throw new IllegalArgumentException("Error: missing/detected sets are intersecting.");
        } else if (!Intrinsics.areEqual(CollectionsKt.union(missingExpectedRadioIds, detectedExpectedRadioIds),
                strongExpectedRssiByRadioId.keySet())) {
            throw new IllegalArgumentException("Error: union of missing and detected sets must be all " +
                    "expected.");
        } else {
            // Because of the checks above, expectedCount always equals missingExpectedCount plus
            // detectedExpectedCount.
            this.expectedCount = strongExpectedRssiByRadioId.size();
            this.measuredCount = strongMeasuredRssiByRadioId.size();
            this.missingExpectedCount = missingExpectedRadioIds.size();
            this.detectedExpectedCount = detectedExpectedRadioIds.size();
            this.detectedNonExpectedCount = detectedNonExpectedRadioIds.size();
        }
    }

    public final int getExpectedCount() {
        return expectedCount;
    }

    public final int getMeasuredCount() {
        return measuredCount;
    }

    public final int getMissingExpectedCount() {
        return missingExpectedCount;
    }

    public final int getDetectedExpectedCount() {
        return detectedExpectedCount;
    }

    public final double getPosStdDev() {
        return mapY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RadioScanMetrics)) {
            return false;
        } else {
            RadioScanMetrics that = (RadioScanMetrics)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the doubleToLongBits hashing below, so equal objects hash alike.
            if (Double.compare(this.mapX, that.mapX) == 0
                    && Double.compare(this.mapY, that.mapY) == 0
                    && Double.compare(this.heading, that.heading) == 0
                    && Intrinsics.areEqual(this.expectedRssiDistrByRadioId, that.expectedRssiDistrByRadioId)
                    && Double.compare(this.confidence, that.confidence) == 0
                    && Intrinsics.areEqual(this.strongExpectedRssiByRadioId, that.strongExpectedRssiByRadioId)
                    && Intrinsics.areEqual(this.strongMeasuredRssiByRadioId, that.strongMeasuredRssiByRadioId)
                    && Intrinsics.areEqual(this.missingExpectedRadioIds, that.missingExpectedRadioIds)
                    && Intrinsics.areEqual(this.detectedExpectedRadioIds, that.detectedExpectedRadioIds)
                    && Intrinsics.areEqual(this.detectedNonExpectedRadioIds, that.detectedNonExpectedRadioIds)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final double getFloorProbability() {
        return heading;
    }

    public final double getMaxMeasuredRssi() {
        return confidence;
    }

    @Override
    public int hashCode() {
        // Each double is hashed by XOR of the high and low halves of its bits, and the parts are
        // folded with multiplier 31 in the same field order equals uses.
        long bits = Double.doubleToLongBits(this.mapX);
        int mapXHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.mapY);
        int mapYHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.heading);
        int headingHash = (int)(bits ^ bits >>> 32);
        Map map = this.expectedRssiDistrByRadioId;
        int result = ((mapXHash * 31 + mapYHash) * 31 + headingHash) * 31 + (map != null ? map.hashCode() : 0);
        bits = Double.doubleToLongBits(this.confidence);
        int confidenceHash = (int)(bits ^ bits >>> 32);
        map = this.strongExpectedRssiByRadioId;
        result = (result * 31 + confidenceHash) * 31 + (map != null ? map.hashCode() : 0);
        map = this.strongMeasuredRssiByRadioId;
        // From here the multiply by 31 ends each step instead of starting the next, which gives
        // the same fold.
        result = (result * 31 + (map != null ? map.hashCode() : 0)) * 31;
        Set set = this.missingExpectedRadioIds;
        result = (result + (set != null ? set.hashCode() : 0)) * 31;
        set = this.detectedExpectedRadioIds;
        result = (result + (set != null ? set.hashCode() : 0)) * 31;
        set = this.detectedNonExpectedRadioIds;
        return result + (set != null ? set.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only the counts are printed; the maps and sets are left out.
        return "RadioScanMetrics(nExpected=" + this.expectedCount
                + ", nMeasured=" + this.measuredCount
                + ", nMissingExpected=" + this.missingExpectedCount
                + ", nDetectedExpected=" + this.detectedExpectedCount
                + ", nDetectedNonExpected=" + this.detectedNonExpectedCount
                + ")";
    }
}
