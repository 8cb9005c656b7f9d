/*
 * Contract for a filter, fed acceleration readings by update, that rotates vectors and corrects
 * accelerometer and gyro readings, with its readiness exposed by isInitialized and isConverged.
 */
package com.sellaren.ips.internal.obfuscated;

public interface OrientationFilter {
    Vector3 rotate(Vector3 vector);

    Vector3 correctLinearAcceleration(PositionVector motionMeasurement);

    Double correctGyro(TimedPosition gyroMeasurement);

    void update(GeoPosition acc);

    boolean isInitialized();

    boolean isConverged();

    void reset();
}
