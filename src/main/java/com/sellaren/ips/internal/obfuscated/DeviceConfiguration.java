/*
 * Holds an immutable record of the device OS and four sensor-presence flags, with value equality
 * over all five fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Storage class for information about the available sensors on the device
 */
public final class DeviceConfiguration {

	private final DeviceOs deviceOs;

	private final boolean hasAccelerometer;
	private final boolean hasGyro;
	private final boolean hasMagnetometer;
	private final boolean hasBarometer;

	public DeviceConfiguration(DeviceOs deviceOs, boolean hasAccelerometer, boolean hasGyro, boolean hasMagnetometer, boolean hasBarometer) {
		// Only deviceOs needs a null check; the four flags are primitives.
		Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
		this.deviceOs = deviceOs;
		this.hasAccelerometer = hasAccelerometer;
		this.hasGyro = hasGyro;
		this.hasMagnetometer = hasMagnetometer;
		this.hasBarometer = hasBarometer;
	}

	public DeviceOs getDeviceOs() {
		return deviceOs;
	}

	/**
	 * Only the gyro and barometer flags have getters; the accelerometer and magnetometer flags are
	 * read only by equals, hashCode and toString.
	 */
	public boolean hasGyro() {
		return hasGyro;
	}

	public boolean hasBarometer() {
		return hasBarometer;
	}

	@Override public boolean equals(Object o) {
		if (this != o) {
			// Two configurations are equal only when the OS and all four flags match.
			return o instanceof DeviceConfiguration && Intrinsics.areEqual(this.deviceOs, ((DeviceConfiguration) o).deviceOs) &&
					this.hasAccelerometer == ((DeviceConfiguration) o).hasAccelerometer && this.hasGyro == ((DeviceConfiguration) o).hasGyro &&
					this.hasMagnetometer == ((DeviceConfiguration) o).hasMagnetometer && this.hasBarometer == ((DeviceConfiguration) o).hasBarometer;
		} else {
			return true;
		}
	}

	@Override public int hashCode() {
		DeviceOs os = this.deviceOs;
		int osHash = os != null ? os.hashCode() : 0;
		osHash *= 31;
		// Each flag contributes 1 when true and 0 when false; with OS hash h and every flag true
		// the result is (((31h + 1) * 31 + 1) * 31 + 1) * 31 + 1.
		byte flag = (byte) (this.hasAccelerometer ? 1 : 0);
		int result = (osHash + flag) * 31;
		flag = (byte) (this.hasGyro ? 1 : 0);
		result = (result + flag) * 31;
		flag = (byte) (this.hasMagnetometer ? 1 : 0);
		result = (result + flag) * 31;
		flag = (byte) (this.hasBarometer ? 1 : 0);
		return result + flag;
	}

	@Override public String toString() {
		return "DeviceConfiguration(deviceOs=" + this.deviceOs + ", hasAccelerometer=" + this.hasAccelerometer + ", hasGyro=" + this.hasGyro +
				", hasMagnetometer=" + this.hasMagnetometer + ", hasBarometer=" + this.hasBarometer + ")";
	}
}
