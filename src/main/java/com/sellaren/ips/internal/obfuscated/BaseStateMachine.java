package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * State Machine, which switches between the different location states. It holds the radio updater and the point
 * estimator. When updating the state machine it uses the point estimator to estimate the position. The simple
 * states can access the internal attributes via the getters, which is useful to allow more complex state
 * transitions.
 */
public abstract class BaseStateMachine implements LocationStateSource {

    final public static Companion companion = new Companion(null);

    /**
     * Compared with settings thresholds by hasMinSteps and hasReinitSteps. It is incremented by
     * reset() and zeroed by resetStepCount.
     */
    private int stepCount;
    /**
     * Counts consecutive updates whose update state is not STANDARD_UPDATE.
     */
    private int nonStandardCycles;
    /**
     * Counts consecutive updates that end in a state whose status is neither CONFIRMED nor
     * UNCONFIRMED.
     */
    private int stableCycles;

    private final NavFilterSettings settings;

    private final RadioUpdater radioUpdater;

    private final HeadingMapper pointEstimator;

    private UpdateState updateState;

    protected LocationState state;

    protected LocationState normalState;

    protected LocationState abnormalState;

    protected LocationState reinitPerformedState;

    protected LocationState locationNotAvailableState;

    protected LocationState initLocationNotAvailableState;

    public BaseStateMachine(NavFilterSettings settings, RadioUpdater radioUpdater, HeadingMapper pointEstimator) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(radioUpdater, "radioUpdater");
        Intrinsics.checkNotNullParameter(pointEstimator, "pointEstimator");
        this.settings = settings;
        this.radioUpdater = radioUpdater;
        this.pointEstimator = pointEstimator;
        updateState = UpdateState.NO_UPDATE;
        // Starting at the getStepsToUnconfirmed threshold makes hasMinSteps true before any step is
        // counted.
        stepCount = settings.getStepsToUnconfirmed();
    }

    @Override
    public LocationState getState() {
        LocationState locationState = this.state;
        if (locationState == null) {
            // Throws until a subclass sets the state. DefaultStateMachine does so in its
            // constructor.
            Intrinsics.throwUninitializedPropertyAccessException("state");
        }
        return locationState;
    }

    protected void setState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.state = locationState;
    }

    /**
     * Called by the states after an update with the resulting update state.
     *
     * @param radioUpdateState resulting update state
     * @param radioScan from update
     */
    public final void notifyUpdate(UpdateState radioUpdateState, Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioUpdateState, "radioUpdateState");
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally, when outside-calibrated-area detection is enabled, it records the metrics calculated by the metrics
     * calculator of the {@link UpdateResult}. Afterwards it stores the update state and updates the cycle
     * counters needed for the different transitions of the state machine.
     */
    @Override public void update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // The state runs first and may switch state. The bookkeeping below then sees the state it
        // left behind.
        UpdateResult result = getState().update(radioScan);
        if (settings.isOutsideCalibratedAreaDetectionEnabled()) {
            RadioScanMetricsCalculator calculator = result.getMetricsCalculator();
            if (calculator != null) {
                // Metrics use a fresh position estimate taken after the state has updated.
                RadioScanMetrics metrics = calculator.calculate(estimatePosition());
                if (metrics != null) {
                    RadioScanMetricsHistory.Companion.getInstance().addMetrics(metrics);
                }
            }
        }
        // Must precede updateNonStandardCycles, which reads the stored update state.
        setUpdateState(result.getUpdateState());
        updateStableCycles();
        updateNonStandardCycles();
    }

    /**
     * Checks if the update is accepted.
     *
     * <p>
     * When outside-calibrated-area detection is enabled it checks whether the {@code result} is acceptable,
     * otherwise whether the estimated position is valid.
     *
     * @param result result value from the update method execution
     * @return true, if its accepted, otherwise false
     */
    public final boolean isUpdateAccepted(UpdateResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return !settings.isOutsideCalibratedAreaDetectionEnabled() ? isEstimateValid() : isAcceptableUpdate(result);
    }

    @Override
    public UpdateState getUpdateState() {
        return updateState;
    }

    protected void setUpdateState(UpdateState updateState) {
        Intrinsics.checkNotNullParameter(updateState, "<set-?>");
        this.updateState = updateState;
    }

    /**
     * Checks if the update is acceptable to be fed into the position estimation, according to the current settings.
     *
     * @param result mainly used to calculate metrics and check what to return
     * @return true, if it is acceptable, otherwise false
     */
    public final boolean isAcceptableUpdate(UpdateResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only standard updates with a metrics calculator are judged. These early exits archive
        // nothing.
        if (result.getUpdateState() != UpdateState.STANDARD_UPDATE) {
            return false;
        }
        if (result.getMetricsCalculator() == null) {
            return false;
        }
        MapPosEst mapPos = estimatePosition();
        RadioScanMetrics metrics = result.getMetricsCalculator().calculate(mapPos);
        if (metrics == null) {
            return false;
        }
        boolean resultIsAcceptable = false;
        // All limits are strict. Example: with maxMissingRatio 0.5 and 10 detected expected, the
        // missing count must stay below 5. A detected count of 0 sets that limit to 0.
        if (metrics.getPosStdDev() < settings.getOcadPosStdDevMaxThreshold()
                && settings.getOcadFloorProbabilityMinThreshold() < metrics.getFloorProbability()
                && settings.getOcadMaxMeasuredRssiMinThreshold() < metrics.getMaxMeasuredRssi()
                && metrics.getMissingExpectedCount() < settings.getMaxMissingRatio() * metrics
                .getDetectedExpectedCount()
                && metrics.getExpectedCount() < settings.getOcadStrongExpectedOverMeasuredRatioMaxThreshold() * metrics
                .getMeasuredCount()) {

            resultIsAcceptable = true;

        }

        // Archived whether or not the update was accepted.
        RadioScanMetricsHistory.Companion.getInstance().addArchivedMetrics(metrics);
        return resultIsAcceptable;
    }

    @Override
    public LocationStatus getStatus() {
        return getState().getStatus();
    }

    @Override public boolean isNavFilterReliable() {
        return getState().isNavFilterReliable();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally increments the step count.
     */
    @Override public void reset() {
        // A reset counts as a step for hasMinSteps and hasReinitSteps.
        stepCount++;
        getState().reset();
    }

    protected final LocationState getInitLocationNotAvailableState() {
        LocationState locationState = this.initLocationNotAvailableState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initLocationNotAvailableState");
        }
        return locationState;
    }

    protected final void setNormalState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.normalState = locationState;
    }

    protected final void setAbnormalState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.abnormalState = locationState;
    }

    protected final void setReinitPerformedState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.reinitPerformedState = locationState;
    }

    protected final void setLocationNotAvailableState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.locationNotAvailableState = locationState;
    }

    protected final void setInitLocationNotAvailableState(LocationState locationState) {
        Intrinsics.checkNotNullParameter(locationState, "<set-?>");
        this.initLocationNotAvailableState = locationState;
    }

    /**
     * Launches the transition to the normal state.
     */
    public final void switchToNormal() {
        LocationState locationState = this.normalState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("normalState");
        }
        applyState(locationState);
        // Runs after applyState, so entering the normal state always starts with zero steps.
        resetStepCount();
    }

    /**
     * Launches the transition to the abnormal state.
     */
    public final void switchToAbnormal() {
        LocationState locationState = this.abnormalState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("abnormalState");
        }
        applyState(locationState);
    }

    /**
     * Launches the transition to the location not available state.
     */
    public final void switchToLocationNotAvailable() {
        LocationState locationState = this.locationNotAvailableState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationNotAvailableState");
        }
        applyState(locationState);
    }

    /**
     * Launches the transition to the re-initialization performed state.
     */
    public final void switchToReinitPerformed() {
        LocationState locationState = reinitPerformedState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reinitPerformedState");
        }
        applyState(locationState);
    }

    /**
     * Launches the transition to the initial location not available state.
     */
    public final void switchToInitLocationNotAvailable() {
        LocationState locationState = initLocationNotAvailableState;
        if (locationState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initLocationNotAvailableState");
        }
        applyState(locationState);
        // Cleared after applyState, so the unstable count restarts whatever status the initial
        // state reports.
        stableCycles = 0;
    }

    /**
     * Sets the step count needed and checked for changing the states to 0.
     */
    public final void resetStepCount() {
        stepCount = 0;
    }

    public final boolean hasMinSteps() {
        return stepCount >= settings.getStepsToUnconfirmed();
    }

    public final boolean hasReinitSteps() {
        return stepCount >= settings.getStepsToNoLocationAvailable();
    }

    public final boolean isUnstableTooLong() {
        // True once more consecutive updates than getNbrOfLocationNotAvailableThreshold have ended outside a confirmed or
        // unconfirmed status. For example, a limit of 5 needs 6 in a row.
        return stableCycles > this.settings.getNbrOfLocationNotAvailableThreshold();
    }

    public final boolean isNonStandardTooLong() {
        // Same as nonStandardCycles >= getNonStandardUpdateThreshold. For example, a limit of 3 is reached on the
        // third non-standard update in a row.
        return nonStandardCycles + 1 > this.settings.getNonStandardUpdateThreshold();
    }

    public final boolean isConfirmed() {
        // UNCONFIRMED is treated like CONFIRMED here, for both the stable-cycle count and state
        // transitions.
        if (getState().getStatus() == LocationStatus.CONFIRMED || getState().getStatus() == LocationStatus.UNCONFIRMED) {
            return true;
        } else {
            return false;
        }
    }

    public final NavFilterSettings getSettings() {
        return settings;
    }

    public final RadioUpdater getRadioUpdater() {
        return radioUpdater;
    }

    /**
     * Uses the Point Estimator to estimate a position inside of the state machine.
     *
     * @return a estimated position as Map Position Estimate
     */
    private MapPosEst estimatePosition() {
        // A new empty heading estimate is built on each call, so every caller gets an independent
        // estimate.
        NavFilterHeadingEstimate heading = new NavFilterHeadingEstimate();
        return this.pointEstimator.map(heading);
    }

    /**
     * Is the estimated position valid at the current state machine run?
     *
     * @return valid
     */
    private boolean isEstimateValid() {
        MapPosEst position = estimatePosition();
        // Both limits are strict, so a value equal to its threshold still counts as valid.
        if (isSpreadTooLarge(position) || isConfidenceTooLow(position)) {
            return false;
        }
        return true;
    }

    /**
     * Check if the position variance is to big according to the thresholds.
     *
     * @param position position to check
     * @return invalid
     */
    private boolean isSpreadTooLarge(MapPosEst position) {
        return position.getPosStdDev() > this.settings.getPosStdDevThreshold();
    }

    /**
     * Check if the position propability is to low according to the thresholds.
     *
     * @param position position to check
     * @return invalid
     */
    private boolean isConfidenceTooLow(MapPosEst position) {
        Double probability = position.getFloorNrProbability();
        // A missing floor probability throws here instead of being treated as low.
        Intrinsics.checkNotNull(probability);
        return probability < this.settings.getFloorNrProbabilityThreshold();
    }

    /**
     * Switch to the given state. If the state is confirmed or unconfirmed we set the stable cycles to 0.
     *
     * @param newState to set
     */
    private void applyState(LocationState newState) {
        setState(newState);
        // Checked after setState, so it reflects the status of the new state.
        if (isConfirmed()) {
            stableCycles = 0;
        }
    }

    private void updateStableCycles() {
        // Runs after the state's own update, so a switch made during that update decides whether
        // the count resets.
        this.stableCycles = isConfirmed() ? 0 : stableCycles + 1;
    }

    private void updateNonStandardCycles() {
        this.nonStandardCycles = getUpdateState() == UpdateState.STANDARD_UPDATE ? 0 : (nonStandardCycles + 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
