package com.sellaren.ips.internal.obfuscated;

/**
 * One reading that a sensor listener receives.
 */
public interface Reading {
}
