package com.sellaren.ips.internal.obfuscated;

/**
 * A feature flag: whether it is on by default (b) and its bit in a feature mask (c).
 */
public interface dd {
    boolean b();

    int c();
}
