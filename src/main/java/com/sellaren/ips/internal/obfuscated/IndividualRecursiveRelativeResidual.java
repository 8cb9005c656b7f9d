/*
 * Keeps a bias estimate inside each particle and refines it on every call. calculateLikelihood
 * checks the particle type, then updateParticle moves the particle's bias mean and variance toward
 * the scan's level residual. The updated mean is then used to build relative residuals for the
 * likelihood model. The model itself holds only two fixed tuning values, so its epoch and reset
 * hooks do nothing.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IndividualRecursiveRelativeResidual implements ResidualModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Added to the particle's bias variance before each update, so repeated updates keep some
     * uncertainty.
     */
    private final double pseudoCount;
    /**
     * Acts as the measurement variance in the gain: larger values make the bias follow the
     * residual more slowly.
     */
    private final double priorWeight;

    public IndividualRecursiveRelativeResidual() {
        this(0.0, 0.0, 3, null);
    }

    public IndividualRecursiveRelativeResidual(double pseudoCount, double priorWeight) {
        this.pseudoCount = pseudoCount;
        this.priorWeight = priorWeight;
    }

    /**
     * Bit 1 of mask selects pseudoCount 0.01 and bit 2 selects priorWeight 0.1.
     */
    public IndividualRecursiveRelativeResidual(double pseudoCount, double priorWeight, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0.01d : pseudoCount, (mask & 2) != 0 ? 0.1d : priorWeight);
    }

    private final void checkParticleType(Positioned positioned) {
        if (!(positioned instanceof ParticleWithPositionAndBias)) {
            throw new IllegalArgumentException("In RadioBiasModelIndividualRecursiveRelativeResidual: ParticleWithPositionAndBias is expected.".toString());
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public double calculateLikelihood(Positioned positioned, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double standardDeviation, double weight, boolean hasTrimmingEnabled) {
        Intrinsics.checkNotNullParameter(radioLikelihoodModel, "radioLikelihoodModel");
        Intrinsics.checkNotNullParameter(expectedLevels, "expectedLevels");
        Intrinsics.checkNotNullParameter(levels, "levels");
        // A null particle fails here with NullPointerException, and a particle of another type
        // fails in checkParticleType with IllegalArgumentException.
        Intrinsics.checkNotNull(positioned);
        checkParticleType(positioned);
        ParticleWithPositionAndBias particleWithPositionAndBias = (ParticleWithPositionAndBias) positioned;
        // The update runs before scoring, so the likelihood uses the bias already shifted toward
        // this scan's residual. The particle is changed as a side effect.
        updateParticle(particleWithPositionAndBias, expectedLevels, levels, standardDeviation);
        return radioLikelihoodModel.computeLikelihood(RelativeResidualModel.INSTANCE.computeResiduals(particleWithPositionAndBias.getBiasMean(), expectedLevels, levels, standardDeviation), weight);
    }

    @Override
    public void reset() {
    }

    @Override
    public void startEpoch(int numberOfLevels) {
    }

    @Override
    public void finishEpoch() {
    }

    public final void updateParticle(ParticleWithPositionAndBias particle, double[] expectedLevels, double[] levels, double stddev) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        Intrinsics.checkNotNullParameter(expectedLevels, "expectedLevels");
        Intrinsics.checkNotNullParameter(levels, "levels");
        double levelResidual = RelativeResidualModel.INSTANCE.computeLevelResidual(expectedLevels, levels, stddev);
        double biasMean = particle.getBiasMean();
        double biasVariance = this.pseudoCount + particle.getBiasVariance();
        // Scalar Kalman gain for the bias estimate.
        double gain = biasVariance / (this.priorWeight + biasVariance);
        // Example with the defaults: a stored variance of 0.09 becomes 0.1 and the gain is 0.1/0.2
        // = 0.5, so a mean of 0 and a residual of 4 give mean 2 and variance 0.05.
        particle.setBiasMean(biasMean + (gain * (levelResidual - biasMean)));
        particle.setBiasVariance((1.0d - gain) * biasVariance);
    }
}
