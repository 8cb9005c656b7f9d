/*
 * Marker subtype of WifiMeasurement that declares no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WifiMeasurementRecord extends WifiMeasurement  {
}
