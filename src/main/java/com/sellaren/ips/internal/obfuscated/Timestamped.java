package com.sellaren.ips.internal.obfuscated;

/**
 * @see TimedValue
 */
public interface Timestamped extends TimedValue {
}
