package com.sellaren.ips.internal.obfuscated;

/**
 * Residuals relative to the scan's own level offset: the device's bias, the mean difference of
 * the measured and the expected levels, is taken out before they are compared. It holds no state.
 */
public final class RelativeResidualModel implements ResidualModel {
    public static final RelativeResidualModel INSTANCE = new RelativeResidualModel();

    private RelativeResidualModel() {
    }

    /**
     * The mean of measured minus expected level; 0 for no levels.
     */
    public double computeLevelResidual(double[] expectedLevels, double[] levels, double standardDeviation) {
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
     * (level - expected - bias) / standardDeviation for each level.
     */
    public double[] computeResiduals(double bias, double[] expectedLevels, double[] levels, double standardDeviation) {
        double[] residuals = new double[levels.length];
        for (int i = 0; i < levels.length; i++) {
            residuals[i] = (levels[i] - expectedLevels[i] - bias) / standardDeviation;
        }
        return residuals;
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double standardDeviation,
                                      double weight, boolean hasTrimmingEnabled) {
        double bias = computeLevelResidual(expectedLevels, levels, standardDeviation);
        return radioLikelihoodModel.computeLikelihood(computeResiduals(bias, expectedLevels, levels, standardDeviation), weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }
}
