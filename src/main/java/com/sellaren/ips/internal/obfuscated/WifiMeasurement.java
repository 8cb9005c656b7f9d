/*
 * Marker subtype of Measurement that declares no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WifiMeasurement extends Measurement {
}
