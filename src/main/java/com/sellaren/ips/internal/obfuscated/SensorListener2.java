package com.sellaren.ips.internal.obfuscated;

/**
 * Motion sensor input: gyroscope, magnetometer, accelerometer and pressure samples, the
 * recording state of the motion sensors, and a reset of the sensors.
 */
public interface SensorListener2 {
    void onGyro(TimedPosition gyro);

    void onMag(VectorPosition mag);

    void onMotionSensorState(RecordingState motionSensorState);

    void onAcc(GeoPosition acc);

    void onPressure(TimeSample pressure);

    /**
     * A listener that keeps no sensor state ignores a reset.
     */
    default void onSensorsReset() {
    }

    final class SensorListener2Defaults {
        /**
         * A listener that has no use for pressure ignores the sample.
         */
        public static void forwardPressure(SensorListener2 listener, TimeSample pressure) {
        }
    }
}
