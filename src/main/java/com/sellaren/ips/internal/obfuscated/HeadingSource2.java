/*
 * Contract for a heading source fed with gyro, compass, accelerometer, motion-state and
 * declination-location input, which reports to HeadingListener3 listeners.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingSource2 extends ListenerRegistry<HeadingListener3> {
	void reset();

	void onGyro(TimedPosition gyro);

	void onCompass(VectorPosition headingMeasurement);

	void onMotionState(RecordingState motionSensorState);

	void onAcc(GeoPosition acc);

	void setLocationForDeclination(GeoCoordinate2D locForDeclination);
}
