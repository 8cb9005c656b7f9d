package com.sellaren.ips.internal.obfuscated;

/**
 * The device's motion sensors: accelerometer, gyroscope, magnetometer and barometer samples handed
 * to one listener from start until stop.
 */
public interface MotionDataSource {
    void start(SensorListener2 listener, int samplingPeriodUs);

    void stop();

    /** Which of the four sensors the device has. */
    DeviceConfiguration getConfiguration(DeviceOs deviceOs);
}
