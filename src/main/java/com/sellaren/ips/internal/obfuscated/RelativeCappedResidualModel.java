package com.sellaren.ips.internal.obfuscated;

/**
 * Relative residuals, each capped at three standard deviations, so one beacon far off the map's
 * level cannot outweigh the rest of the scan. It holds no state.
 */
public final class RelativeCappedResidualModel implements ResidualModel {
    public static final RelativeCappedResidualModel INSTANCE = new RelativeCappedResidualModel();

    private static final double CAP = 3.0;

    private RelativeCappedResidualModel() {
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double standardDeviation,
                                      double weight, boolean hasTrimmingEnabled) {
        RelativeResidualModel relative = RelativeResidualModel.INSTANCE;
        double[] residuals = relative.computeResiduals(relative.computeLevelResidual(expectedLevels, levels, standardDeviation), expectedLevels, levels, standardDeviation);
        for (int i = 0; i < residuals.length; i++) {
            residuals[i] = RecordTimes.clamp(residuals[i], -CAP, CAP);
        }
        return radioLikelihoodModel.computeLikelihood(residuals, weight);
    }

    @Override
    public void finishEpoch() {
    }

    @Override
    public void reset() {
    }
}
