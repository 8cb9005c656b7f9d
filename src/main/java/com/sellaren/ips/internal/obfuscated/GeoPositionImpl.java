/*
 * Position at a nanosecond time with x, y and z, all handed unchanged to
 * Dim3MotionMeasurementBase.
 */
package com.sellaren.ips.internal.obfuscated;

public final class GeoPositionImpl extends Dim3MotionMeasurementBase implements GeoPosition {
	public GeoPositionImpl(
			long timeInNanos,
			double x,
			double y,
			double z
	) {
		super(timeInNanos, x, y, z);
	}
}
