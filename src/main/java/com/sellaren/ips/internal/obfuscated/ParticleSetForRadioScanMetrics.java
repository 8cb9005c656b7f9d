/*
 * Holds particle positions and weights as two lists for RadioScanMetricsCalculatorImpl.
 * ParticlePositionEstimator builds it from a ParticleSet. Equality, hash and text form are
 * field-wise over both lists, so two sets are equal only when both lists match element by element,
 * in order.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ParticleSetForRadioScanMetrics {
    private final List<GridPoint> positions;
    private final List<Double> weights;

    public ParticleSetForRadioScanMetrics(List<? extends GridPoint> positions, List<Double> weights) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(weights, "weights");
        // Keeps the caller's list objects rather than copying them, so later changes made through
        // those references show up here.
        this.positions = (List)positions;
        this.weights = weights;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ParticleSetForRadioScanMetrics) {
                ParticleSetForRadioScanMetrics other = (ParticleSetForRadioScanMetrics)o;
                if (Intrinsics.areEqual(this.positions, other.positions) && Intrinsics.areEqual(this.weights, other.weights)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List positions = this.positions;
        // Gives 31 * hash(positions) + hash(weights), which stays consistent with equals.
        int result = (positions != null ? positions.hashCode() : 0) * 31;
        List weights = this.weights;
        return result + (weights != null ? weights.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ParticleSetForRadioScanMetrics(positions=" + this.positions + ", weights=" + this.weights + ")";
    }
}
