/*
 * Keeps a bias estimate in each particle and refines it with a Kalman-style update over the levels
 * that both the expected and the measured arrays keep under the level limit. It then scores the
 * particle with relative residuals around its updated bias. The settings supply the limit and both
 * noise levels. The model keeps no estimate of its own, so its epoch and reset hooks do nothing.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RaoBlackwellizedRelativeResidual implements ResidualModel {

    /**
     * When true, the constructor fills debugIds and updateParticle logs particles on those links.
     */
    private static boolean debugLogging = false;
    public static final Companion Companion = new Companion(null);
    private final ExtendedRadioSettings settings;
    private final MatrixFactory matrixFactory;
    private final Set<LinkId> debugIds;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private double square(double value) {
            return value * value;
        }
    }

    public RaoBlackwellizedRelativeResidual(ExtendedRadioSettings extendedRadioSettings) {
        Intrinsics.checkNotNullParameter(extendedRadioSettings, "settings");
        this.settings = extendedRadioSettings;
        this.matrixFactory = MatrixFactories.getDefault();
        // Filled only when debugLogging is true; otherwise the set stays empty.
        this.debugIds = new HashSet<>();
        if (debugLogging) {
            this.debugIds.add(new LinkId(93));
            this.debugIds.add(new LinkId(94));
            this.debugIds.add(new LinkId(919));
            this.debugIds.add(new LinkId(920));
            this.debugIds.add(new LinkId(1005));
            this.debugIds.add(new LinkId(1004));
            this.debugIds.add(new LinkId(1030));
            this.debugIds.add(new LinkId(202));
            this.debugIds.add(new LinkId(195));
            this.debugIds.add(new LinkId(267));
            this.debugIds.add(new LinkId(228));
        }
    }

    private void checkParticleType(Positioned positioned) {
        if (!(positioned instanceof ParticleWithPositionAndBias)) {
            throw new IllegalArgumentException("In RadioBiasModelRaoBlackwellizedRelativeResidual: ParticleWithPositionAndBias is expected.".toString());
        }
    }

    @Override
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double stddev, double scale, boolean runtimeChecks) {
        Intrinsics.checkNotNullParameter(radioLikelihoodModel, "radioLikelihoodModel");
        Intrinsics.checkNotNullParameter(expectedLevels, "expectedLevels");
        Intrinsics.checkNotNullParameter(levels, "levels");
        Intrinsics.checkNotNull(particle);
        checkParticleType(particle);
        ParticleWithPositionAndBias particleWithPositionAndBias = (ParticleWithPositionAndBias) particle;
        // The particle is updated before scoring, so the likelihood uses the bias this scan has
        // already adjusted. A null particle throws NullPointerException, and another particle type
        // throws IllegalArgumentException.
        updateParticle(particleWithPositionAndBias, expectedLevels, levels);
        return radioLikelihoodModel.computeLikelihood(RelativeResidualModel.INSTANCE.computeResiduals(particleWithPositionAndBias.getBiasMean(), expectedLevels, levels, stddev), scale);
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

    public final void updateParticle(ParticleWithPositionAndBias particle, double[] expectedLevels, double[] levels) {
        Intrinsics.checkNotNullParameter(particle, "particle");
        // retainAll keeps only the indices found in both lists. It changes the list returned for
        // expectedLevels in place, so that list must be modifiable.
        List<Integer> selectedIndices = RecordTimes.indicesWithLimit(expectedLevels, this.settings.getLevelLimit());
        List<Integer> jj = RecordTimes.indicesWithLimit(levels, this.settings.getLevelLimit());
        Intrinsics.checkNotNullExpressionValue(jj, "jj");
        selectedIndices.retainAll(jj);
        // The selected arrays hold the expected and measured levels at the shared indices, in the
        // order of selectedIndices.
        double[] selectedExpectedLevels = RecordTimes.selectByIndices(expectedLevels, selectedIndices);
        double[] selectedLevels = RecordTimes.selectByIndices(levels, selectedIndices);
        double varianceFactor = 1.0d;
        if (debugLogging) {
            double meanOf = this.matrixFactory.meanOf(expectedLevels);
            varianceFactor = Companion.square(meanOf);
            // Logs only for particles on a listed link whose weight is above the threshold.
            if (this.debugIds.contains(particle.getNetPosition().getLinkId()) && particle.getWeight() > 0.0033333333333333335d) {
                Logger.Companion.debugFor("RadioBiasModelRaoBlackwellizedRelativeResidual", " m = " + meanOf + ", pos = " + particle.getNetPosition() + ", weight = " + particle.getWeight());
            }
        }
        // When no index passes the limit in both arrays, the particle's bias is left as it was.
        if (!(selectedExpectedLevels.length == 0)) {
            double biasMean = particle.getBiasMean();
            double biasVariance = particle.getBiasVariance();
            double processVariance = Companion.square(this.settings.getBiasProcessNoiseStdDev()) * varianceFactor;
            double noiseVariance = Companion.square(this.settings.getBiasMeasurementNoiseStdDev());
            double predictedVariance = biasVariance + processVariance;
            Intrinsics.checkNotNullExpressionValue(selectedExpectedLevels, "expectedLevels");
            double[] expectedVector = VectorConversions.toVector(selectedExpectedLevels);
            // The selected expected levels act as the observation vector h. With predicted
            // variance P, the innovation variance is P times h·h plus the measurement noise
            // variance.
            double checkedDotProduct = predictedVariance * RecordTimes.dotProduct(expectedVector, expectedVector);
            double innovationVariance = checkedDotProduct + noiseVariance;
            RelativeResidualModel relativeResidualModel = RelativeResidualModel.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(selectedLevels, "levels");
            // The mean moves by P times h dotted with the residuals at the current bias, divided
            // by the innovation variance. Those residuals take levelLimit in the
            // standard-deviation slot.
            particle.setBiasMean(biasMean + ((predictedVariance * RecordTimes.dotProduct(expectedVector, relativeResidualModel.computeResiduals(biasMean, selectedExpectedLevels, selectedLevels, this.settings.getLevelLimit()))) / innovationVariance));
            // Example: a prior variance of 0.5 plus a process variance of 0.5 gives P = 1. With h
            // = [1, 1], h·h = 2 and a noise variance of 2, the innovation variance is 4. An h·r of
            // 4 then moves the mean by 1, and the variance becomes 1 − 2/4 = 0.5.
            particle.setBiasVariance(predictedVariance - ((predictedVariance * checkedDotProduct) / innovationVariance));
        }
    }

    @Override
    public String toString() {
        return "RadioBiasModelRaoBlackwellizedRelativeResidual{}";
    }
}
