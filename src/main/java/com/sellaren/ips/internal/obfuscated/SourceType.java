package com.sellaren.ips.internal.obfuscated;

/**
 * Source types of measurement in a {@link Scan}, as returned by {@link Scan#getSourceType()}.
 * 
 * @see Scan
 * @see Measurement
 *
 */

public enum SourceType {
	/**
	 * The WLAN source type
	 */
	WIFI,
	/**
	 * The BLE source type
	 */
	BLE,
	/**
	 * The iBeacon source type
	 */
	IBEACON_IOS,
	/**
	 * Listed last, so inserting a constant before it shifts this ordinal.
	 */
	UNDEFINED
}
