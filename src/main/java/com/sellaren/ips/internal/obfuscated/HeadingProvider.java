/*
 * A registry of ForkliftHorizontalPlaneListener objects that also offers still measure, gyro
 * heading, offset and accelerometer methods.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingProvider extends ListenerRegistry<ForkliftHorizontalPlaneListener> {

    double getStillMeasure();

    Vector3 applyOffset(Vector3 offset);

    Double getGyroHeading(TimedPosition gyro);

    void onAcc(GeoPosition acc);

    Vector3 removeOffset(Vector3 offset);
}
