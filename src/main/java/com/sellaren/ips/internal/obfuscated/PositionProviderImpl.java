/*
 * Receives BLE, sensor and positioning-session input and forwards it to an optional MotionTracker
 * held as delegate. While no delegate exists, scans and sensor readings are dropped. The location
 * listener's onSettingsChanged creates or clears the delegate. Enabled settings build a fresh
 * MotionTracker with default computers and subscribe motionListener to it. motionListener
 * re-dispatches each motion event to this provider's PositionEventListeners. The other session
 * callbacks go to PositioningSessionListenerDefaults.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PositionProviderImpl extends ListenerHolder<PositionEventListener> implements PositionProvider {
    /**
     * Null until enabled settings arrive, and again after disabled ones. It is read on each input
     * event, so replacing it redirects the next input at once.
     */
    private ForkliftStateSource delegate;
    /**
     * Every MotionTracker built from settings receives this time provider.
     */
    private final TimeProvider2 timeProvider;
    private final BleScanListener bleListener;
    private final SensorListener2 sensorListener;
    private final MotionEventListener motionListener;
    private final PositioningSessionListener locationListener;

    public PositionProviderImpl(TimeProvider2 timeProvider) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
        this.bleListener = new BleScanListener() {
            @Override
            public void onBleScan(ScanSnapshot bleScan) {
                Intrinsics.checkNotNullParameter(bleScan, "bleScan");
                BleScanListener listener;
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                // Input that arrives without a delegate is discarded, not buffered.
                if (delegate == null || (listener = delegate.getBleScanListener()) == null) {
                    return;
                }
                listener.onBleScan(bleScan);
            }
        };
        this.sensorListener = new SensorListener2() {
            @Override
            public void onPressure(TimeSample pressure) {
                Intrinsics.checkNotNullParameter(pressure, "pressure");
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                // Each sensor callback uses the same null-safe lookup, so a missing delegate turns
                // the call into a no-op.
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onPressure(pressure);
                }
            }

            @Override
            public void onAcc(GeoPosition acc) {
                Intrinsics.checkNotNullParameter(acc, "acc");
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onAcc(acc);
                }
            }

            @Override
            public void onMag(VectorPosition mag) {
                Intrinsics.checkNotNullParameter(mag, "mag");
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onMag(mag);
                }
            }

            @Override
            public void onGyro(TimedPosition gyro) {
                Intrinsics.checkNotNullParameter(gyro, "gyro");
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onGyro(gyro);
                }
            }

            @Override
            public void onMotionSensorState(RecordingState motionSensorState) {
                Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onMotionSensorState(motionSensorState);
                }
            }

            @Override
            public void onSensorsReset() {
                ForkliftStateSource delegate = PositionProviderImpl.getDelegate(PositionProviderImpl.this);
                SensorListener2 secondaryEstimate = delegate != null ? delegate.getSensorListener() : null;
                if (secondaryEstimate != null) {
                    secondaryEstimate.onSensorsReset();
                }
            }
        };
        // Bridges the delegate's MotionEventListener events to this provider's listener holder.
        // Each event is rewrapped in a Position dispatch class so that its target is cast to
        // PositionEventListener.
        this.motionListener = new MotionEventListener() {
            @Override
            public void onStillMeasure(StillMeasure stillMeasure) {
                Intrinsics.checkNotNullParameter(stillMeasure, "stillMeasure");
                PositionProviderImpl.dispatch(PositionProviderImpl.this, new PositionStillMeasureDispatch(stillMeasure));
            }

            @Override
            public void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate) {
                Intrinsics.checkNotNullParameter(verticalAxisUpdate, "verticalAxisUpdate");
                PositionProviderImpl.dispatch(PositionProviderImpl.this, new PositionVerticalAxisDispatch(verticalAxisUpdate));
            }

            @Override
            public void onScan(BleMeasurementBatch scan) {
                Intrinsics.checkNotNullParameter(scan, "scan");
                PositionProviderImpl.dispatch(PositionProviderImpl.this, new PositionScanDispatch(scan));
            }

            @Override
            public void onMotionChange(ForkliftMotionChange motionChange) {
                Intrinsics.checkNotNullParameter(motionChange, "motionChange");
                PositionProviderImpl.dispatch(PositionProviderImpl.this, new PositionMotionChangeDispatch(motionChange));
            }
        };
        this.locationListener = new PositioningSessionListener() {
            @Override
            public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
                Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
                // The defaults helper receives this anonymous listener as its target.
                PositioningSessionListener.PositioningSessionListenerDefaults.forwardHeadingEstimate(this, navFilterHeadingEstimate);
            }

            @Override
            public void onLocation(SLCoordinate3D location, double positionError, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double timeOffset, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
                Intrinsics.checkNotNullParameter(location, "location");
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
                Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
                Intrinsics.checkNotNullParameter(motionType, "motionType");
                Intrinsics.checkNotNullParameter(locationSource, "locationSource");
                Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
                PositioningSessionListener.PositioningSessionListenerDefaults.forwardLocationUpdate(this, location, positionError, status, navFilterStatus, locationAvailability, timeOffset, motionType, locationSource, positionVariabilityState);
            }

            @Override
            public void onReady() {
                PositioningSessionListener.PositioningSessionListenerDefaults.onAttached(this);
            }

            @Override
            public void onMotionType(MotionState motionType) {
                Intrinsics.checkNotNullParameter(motionType, "motionType");
                PositioningSessionListener.PositioningSessionListenerDefaults.forwardMotionType(this, motionType);
            }

            @Override
            public void onTimeOffset(double timeOffset) {
                // The time offset goes to the defaults helper's forwardDistance.
                PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance(this, timeOffset);
            }

            @Override
            public void onSettingsChanged(RadioSettings2 settings) {
                Intrinsics.checkNotNullParameter(settings, "settings");
                // Each enabled-settings event builds a new tracker with new default computers, so
                // state held by the previous delegate is not carried over. No further input from
                // this provider reaches the previous delegate.
                if (settings.isEnabled()) {
                    PositionProviderImpl positionProviderImpl = PositionProviderImpl.this;
                    // Mask 12 sets bits 4 and 8, so both null computer arguments are replaced by
                    // default implementations. The settings object is used as the tracker's
                    // MotionSettings.
                    MotionTracker motionTracker = new MotionTracker(PositionProviderImpl.this.getTimeProvider(), settings, null, null, 12, null);
                    // Subscribing before the tracker becomes the delegate means events from its
                    // first forwarded input already reach this provider's listeners.
                    motionTracker.addListener(PositionProviderImpl.this.getMotionListener());
                    positionProviderImpl.delegate = motionTracker;
                    return;
                }
                // Disabled settings clear the delegate, so following scans and sensor readings are
                // dropped.
                PositionProviderImpl.this.delegate = null;
            }
        };
    }

    /**
     * The inner listeners use this static accessor to read the current delegate.
     */
    public static final ForkliftStateSource getDelegate(PositionProviderImpl positionProvider) {
        return positionProvider.delegate;
    }

    /**
     * Sets the delegate directly, without going through settings handling or subscribing
     * motionListener.
     */
    public static final void setDelegate(PositionProviderImpl positionProvider, ForkliftStateSource forkliftStateSource) {
        positionProvider.delegate = forkliftStateSource;
    }

    /**
     * Passes the raw function object to the inherited addCallback.
     */
    public static final void dispatch(PositionProviderImpl positionProvider, Function1 transform) {
        positionProvider.addCallback(transform);
    }

    @Override
    public BleScanListener getBleListener() {
        return this.bleListener;
    }

    @Override
    public SensorListener2 getSensorListener() {
        return this.sensorListener;
    }

    @Override
    public PositioningSessionListener getLocationListener() {
        return this.locationListener;
    }

    /**
     * Each MotionTracker built from enabled settings is subscribed to this listener.
     */
    public final MotionEventListener getMotionListener() {
        return this.motionListener;
    }

    public final TimeProvider2 getTimeProvider() {
        return this.timeProvider;
    }
}
