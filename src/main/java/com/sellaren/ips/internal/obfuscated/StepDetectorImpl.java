/*
 * Detects steps from accelerometer samples and feeds them to a walking-state estimator. Each
 * sample is buffered into a motion detector. Once the minimum step interval since the last moving
 * check has passed, the detector is asked whether there is motion, and a change from not moving to
 * moving counts as one step. Steps go to the optional StepListener and then to the estimator,
 * whose state changes are forwarded back to that same listener.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StepDetectorImpl implements StepDetector {
    public static final Companion companion = new Companion(null);
    private StepListener delegate;
    private final StepDetectorSettings settings;
    private double minStepIntervalSeconds;
    private long lastAccTime;
    private MotionDetector accBuffer;
    /**
     * Time in seconds before which samples are only buffered. It starts at 0, so the first sample
     * is checked at once.
     */
    private double timeWhenToLookForNextStep;
    private boolean stepCandidateDetected;
    private final WalkingStateEstimator walkingStateEstimator;
    private final WalkingStateListener stepListener;

    private final void bufferAcc(final GeoPosition acc) {
        this.accBuffer.update(acc);
        this.lastAccTime = acc.getTimestamp();
    }

    private final void maybeDetectStep() {
        if (!this.settings.isEnabled()) {
            return;
        }

        // Example: with a 0.3 s minimum interval, a moving check at 10.0 s sets the next check to
        // 10.3 s, so samples at 10.1 and 10.2 s are buffered but not checked.
        if (this.timeWhenToLookForNextStep > (this.lastAccTime * 1.0E-9d)) {
            return;
        }

        boolean lastDetection = this.stepCandidateDetected;
        this.stepCandidateDetected = this.accBuffer.isMoving();
        if (this.stepCandidateDetected) {
            this.timeWhenToLookForNextStep = (this.lastAccTime * 1.0E-9d) + this.minStepIntervalSeconds;
        } else {
            // Each not-moving check decays the speed once; with decay 0.9, ten such checks leave
            // about 0.35 of it.
            this.walkingStateEstimator.dampenSpeed();
        }

        // Only a rising edge counts. A second moving check in a row extends the wait without a new
        // step, so consecutive steps need a not-moving check between them.
        if (this.stepCandidateDetected && !lastDetection) {
            this.notifyStep();
        }
    }

    /**
     * The listener hears of the step first; the walking estimator counts it with or without one.
     */
    private final void notifyStep() {
        StepListener listener = this.delegate;
        if (listener != null) {
            listener.onStepTime(this.lastAccTime);
        }
        this.walkingStateEstimator.update(this.lastAccTime);
    }

    @Override
    public WalkingState getState() {
        return this.walkingStateEstimator.getState();
    }

    @Override
    public void setListener(final StepListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onMotionState(final RecordingState motionSensorState) {
        Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
        this.walkingStateEstimator.onMotionState(motionSensorState);
    }

    @Override
    public void onAcc(final GeoPosition acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        this.bufferAcc(acc);
        this.maybeDetectStep();
    }

    @Override
    public double getSpeed() {
        return this.walkingStateEstimator.getSpeed();
    }

    @Override
    public String toString() {
        return "StepDetect(para=" + this.settings + ", walkingStateEstimator=" + this.walkingStateEstimator + ", timeInSecWhenToLookForNextStep=" + this.timeWhenToLookForNextStep + ", minStepIntervalInSec=" + this.minStepIntervalSeconds + ", stepCandidateIsDetected=" + this.stepCandidateDetected + ", lastAccTime=" + this.lastAccTime + ", accBuffer=" + this.accBuffer + ", delegate=" + this.delegate + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public StepDetectorImpl(StepDetectorSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "para");

        this.settings = settings;
        this.stepListener = (WalkingStateListener) (new WalkingStateListener() {
            @Override
            public void onWalkingStateChanged(WalkingState state, double speed) {
                Intrinsics.checkNotNullParameter(state, "state");
                // The delegate is read on each call, so a listener set later through setListener
                // still receives walking-state changes.
                StepListener listener = StepDetectorImpl.getDelegate(StepDetectorImpl.this);
                if (listener != null) {
                    listener.onWalkingStateChanged(state, speed);
                }
            }
        });
        // StepDetectorSettings extends WalkingSettings, so the same settings object configures the
        // estimator.
        WalkingStateEstimatorImpl estimator = new WalkingStateEstimatorImpl((WalkingSettings) settings);
        estimator.addListener((WalkingStateListener) this.stepListener);
        this.walkingStateEstimator = (WalkingStateEstimator) estimator;
        // we can be at most this fast
        this.minStepIntervalSeconds = settings.getMinStepInterval();
        this.accBuffer = new AccelerationWindowMotionDetector(this.minStepIntervalSeconds, settings.getStepThreshold());
    }

    public static final StepListener getDelegate(StepDetectorImpl $this) {
        return $this.delegate;
    }
}
