/*
 * Combines Measurement with TimedValue, adding no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface SignalMeasurement extends Measurement, TimedValue {
}
