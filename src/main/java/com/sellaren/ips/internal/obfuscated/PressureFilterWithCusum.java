/*
 * Tracks pressure with a two-state Kalman filter (pressure and its rate of change) and sorts
 * vertical movement by the estimated rate. Each TimeSample given to update goes through
 * onPressure: the first only seeds the pressure estimate, while later ones run KalmanStep.predict
 * and then KalmanStep.update. The result feeds two CusumDetector instances, the step may be redone
 * with boosted process noise, and then the MovementSpeed is refreshed and the PressureListener
 * notified. FilterSettings supplies the initial covariance, noise levels and thresholds, and
 * FilterState is the immutable snapshot that is replaced on each step. During start-up,
 * shouldReport holds estimates back.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PressureFilterWithCusum implements PressureTracker {
    private static final String TAG = "PressureFilterWithCusum";
    /**
     * Drift and threshold for the CusumDetector that triggers Q-boosting; badSensorDetector shares
     * the drift but uses threshold 20.
     */
    private static double cusumDrift = 0.5D;
    private static double cusumThreshold = 1.5D;
    /**
     * Process-noise multiplier used when a step is redone after a CUSUM alarm.
     */
    private static double qBoostFactor = 1000.0D;
    private static double badSensorThreshold = 20.0D;
    public static final PressureFilterWithCusum.KalmanStep COMPANION = new PressureFilterWithCusum.KalmanStep((DefaultConstructorMarker) null);
    /**
     * When false, notifyListener skips the start-up gate in shouldReport.
     */
    private static boolean reportGateEnabled = true;
    /**
     * Set in the static block to |pressureDelta(0.5)|, about 0.060; below this rate, start-up
     * reporting may begin early.
     */
    private static double maxPressureChange;
    /**
     * Estimates are reported once more than 5 s have passed, or once more than 0.5 s have passed
     * with a small pressure rate.
     */
    private static double startupTimeSec = 5.0D;
    private static double settlingTimeSec = 0.5D;
    private final double processNoise;
    private final double measurementNoise;
    private final FilterSettings settings;
    private PressureListener listener;
    private boolean initialized;
    /**
     * Holds the time of the latest sample from getSeconds(), and is null until the first sample.
     */
    private Double lastPressure;
    private MovementSpeed motionState;
    private final CusumDetector cusumDetector;
    private final CusumDetector badSensorDetector;
    /**
     * Time of the first sample, used as the origin for timeSinceStart in shouldReport.
     */
    private Double startPressure;
    /**
     * True until shouldReport first lets an estimate through, and never set back to true.
     */
    private boolean startupPending;
    /**
     * Current filter snapshot, replaced as a whole on each sample and never changed in place.
     */
    private PressureFilterWithCusum.FilterState state;

    /**
     * Handles one sample and is reached through update. The first call only seeds the state, so a
     * listener hears nothing until the second sample.
     */
    private void onPressure(TimeSample sample) {
        this.initialized = true;
        Double previousTime = this.lastPressure;
        Double currentTime = sample.getSeconds();
        this.lastPressure = currentTime;
        if (previousTime == null) {
            // First sample: only the pressure estimate is taken over, all other fields are kept (mask 2045).
            this.state = FilterState.copyWithDefaults(this.state, 0.0D, sample.getAccuracy(), 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, (ChangePhase) null, (MovementSpeed) null, 2045, (Object) null);
            // Fixes the start-up origin; no prediction runs yet because there is no time step.
            this.startPressure = sample.getSeconds();
        } else {
            // Time since the previous sample; with 0 the prediction leaves the state unchanged and
            // only the measurement update acts.
            double dt = currentTime - previousTime;
            // getAccuracy() supplies the measured pressure here and in the first-sample branch.
            // Worked step with default settings (P11 1, P12 0, P22 1, Q 0.01, R 0.001) and dt 1:
            // the prediction gives P11 2.0025, P12 1.005 and P22 1.01, and the gain is
            // 2.0025/2.0035, about 0.9995. An innovation of 0.1 then moves the pressure by about
            // 0.09995 and the rate by 1.005/2.0035 × 0.1, about 0.050.
            PressureFilterWithCusum.FilterState state = KalmanStep.update(COMPANION, KalmanStep.predict(COMPANION, this.state, dt, this.processNoise), sample.getAccuracy(), this.measurementNoise);
            // Both detectors see the unboosted step, so a boosted redo below feeds into neither
            // statistic.
            this.cusumDetector.update((KalmanStateView) state);
            this.badSensorDetector.update((KalmanStateView) state);
            // An alarm only calls the listener's onReset; filtering goes on with the same state,
            // and the alarm is checked again on every later sample.
            if (this.badSensorDetector.isAlarmed()) {
                Logger.Companion.debug("PressureFilterWithCusum: bad sensor detected!");
                PressureListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onReset();
                }
            }

            // qBoostEnabled is false in the default FilterSettings, so this branch needs explicit
            // settings.
            if (this.settings.getQBoostEnabled() && this.cusumDetector.isAlarmed()) {
                // Redone from this.state, the previous snapshot that is not yet overwritten, with
                // 1000 times the process noise; the larger predicted P11 brings the gain closer to
                // 1 so the estimate follows a sudden change faster, and the first result is
                // discarded.
                state = KalmanStep.update(COMPANION, KalmanStep.predict(COMPANION, this.state, dt, qBoostFactor * this.processNoise), sample.getAccuracy(), this.measurementNoise);
                Logger.Companion.warnFor(TAG, "Q-boosting applied");
            }

            // The state must be replaced before updateMotionState and notifyListener, which both
            // read it.
            this.state = state;
            this.updateMotionState();
            this.notifyListener();
        }

    }

    // While starting up, estimates are held back until enough time has passed or the velocity has settled.
    private final boolean shouldReport(PressureFilterState pressureState) {
        // startPressure is set by the first sample and this runs only from the second sample on,
        // so the unboxing meets a set value.
        double timeSinceStart = pressureState.getTimeInSec() - this.startPressure;
        boolean shouldReport = true;
        if (this.startupPending) {
            // For example, at 0.3 s nothing is reported; at 1 s a rate of 0.02, below about 0.060,
            // lets it through; at 6 s it is reported whatever the rate.
            shouldReport = timeSinceStart > startupTimeSec || timeSinceStart > settlingTimeSec && Math.abs(pressureState.getPressureVelocityEstimate()) < maxPressureChange;
            if (!shouldReport) {
                Logger.Companion.debugFor(TAG, "Not reporting to delegate!, timeSinceStart = " + timeSinceStart);
            }

            // Once one estimate passes, the gate stays open, and later calls return true without
            // checks.
            this.startupPending = !shouldReport;
        }

        return shouldReport;
    }

    private void notifyListener() {
        if (this.listener != null) {
            PressureFilterState estimate = this.getEstimate();
            // The estimate is non-null here because the first sample has already set the time; the
            // listener is read again into a local before it is called.
            if (!reportGateEnabled || this.shouldReport(estimate)) {
                PressureListener localListener = this.listener;
                if (localListener != null) {
                    localListener.onEstimate(estimate);
                }

            }
        }
    }

    private void updateMotionState() {
        MovementSpeed oldMotionState = this.getSpeed();
        // NONE when P22 is below velocityVarianceThreshold or |rate| is below velocityThreshold;
        // otherwise ESCALATOR_SPEED below escalatorSpeedLimit, else ELEVATOR_SPEED. With the
        // defaults (0.001, 0.012, 0.05) and P22 of at least 0.001, a rate of 0.005 gives NONE,
        // 0.03 gives ESCALATOR_SPEED and 0.08 gives ELEVATOR_SPEED.
        this.motionState = !(this.state.getP22() < this.settings.getVelocityVarianceThreshold()) && !(Math.abs(this.state.getPressureVelocityEstimate()) < this.settings.getVelocityThreshold()) ? (Math.abs(this.state.getPressureVelocityEstimate()) < this.settings.getEscalatorSpeedLimit() ? MovementSpeed.ESCALATOR_SPEED : MovementSpeed.ELEVATOR_SPEED) : MovementSpeed.NONE;
        PressureListener localListener;
        // onSpeedChanged fires only when the class changes, not on every sample.
        if (this.listener != null && this.getSpeed() != oldMotionState) {
            localListener = this.listener;
            if (localListener != null) {
                localListener.onSpeedChanged(this.getSpeed());
            }
        }

    }

    @Override
    public void setListener(PressureListener listener) {
        // May be null; every notification path checks for null before calling it.
        this.listener = listener;
    }

    @Override
    public void update(TimeSample pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        onPressure(pressure);
    }

    @Override
    public boolean isReady() {
        // True after the first sample, although no estimate reaches the listener until the second.
        return this.initialized;
    }

    @Override
    public MovementSpeed getSpeed() {
        return this.motionState;
    }

    @Override
    public PressureFilterState getEstimate() {
        Double time = this.lastPressure;
        // Null before the first sample; the time comes from the latest sample, not from the state,
        // whose own timeInSec stays NaN through the steps shown.
        return time != null ? new PressureFilterState(time, this.state.getPressureEstimate(), this.state.getPressureVelocityEstimate()) : null;
    }

    public PressureFilterWithCusum(FilterSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        this.processNoise = settings.getProcessNoise();
        this.measurementNoise = settings.getMeasurementNoise();
        this.motionState = MovementSpeed.NONE;
        this.cusumDetector = new CusumDetector(cusumDrift, cusumThreshold);
        this.badSensorDetector = new CusumDetector(cusumDrift, badSensorThreshold);
        // Start-up gating is armed once per instance and is not armed again after onReset.
        this.startupPending = true;
        // Pressure and innovation start as NaN and the rate as 0; the first sample replaces only
        // the pressure, so the rate begins at 0 and P keeps the settings' initial values.
        this.state = new FilterState(Double.NaN, Double.NaN, 0.0D, settings.getInitialP11(), settings.getInitialP12(), settings.getInitialP22(), Double.NaN, this.cusumDetector.getTestStatistic(), this.badSensorDetector.getTestStatistic(), ChangePhase.UNKNOWN, MovementSpeed.NONE);
    }

    static {
        maxPressureChange = Math.abs(PressureAltitude.pressureDelta(0.5D));
    }

    /**
     * Holds the filter arithmetic; the static predict and update wrappers take the COMPANION
     * instance as their first argument.
     */
    public static final class KalmanStep {
        private KalmanStep() {
        }

        public KalmanStep(DefaultConstructorMarker marker) {
            this();
        }

        public static final PressureFilterWithCusum.FilterState predict(KalmanStep step, PressureFilterWithCusum.FilterState state, double timeStep, double processNoise) {
            return step.predictState(state, timeStep, processNoise);
        }

        // Time update of a constant-velocity model: x1 is the pressure, x2 its rate of change.
        private final PressureFilterWithCusum.FilterState predictState(PressureFilterWithCusum.FilterState state, double timeStep, double processNoise) {
            double newPressureEstimate = state.getPressureEstimate() + state.getPressureVelocityEstimate() * timeStep;
            double newPressureVelocityEstimate = state.getPressureVelocityEstimate();
            // Covariance propagation for F = [[1, dt], [0, 1]]: P11 + 2·dt·P12 + dt²·P22, P12 +
            // dt·P22 and P22, with process noise added as dt⁴/4, dt³/2 and dt² times processNoise.
            double p11Base = state.getP11() + 2.0D * timeStep * state.getP12();
            double timeStepSquared = timeStep * timeStep;
            double p11WithVelocity = p11Base + state.getP22() * timeStepSquared;
            double newP11 = Math.pow(timeStep, 4.0D) / 4 * processNoise + p11WithVelocity;
            double newP12 = state.getP12() + state.getP22() * timeStep + Math.pow(timeStep, 3.0D) / 2 * processNoise;
            double newP22 = state.getP22() + timeStepSquared * processNoise;
            // Innovation, test statistics and labels are reset to NaN, UNKNOWN and NONE; the
            // update step fills in only the innovation.
            return new PressureFilterWithCusum.FilterState(state.getTimeInSec(), newPressureEstimate, newPressureVelocityEstimate, newP11, newP12, newP22, Double.NaN, Double.NaN, Double.NaN, ChangePhase.UNKNOWN, MovementSpeed.NONE);
        }

        public static final PressureFilterWithCusum.FilterState update(KalmanStep step, PressureFilterWithCusum.FilterState state, double measurement, double measurementNoise) {
            return step.updateState(state, measurement, measurementNoise);
        }

        // Measurement update with the pressure as the only observed component.
        private final PressureFilterWithCusum.FilterState updateState(PressureFilterWithCusum.FilterState state, double measurement, double measurementNoise) {
            // With the pressure as the only observation, H = [1, 0], so the innovation variance is
            // P11 + R and the two gains are P11/S and P12/S.
            double innovation = measurement - state.getPressureEstimate();
            double innovationVariance = state.getP11() + measurementNoise;
            double pressureGain = state.getP11() / innovationVariance;
            double kGain = state.getP12() / innovationVariance;
            double newPressureEstimate = state.getPressureEstimate() + pressureGain * innovation;
            double newPressureVelocityEstimate = state.getPressureVelocityEstimate() + innovation * kGain;
            double remaining = 1 - pressureGain;
            // Covariance update (I − K·H)·P: P11 and P12 scale by 1 − gain and P22 drops by
            // kGain·P12; with the worked numbers, P11 falls from 2.0025 to about 0.0010.
            double newP11 = state.getP11() * remaining;
            double newP12 = state.getP12() * remaining;
            double newP22 = -kGain * state.getP12() + state.getP22();
            // The innovation kept here is what the CusumDetector instances read through
            // KalmanStateView.
            return new PressureFilterWithCusum.FilterState(state.getTimeInSec(), newPressureEstimate, newPressureVelocityEstimate, newP11, newP12, newP22, innovation, Double.NaN, Double.NaN, ChangePhase.UNKNOWN, MovementSpeed.NONE);
        }
    }

    /**
     * Filter tuning: initial covariance, process and measurement noise, and the thresholds used by
     * updateMotionState and Q-boosting.
     */
    public static final class FilterSettings {
        private final double initialP11;
        private final double initialP12;
        private final double initialP22;
        private final double processNoise;
        private final double measurementNoise;
        private final double velocityVarianceThreshold;
        private final double velocityThreshold;
        private final double escalatorSpeedLimit;
        private final boolean qBoostEnabled;

        public final double getInitialP11() {
            return this.initialP11;
        }

        public final double getInitialP12() {
            return this.initialP12;
        }

        public final double getInitialP22() {
            return this.initialP22;
        }

        public final double getProcessNoise() {
            return this.processNoise;
        }

        public final double getMeasurementNoise() {
            return this.measurementNoise;
        }

        public final double getVelocityVarianceThreshold() {
            return this.velocityVarianceThreshold;
        }

        public final double getVelocityThreshold() {
            return this.velocityThreshold;
        }

        public final double getEscalatorSpeedLimit() {
            return this.escalatorSpeedLimit;
        }

        public final boolean getQBoostEnabled() {
            return this.qBoostEnabled;
        }

        public FilterSettings(double initialP11, double initialP12, double initialP22, double processNoise, double measurementNoise, double velocityVarianceThreshold, double velocityThreshold, double escalatorSpeedLimit, boolean qBoostEnabled) {
            this.initialP11 = initialP11;
            this.initialP12 = initialP12;
            this.initialP22 = initialP22;
            this.processNoise = processNoise;
            this.measurementNoise = measurementNoise;
            this.velocityVarianceThreshold = velocityVarianceThreshold;
            this.velocityThreshold = velocityThreshold;
            this.escalatorSpeedLimit = escalatorSpeedLimit;
            this.qBoostEnabled = qBoostEnabled;
        }

        // Each set bit in the mask replaces the matching argument with its default value.
        public FilterSettings(double initialP11, double initialP12, double initialP22, double processNoise, double measurementNoise, double velocityVarianceThreshold, double velocityThreshold, double escalatorSpeedLimit, boolean qBoostEnabled, int mask, DefaultConstructorMarker marker) {
            // Bits 1 to 256 cover the nine parameters in order. Mask 511 sets all nine, giving P11
            // 1, P12 0, P22 1, process noise 0.01, measurement noise 0.001, thresholds 0.001,
            // 0.012 and 0.05, and Q-boost off.
            this((mask & 1) != 0 ? 1.0D : initialP11,
                    (mask & 2) != 0 ? 0.0D : initialP12,
                    (mask & 4) != 0 ? 1.0D : initialP22,
                    (mask & 8) != 0 ? 0.01D : processNoise,
                    (mask & 16) != 0 ? 0.001D : measurementNoise,
                    (mask & 32) != 0 ? 0.001D : velocityVarianceThreshold,
                    (mask & 64) != 0 ? 0.012D : velocityThreshold,
                    (mask & 128) != 0 ? 0.05D : escalatorSpeedLimit,
                    (mask & 256) != 0 ? false : qBoostEnabled);
        }

        public FilterSettings() {
            // Mask 511 overrides all of these zero arguments.
            this(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, false, 511, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Immutable snapshot of one filter step: time, pressure (x1) and rate (x2), the symmetric 2×2
     * covariance P11, P12, P22, the innovation, detector statistics and change labels.
     */
    public static final class FilterState implements KalmanStateView {
        private final double timeInSec;
        private final double pressureEstimateInMBar;
        private final double pressureVelocityEstimate;
        private final double P11;
        private final double P12;
        private final double P22;
        private final double innovation;
        private final double testStatistics;
        private final double badSensorTestStatistic;
        private final ChangePhase floorChangeState;
        private final MovementSpeed floorChangeType;

        public FilterState(double timeInSec, double pressureEstimate, double pressureVelocityEstimate, double P11, double P12, double P22, double innovation, double testStatistics, double badSensorTestStatistic, ChangePhase floorChangeState, MovementSpeed floorChangeType) {
            Intrinsics.checkNotNullParameter(floorChangeState, "floorChangeState");
            Intrinsics.checkNotNullParameter(floorChangeType, "floorChangeType");
            this.timeInSec = timeInSec;
            this.pressureEstimateInMBar = pressureEstimate;
            this.pressureVelocityEstimate = pressureVelocityEstimate;
            this.P11 = P11;
            this.P12 = P12;
            this.P22 = P22;
            this.innovation = innovation;
            this.testStatistics = testStatistics;
            this.badSensorTestStatistic = badSensorTestStatistic;
            this.floorChangeState = floorChangeState;
            this.floorChangeType = floorChangeType;
        }

        // Each set bit in the mask keeps the matching value of the given state instead of the argument.
        public static FilterState copyWithDefaults(FilterState source, double timeInSec, double pressureEstimate, double pressureVelocityEstimate, double P11, double P12, double P22, double innovation, double testStatistics, double badSensorTestStatistic, ChangePhase floorChangeState, MovementSpeed floorChangeType, int mask, Object unused) {
            // Bits 0x1 to 0x400 follow the eleven parameters in order; 2045 is 0x7FF minus 0x2, so
            // only the pressure argument is used.
            return source.copy((mask & 1) != 0 ? source.timeInSec : timeInSec,
                    (mask & 2) != 0 ? source.pressureEstimateInMBar : pressureEstimate,
                    (mask & 4) != 0 ? source.pressureVelocityEstimate : pressureVelocityEstimate,
                    (mask & 8) != 0 ? source.getP11() : P11,
                    (mask & 0x10) != 0 ? source.P12 : P12,
                    (mask & 0x20) != 0 ? source.P22 : P22,
                    (mask & 0x40) != 0 ? source.getInnovation() : innovation,
                    (mask & 0x80) != 0 ? source.testStatistics : testStatistics,
                    (mask & 0x100) != 0 ? source.badSensorTestStatistic : badSensorTestStatistic,
                    (mask & 0x200) != 0 ? source.floorChangeState : floorChangeState,
                    (mask & 0x400) != 0 ? source.floorChangeType : floorChangeType);
        }

        public final double getTimeInSec() {
            return this.timeInSec;
        }

        public final PressureFilterWithCusum.FilterState copy(double timeInSec, double pressureEstimate, double pressureVelocityEstimate, double P11, double P12, double P22, double innovation, double testStatistics, double badSensorTestStatistic, ChangePhase floorChangeState, MovementSpeed floorChangeType) {
            Intrinsics.checkNotNullParameter(floorChangeState, "floorChangeState");
            Intrinsics.checkNotNullParameter(floorChangeType, "floorChangeType");
            return new PressureFilterWithCusum.FilterState(timeInSec, pressureEstimate, pressureVelocityEstimate, P11, P12, P22, innovation, testStatistics, badSensorTestStatistic, floorChangeState, floorChangeType);
        }

        public final double getPressureEstimate() {
            return this.pressureEstimateInMBar;
        }

        public final double getPressureVelocityEstimate() {
            return this.pressureVelocityEstimate;
        }

        @Override
        public double getP11() {
            return this.P11;
        }

        public final double getP12() {
            return this.P12;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PressureFilterWithCusum.FilterState) {
                    PressureFilterWithCusum.FilterState that = (PressureFilterWithCusum.FilterState) other;
                    // All eleven fields take part, and Double.compare makes NaN fields equal,
                    // which matters because many steps store NaN.
                    if (Double.compare(this.getTimeInSec(), that.getTimeInSec()) == 0 && Double.compare(this.getPressureEstimate(), that.getPressureEstimate()) == 0 && Double.compare(this.getPressureVelocityEstimate(), that.getPressureVelocityEstimate()) == 0 && Double.compare(this.getP11(), that.getP11()) == 0 && Double.compare(this.getP12(), that.getP12()) == 0 && Double.compare(this.getP22(), that.getP22()) == 0 && Double.compare(this.getInnovation(), that.getInnovation()) == 0 && Double.compare(this.testStatistics, that.testStatistics) == 0 && Double.compare(this.badSensorTestStatistic, that.badSensorTestStatistic) == 0 && Intrinsics.areEqual(this.floorChangeState, that.floorChangeState) && Intrinsics.areEqual(this.floorChangeType, that.floorChangeType)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public final double getP22() {
            return this.P22;
        }

        @Override
        public double getInnovation() {
            return this.innovation;
        }

        @Override
        public int hashCode() {
            // Same fold-and-multiply-by-31 scheme as PressureFilterState, over all eleven fields,
            // so it agrees with equals.
            long bits = Double.doubleToLongBits(this.getTimeInSec());
            int result = (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getPressureEstimate());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getPressureVelocityEstimate());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getP11());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getP12());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getP22());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.getInnovation());
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.testStatistics);
            result = result * 31 + (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.badSensorTestStatistic);
            result = result * 31 + (int) (bits ^ bits >>> 32);
            ChangePhase phase = this.floorChangeState;
            result = (result * 31 + (phase != null ? phase.hashCode() : 0)) * 31;
            MovementSpeed speed = this.floorChangeType;
            return result + (speed != null ? speed.hashCode() : 0);
        }

        @Override
        public java.lang.String toString() {
            // x1 and x2 label the pressure and its rate.
            return "State(timeInSec=" + this.getTimeInSec() + ", x1=" + this.getPressureEstimate() + ", x2=" + this.getPressureVelocityEstimate() + ", P11=" + this.getP11() + ", P12=" + this.getP12() + ", P22=" + this.getP22() + ", " + "innovation=" + this.getInnovation() + ", testStatistics=" + this.testStatistics + ", badSensorTestStatistic=" + this.badSensorTestStatistic + ", floorChangeState=" + this.floorChangeState + ", floorChangeType=" + this.floorChangeType + ")";
        }
    }
}
