package com.sellaren.ips.internal.obfuscated;

/**
 * Residuals relative to the scan's own level offset: the device's bias, the mean difference of
 * the measured and the expected levels, is taken out before they are compared, and each residual
 * is trimmed to the limit. It holds no state.
 */
public final class RelativeResidualModel implements ResidualModel {
    public static final RelativeResidualModel INSTANCE = new RelativeResidualModel();

    private RelativeResidualModel() {
    }

    /**
     * The mean of measured minus expected level; 0 for no levels.
     */
    public double computeLevelResidual(double[] expectedLevels, double[] levels, double limit) {
        if (levels.length == 0) {
            return 0.0;
        }
        double sum = 0.0;
        for (int i = 0; i < levels.length; i++) {
            sum += levels[i] - expectedLevels[i];
        }
        return sum / levels.length;
    }

    /**
     * level - expected - bias for each level, within [-limit, limit].
     */
    public double[] computeResiduals(double bias, double[] expectedLevels, double[] levels, double limit) {
        double[] residuals = new double[levels.length];
        for (int i = 0; i < levels.length; i++) {
            residuals[i] = RecordTimes.clamp(levels[i] - expectedLevels[i] - bias, -limit, limit);
        }
        return residuals;
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double limit,
                                      double weight, boolean hasTrimmingEnabled) {
        double bias = computeLevelResidual(expectedLevels, levels, limit);
        return radioLikelihoodModel.computeLikelihood(computeResiduals(bias, expectedLevels, levels, limit), weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }
}
