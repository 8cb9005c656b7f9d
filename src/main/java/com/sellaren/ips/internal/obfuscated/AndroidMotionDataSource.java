/*
 * Wraps a SensorMonitor built from the context and routes its readings to one SensorListener2 at a
 * time. start stores the listener, registers the four observers at the sampling period and reports
 * STARTED. stop unregisters the observers, clears the listener and reports STOPPED to the listener
 * that was active. Both methods are synchronized, so a start and a stop cannot interleave. Each
 * observer turns a reading's nanosecond timestamp and values into a sample for the current
 * listener.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * The motion sensors read through Android's SensorManager (SensorMonitor): each reading becomes an
 * acceleration, gyro (less the gyro bias), magnetic field or pressure sample for the listener.
 */
public final class AndroidMotionDataSource implements MotionDataSource {
    private final SensorSource sensorSource;
    /**
     * Read on every gyro reading, so a bias updated while sensors run takes effect on the next
     * sample.
     */
    private final PlaneReference gyroBias;
    private SensorListener2 listener;

    private final SensorSource.SensorObserver accObserver = new Observer() {
        @Override
        public void onData(SensorSource.SensorReading reading) {
            float[] v = reading.getValues();
            // The first three values go into the sample in order, together with the reading's
            // timestamp.
            listener.onAcc(new GeoPositionImpl(reading.getTimestampNanos(), v[0], v[1], v[2]));
        }
    };

    private final SensorSource.SensorObserver gyroObserver = new Observer() {
        @Override
        public void onData(SensorSource.SensorReading reading) {
            float[] v = reading.getValues();
            Plane bias = gyroBias.getPlane();
            // Example: a reading of 0.10 on x with a bias x of 0.02 gives 0.08.
            listener.onGyro(new TimedPositionImpl(reading.getTimestampNanos(), v[0] - bias.getX(), v[1] - bias.getY(), v[2] - bias.getZ()));
        }
    };

    private final SensorSource.SensorObserver magObserver = new Observer() {
        @Override
        public void onData(SensorSource.SensorReading reading) {
            float[] v = reading.getValues();
            listener.onMag(new VectorPositionImpl(reading.getTimestampNanos(), v[0], v[1], v[2]));
        }
    };

    private final SensorSource.SensorObserver pressureObserver = new Observer() {
        @Override
        public void onData(SensorSource.SensorReading reading) {
            // Only values[0] is used for pressure.
            listener.onPressure(new TimeSampleImpl(reading.getTimestampNanos(), reading.getValues()[0]));
        }
    };

    public AndroidMotionDataSource(Context context, PlaneReference gyroBias) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gyroBias, "gyroBias");
        this.sensorSource = new SensorMonitor(context);
        this.gyroBias = gyroBias;
    }

    /** A second start first stops the sensors of the first. */
    @Override
    public synchronized void start(SensorListener2 listener, int samplingPeriodUs) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.listener != null) {
            stop();
        }
        this.listener = listener;
        // SensorMonitor names each sensor's register and unregister calls differently (see there).
        sensorSource.setPeriod(accObserver, samplingPeriodUs);
        sensorSource.setRate(gyroObserver, samplingPeriodUs);
        sensorSource.setLatency(magObserver, samplingPeriodUs);
        sensorSource.setBatchSize(pressureObserver, samplingPeriodUs);
        // STARTED is reported only after all four observers are registered.
        listener.onMotionSensorState(RecordingState.STARTED);
    }

    @Override
    public synchronized void stop() {
        // The listener is captured before it is cleared, so STOPPED still reaches it. A stop with
        // no listener returns at once, so two stops report STOPPED once.
        SensorListener2 stopped = listener;
        if (stopped == null) {
            return;
        }
        sensorSource.addListener(accObserver);
        sensorSource.removeListener(gyroObserver);
        sensorSource.resumeListener(magObserver);
        sensorSource.releaseListener(pressureObserver);
        listener = null;
        stopped.onMotionSensorState(RecordingState.STOPPED);
    }

    @Override
    public DeviceConfiguration getConfiguration(DeviceOs deviceOs) {
        // Reports the device OS together with four status flags read from the SensorMonitor at the
        // time of the call.
        return new DeviceConfiguration(deviceOs, sensorSource.isEnabled(), sensorSource.isRunning(),
                sensorSource.isReady(), sensorSource.isConnected());
    }

    /**
     * Base for the four observers that ignores onChange, so each observer only handles onData.
     */
    private abstract static class Observer implements SensorSource.SensorObserver {
        @Override
        public void onChange(int type, int value) {
        }
    }
}
