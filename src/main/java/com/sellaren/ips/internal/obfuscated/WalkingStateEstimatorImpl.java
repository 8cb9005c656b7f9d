/*
 * Turns step timestamps into a smoothed step rate and classifies that rate into a walking state
 * with hysteresis. update blends in the rate of each step spaced more than 0.25 s from the last
 * accepted one, dampenSpeed decays the rate, and onMotionState can force UNKNOWN. Each of these
 * reruns updateState, which notifies listeners only when the state actually changes. getState
 * hides the state behind the enable flag, but tracking continues either way.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WalkingStateEstimatorImpl implements WalkingStateEstimator {
    private final WalkingSettings settings;
    private WalkingState state;
    private RecordingState motionState;
    private double speed;
    private long lastUpdateTime;
    /**
     * Listeners are notified in the order they were added.
     */
    private final List<WalkingStateListener> listeners;

    private final void notifyListeners(WalkingState state, double speed) {
        Iterator<WalkingStateListener> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            WalkingStateListener listener = (WalkingStateListener)iterator.next();
            listener.onWalkingStateChanged(state, speed);
        }

    }

    private final void updateState() {
        WalkingState lastState = this.state;
        double stepLengthScale;
        // A stopped motion state overrides the speed: the state becomes UNKNOWN, and listeners get
        // 0 as the second argument.
        if (this.motionState == RecordingState.STOPPED) {
            this.state = WalkingState.UNKNOWN;
            stepLengthScale = 0.0D;
        } else {
            // determine state
            switch(this.state) {
                // From UNKNOWN or STANDING the entry thresholds apply. From WALKING or RUNNING the
                // stop thresholds decide, which gives hysteresis when they are lower. Example:
                // walking threshold 1.0 and stop-walking threshold 0.6; a speed of 0.8 leaves
                // STANDING unchanged but keeps WALKING.
                case UNKNOWN:
                    if (this.getSpeed() > this.settings.getRunningThreshold()) {
                        this.state = WalkingState.RUNNING;
                    } else if (this.getSpeed() > this.settings.getWalkingThreshold()) {
                        this.state = WalkingState.WALKING;
                    } else {
                        this.state = WalkingState.STANDING;
                    }
                    break;
                case STANDING:
                    if (this.getSpeed() > this.settings.getRunningThreshold()) {
                        this.state = WalkingState.RUNNING;
                    } else if (this.getSpeed() > this.settings.getWalkingThreshold()) {
                        this.state = WalkingState.WALKING;
                    } else {
                        this.state = WalkingState.STANDING;
                    }
                    break;
                case WALKING:
                    if (this.getSpeed() > this.settings.getRunningThreshold()) {
                        this.state = WalkingState.RUNNING;
                    } else if (this.getSpeed() > this.settings.getStopWalkingThreshold()) {
                        this.state = WalkingState.WALKING;
                    } else {
                        this.state = WalkingState.STANDING;
                    }
                    break;
                case RUNNING:
                    if (this.getSpeed() > this.settings.getStopRunningThreshold()) {
                        this.state = WalkingState.RUNNING;
                    } else if (this.getSpeed() > this.settings.getStopWalkingThreshold()) {
                        this.state = WalkingState.WALKING;
                    } else {
                        this.state = WalkingState.STANDING;
                    }
                    break;
            }

            // Listeners receive speed times the step-length scale, not the raw rate.
            stepLengthScale = this.getSpeed() * this.settings.getStepLengthScale();
        }
        // might have been set unknown
        if (this.state == WalkingState.UNKNOWN) {
            this.speed = 0.0D;
        }

        // notify state change
        if (this.state != lastState) {
            this.notifyListeners(this.state, stepLengthScale);
        }

    }

    @Override
    public WalkingState getState() {
        return this.settings.isEnabled() ? this.state : WalkingState.UNKNOWN;
    }

    @Override
    public void onMotionState(RecordingState motionSensorState) {
        Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
        this.motionState = motionSensorState;
        this.updateState();
    }

    @Override
    public void update(final long updateTime) {
        // Example: smoothing 0.8, speed 1.0 and a step 0.5 s after the last accepted one give 0.8
        // × 1.0 + 0.2 × 2 = 1.2.
        double dt = (double)(updateTime - this.lastUpdateTime) * 1.0E-9D;
        // Update at most 4 times per second
        if (0.25D < dt) {
            this.speed = this.settings.getSpeedSmoothing() * this.getSpeed() + (1 - this.settings.getSpeedSmoothing()) * (1.0D / dt);
            this.updateState();
            this.lastUpdateTime = updateTime;
        }
    }

    public void addListener(WalkingStateListener d) {
        Intrinsics.checkNotNullParameter(d, "d");
        this.listeners.add(d);
    }

    @Override
    public double getSpeed() {
        return this.speed;
    }

    @Override
    public void dampenSpeed() {
        // Example: decay 0.9 turns a speed of 1.2 into 1.08, after which updateState may drop the
        // state to WALKING or STANDING.
        double speed = (double) (this.getSpeed() * this.settings.getSpeedDecay());
        this.speed = speed;
        updateState();
    }

    public WalkingStateEstimatorImpl(WalkingSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "para");
        this.settings = settings;
        // Starts STANDING with motion STARTED and speed 0, so the first update classifies the
        // speed against the entry thresholds.
        this.state = WalkingState.STANDING;
        this.motionState = RecordingState.STARTED;
        this.listeners = (List) (new ArrayList());
    }
}
