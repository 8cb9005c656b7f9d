package com.sellaren.ips.internal.obfuscated;

/**
 * Residuals of the measured levels against the expected ones, trimmed to the limit, with no bias
 * removed. It holds no state.
 */
public final class StandardResidualModel implements ResidualModel {
    public static final StandardResidualModel INSTANCE = new StandardResidualModel();

    private StandardResidualModel() {
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double limit,
                                      double weight, boolean hasTrimmingEnabled) {
        return radioLikelihoodModel.computeLikelihood(RelativeResidualModel.INSTANCE.computeResiduals(0.0, expectedLevels, levels, limit), weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }
}
