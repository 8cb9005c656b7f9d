/*
 * Scores a sample by turning expected and measured levels into relative residuals around a fixed
 * bias k and passing them to the likelihood model. It keeps no state, so its epoch and reset hooks
 * do nothing.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantRelativeResidual implements ResidualModel {

    private final double k;

    public ConstantRelativeResidual() {
        this((double) 0, 1, null);
    }

    public ConstantRelativeResidual(double k) {
        this.k = k;
    }

    /**
     * When bit 1 of mask is set, k is replaced by -0.38, so both the no-argument constructor and
     * the collection get that value.
     */
    public ConstantRelativeResidual(double k, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -0.38d : k);
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned positioned, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double standardDeviation, double weight, boolean hasTrimmingEnabled) {
        Intrinsics.checkNotNullParameter(radioLikelihoodModel, "radioLikelihoodModel");
        Intrinsics.checkNotNullParameter(expectedLevels, "expectedLevels");
        Intrinsics.checkNotNullParameter(levels, "levels");
        // The particle is never read, so positioned may be null here.
        return radioLikelihoodModel.computeLikelihood(RelativeResidualModel.INSTANCE.computeResiduals(this.k, expectedLevels, levels, standardDeviation), weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }

    @Override
    public String toString() {
        return "RadioBiasModelConstantRelativeResidual {k = " + this.k + '}';
    }
}
