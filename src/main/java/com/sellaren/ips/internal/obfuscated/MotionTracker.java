/*
 * Turns raw input into motion events for MotionEventListeners. A BLE scan is converted to a
 * BleMeasurementBatch and dispatched directly. Accelerometer and gyroscope samples go to the
 * horizontal-motion computer, whose still measures and vertical-axis updates are dispatched. Its
 * in-plane acceleration and heading velocity feed the motion-change computer, whose changes are
 * dispatched too. The constructor wires both computers, so events can flow as soon as the tracker
 * exists. Every dispatch wraps its event in a function object and passes it to the inherited
 * addCallback.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MotionTracker extends ListenerHolder<MotionEventListener> implements ForkliftStateSource {
    /**
     * Holds only the conversion from a scan snapshot to a measurement batch.
     */
    public static final Companion Companion = new Companion(null);
    private final MotionSettings settings;
    /**
     * Receives the accelerometer and gyroscope samples; its ForkliftMotionListener output is the
     * motionListener field below.
     */
    private final ForkliftSensorListener horizontalMotionComputer;
    private final ForkliftMotionChangeComputer motionChangeComputer;
    /**
     * Exposed through getBleScanListener so that upstream code can push scans in.
     */
    private final BleScanListener bleListener;
    private final SensorListener2 sensorListener;
    private final ForkliftMotionListener motionListener;
    private final ForkliftMotionChangeListener motionChangeListener;

    public MotionTracker(TimeProvider2 timeProvider, MotionSettings settings, ForkliftSensorListener motionInHorizontalPlaneComputer, ForkliftMotionChangeComputer motionChangeComputer) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(motionInHorizontalPlaneComputer, "motionInHorizontalPlaneComputer");
        Intrinsics.checkNotNullParameter(motionChangeComputer, "motionChangeComputer");
        this.settings = settings;
        this.horizontalMotionComputer = motionInHorizontalPlaneComputer;
        this.motionChangeComputer = motionChangeComputer;
        this.bleListener = new BleScanListener() {
            @Override
            public void onBleScan(ScanSnapshot bleScan) {
                Intrinsics.checkNotNullParameter(bleScan, "bleScan");
                // Scans from any other source type are dropped without a dispatch.
                if (bleScan.getSourceType() != SourceType.BLE) {
                    return;
                }
                // AndroidBleScan instances are dropped as well, even when their source type is
                // BLE.
                if (bleScan instanceof AndroidBleScan) {
                    return;
                }
                BleMeasurementBatch batch = MotionTracker.Companion.fromBleScan(bleScan);
                MotionTracker.dispatch(MotionTracker.this, new MotionScanDispatch(batch));
            }
        };
        this.sensorListener = new SensorListener2() {
            @Override
            public void onMag(VectorPosition mag) {
                // Magnetometer, pressure, sensor-state and reset callbacks accept their input and
                // do nothing else; only acceleration and gyroscope data reach the computer.
                Intrinsics.checkNotNullParameter(mag, "mag");
            }

            @Override
            public void onSensorsReset() {
            }

            @Override
            public void onAcc(GeoPosition acc) {
                Intrinsics.checkNotNullParameter(acc, "acc");
                MotionTracker.this.getHorizontalMotionComputer().onAccMeasurement(acc);
            }

            @Override
            public void onGyro(TimedPosition gyro) {
                Intrinsics.checkNotNullParameter(gyro, "gyro");
                MotionTracker.this.getHorizontalMotionComputer().onGyroMeasurement(gyro);
            }

            @Override
            public void onPressure(TimeSample pressure) {
                Intrinsics.checkNotNullParameter(pressure, "pressure");
            }

            @Override
            public void onMotionSensorState(RecordingState motionSensorState) {
                Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
            }
        };
        this.motionListener = new ForkliftMotionListener() {
            @Override
            public void onStillMeasure(StillMeasure stillMeasure) {
                Intrinsics.checkNotNullParameter(stillMeasure, "stillMeasure");
                MotionTracker.dispatch(MotionTracker.this, new MotionStillMeasureDispatch(stillMeasure));
            }

            @Override
            public void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate) {
                Intrinsics.checkNotNullParameter(verticalAxisUpdate, "verticalAxisUpdate");
                MotionTracker.dispatch(MotionTracker.this, new MotionVerticalAxisDispatch(verticalAxisUpdate));
            }

            // In-plane acceleration is never dispatched to listeners; it only feeds the
            // motion-change computer.
            @Override
            public void onMetricAccInPlane(MetricAccInPlane metricAccInPlane) {
                Intrinsics.checkNotNullParameter(metricAccInPlane, "metricAccInPlane");
                MotionTracker.this.getMotionChangeComputer().onMetricAccInPlane(metricAccInPlane);
            }

            // Heading velocity also stays internal and goes only to the motion-change computer.
            @Override
            public void onHeadingVelocity(HeadingVelocityNed headingVelocityNed) {
                Intrinsics.checkNotNullParameter(headingVelocityNed, "headingVelocityNed");
                MotionTracker.this.getMotionChangeComputer().onHeadingVelocityNed(headingVelocityNed);
            }
        };
        this.motionChangeListener = new ForkliftMotionChangeListener() {
            @Override
            public void onMotionChange(ForkliftMotionChange motionChange) {
                Intrinsics.checkNotNullParameter(motionChange, "motionChange");
                MotionTracker.dispatch(MotionTracker.this, new MotionChangeDispatch(motionChange));
            }
        };
        // These registrations must come after all listener fields are built; without them the
        // computers' results would never reach this tracker's listeners.
        motionInHorizontalPlaneComputer.addListener(this.motionListener);
        motionChangeComputer.addListener(this.motionChangeListener);
    }

    // Bits 4 and 8 of the mask replace the computers with default implementations.
    public MotionTracker(TimeProvider2 timeProvider2, MotionSettings motionSettings, ForkliftSensorListener forkliftSensorListener, ForkliftMotionChangeComputer forkliftMotionChangeComputer, int i, DefaultConstructorMarker defaultConstructorMarker2) {
        // For example, PositionProviderImpl passes mask 12: 12 & 4 and 12 & 8 are both non-zero,
        // so both null arguments are replaced. With a mask of 4, only the sensor listener would be
        // defaulted.
        this(timeProvider2, motionSettings, (i & 4) != 0 ? (ForkliftSensorListener) new ForkliftSensorListenerImpl(motionSettings, timeProvider2, null, 4, null) : forkliftSensorListener, (i & 8) != 0 ? (ForkliftMotionChangeComputer) new ForkliftMotionChangeComputerImpl(motionSettings, timeProvider2) : forkliftMotionChangeComputer);
    }

    /**
     * The inner listeners use this static helper to pass the raw function object to the inherited
     * addCallback.
     */
    public static final void dispatch(MotionTracker motionTracker, Function1 transform) {
        motionTracker.addCallback(transform);
    }

    @Override
    public BleScanListener getBleScanListener() {
        return this.bleListener;
    }

    @Override
    public SensorListener2 getSensorListener() {
        return this.sensorListener;
    }

    public final ForkliftSensorListener getHorizontalMotionComputer() {
        return this.horizontalMotionComputer;
    }

    public final ForkliftMotionChangeComputer getMotionChangeComputer() {
        return this.motionChangeComputer;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }

        // Turns the valid BLE samples of a scan into a measurement batch.
        public final BleMeasurementBatch fromBleScan(ScanSnapshot bleScan) {
            Intrinsics.checkNotNullParameter(bleScan, "bleScan");
            double timeInSec = bleScan.getTimeSeconds();
            long timeMillis1970 = bleScan.getTime();
            Iterable measurements = bleScan.getMeasurements();
            Collection destination1 = new ArrayList();
            Iterator iterator = measurements.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (element instanceof WifiSample) {
                    destination1.add(element);
                }
            }
            Iterable measurements2 = (List)destination1;
            Collection destination2 = new ArrayList();
            Iterator skipNulls = measurements2.iterator();
            while (skipNulls.hasNext()) {
                Object sample = skipNulls.next();
                if (((WifiSample)sample).isValid()) {
                    destination2.add(sample);
                }
            }
            Iterable samples = (List)destination2;
            // The list is pre-sized to the filtered count, because collectionSizeOrDefault returns
            // the size for a Collection and 10 otherwise.
            Collection measurements3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(samples, 10));
            Iterator destination3 = samples.iterator();

            while (destination3.hasNext()) {
                WifiSample wifiSample = (WifiSample) destination3.next();
                double sampleTimeInSec = wifiSample.getTimeSeconds();
                // The conversion truncates; for example, 2,500,999,999 ns becomes 2500 ms.
                long sampleTimeMillis = TimeUnit.NANOSECONDS.toMillis(wifiSample.getTimeNanos());
                BeaconIdentifier beacon = wifiSample.getDetails();
                // The sample's confidence value is passed as the measurement's rssi argument.
                double rssi = wifiSample.getConfidence();
                measurements3.add(new BleMeasurement(sampleTimeMillis, sampleTimeInSec, beacon, rssi));
            }
            List measurements4 = (List)measurements3;

            return new BleMeasurementBatch(timeMillis1970, timeInSec, measurements4);
        }
    }
}
