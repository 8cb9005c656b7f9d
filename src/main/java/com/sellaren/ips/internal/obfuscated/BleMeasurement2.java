/*
 * Marker subtype of WifiMeasurement that adds no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BleMeasurement2 extends WifiMeasurement  {
}
