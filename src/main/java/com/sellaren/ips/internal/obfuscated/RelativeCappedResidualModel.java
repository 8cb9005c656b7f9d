package com.sellaren.ips.internal.obfuscated;

/**
 * Relative residuals whose level offset is capped at the limit too, so a scan far off every
 * expected level cannot be explained away as a device offset. It holds no state.
 */
public final class RelativeCappedResidualModel implements ResidualModel {
    public static final RelativeCappedResidualModel INSTANCE = new RelativeCappedResidualModel();

    private RelativeCappedResidualModel() {
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double limit,
                                      double weight, boolean hasTrimmingEnabled) {
        RelativeResidualModel relative = RelativeResidualModel.INSTANCE;
        double bias = RecordTimes.clamp(relative.computeLevelResidual(expectedLevels, levels, limit), -limit, limit);
        return radioLikelihoodModel.computeLikelihood(relative.computeResiduals(bias, expectedLevels, levels, limit), weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }
}
