/*
 * Learns one bias estimate shared by all particles instead of one per particle. During an epoch,
 * calculateLikelihood scores each sample with its own level residual and, when allowed, stores
 * that residual and likelihood in the history. Once the history is full, finishEpoch feeds its
 * oldest entry into a scalar Kalman update, and later calls switch to the shared mean once its
 * variance is small enough. startEpoch replaces the history, reset drops the estimate, and
 * RadioDiagnostics receives entries, updates and states.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecursiveRelativeResidual implements ResidualModel {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = RecursiveRelativeResidual.class.getName();
    /**
     * Null until the first accepted entry arrives; reset returns it to null, so the next accepted
     * entry seeds it again.
     */
    private RecursiveEstimate estimate;
    private final RadioSettings settings;
    /**
     * Replaced by an empty history at each startEpoch, so each epoch starts with no entries.
     */
    private EstimateHistory history;

    public RecursiveRelativeResidual(RadioSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        this.history = new EstimateHistory();
    }

    private double square(double value) {
        return value * value;
    }

    // Scalar Kalman filter update of the running bias estimate.
    private void updateEstimate(RecursiveEstimate estimate) {
        RadioDiagnostics instance = RadioDiagnostics.Companion.getInstance();
        instance.recordEstimate(estimate);
        // Entries whose variance exceeds updateStdDevThreshold squared are skipped but still recorded for
        // diagnostics. The first accepted entry seeds the estimate with its mean and
        // initialStdDev squared, and its own variance is dropped.
        if (!(estimate.getVariance() > square(this.settings.getUpdateStdDevThreshold()))) {
            if (this.estimate == null) {
                double mean = estimate.getMean();
                double square = square(this.settings.getInitialStdDev());
                this.estimate = new RecursiveEstimate(mean, square);
            } else {
                RecursiveEstimate current = this.estimate;
                Intrinsics.checkNotNull(current);
                // Example: a mean of 2 and variance of 1 with process noise 1 become variance 2.
                // Measurement noise 1 then gives innovation variance 3 and gain 2/3, so an entry
                // mean of 5 (innovation 3) moves the mean to 4 and leaves variance 2/3.
                current.setVariance(current.getVariance() + square(this.settings.getProcessNoise()));
                double innovation = estimate.getMean() - current.getMean();
                double innovationVariance = current.getVariance() + square(this.settings.getMeasurementNoise());
                double gain = current.getVariance() / innovationVariance;
                current.setMean(current.getMean() + (gain * innovation));
                current.setVariance((1.0d - gain) * current.getVariance());
                instance.recordUpdate(innovation, innovationVariance);
            }
        }
        RecursiveEstimate current = this.estimate;
        if (current != null) {
            instance.recordState(current);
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
    public double calculateLikelihood(Positioned particle, RadioLikelihoodModel radioLikelihoodModel, double[] expectedLevels, double[] levels, double beaconLikelihoodLimit, double likelihood, boolean average) {
        Intrinsics.checkNotNullParameter(radioLikelihoodModel, "radioLikelihoodModel");
        Intrinsics.checkNotNullParameter(expectedLevels, "expectedLevels");
        Intrinsics.checkNotNullParameter(levels, "levels");
        // The level residual is computed on each call from this sample's expected levels, so until
        // the estimate settles each sample is scored around its own bias.
        double computeLevelResidual = RelativeResidualModel.INSTANCE.computeLevelResidual(expectedLevels, levels, beaconLikelihoodLimit);
        double[] computeResiduals = RelativeResidualModel.INSTANCE.computeResiduals(computeLevelResidual, expectedLevels, levels, beaconLikelihoodLimit);
        double computeLikelihood = radioLikelihoodModel.computeLikelihood(computeResiduals, likelihood);
        int length = levels.length;
        // History grows only when average is false and the scan holds more than updateMinRadioThreshold
        // levels.
        if (!average && length > this.settings.getUpdateMinRadioThreshold()) {
            this.history.add(computeLevelResidual, computeResiduals, computeLikelihood);
        }
        RecursiveEstimate recursiveEstimate = this.estimate;
        // Once the shared variance falls below useEstimateStdDevThreshold squared, the shared mean replaces the
        // per-sample level residual, but only when average is false.
        if (recursiveEstimate != null && recursiveEstimate.getVariance() < square(this.settings.getUseEstimateStdDevThreshold()) && !average) {
            computeLikelihood = radioLikelihoodModel.computeLikelihood(RelativeResidualModel.INSTANCE.computeResiduals(this.estimate.getMean(), expectedLevels, levels, beaconLikelihoodLimit), likelihood);
        }
        return computeLikelihood;
    }

    @Override
    public void finishEpoch() {
        // Nothing happens until the history is full. Then only its oldest entry updates the
        // estimate, and the snapshot is flushed to diagnostics.
        if (this.history.isFull()) {
            updateEstimate(this.history.takeOldest());
            RadioDiagnostics.Companion.getInstance().flush(this.history.getSnapshot());
        }
    }

    @Override
    public void reset() {
        // The history is not cleared here; startEpoch does that.
        this.estimate = null;
    }

    @Override
    public void startEpoch(int numberOfLevels) {
        this.history = new EstimateHistory();
    }
}
