package com.sellaren.ips.internal.obfuscated;

/**
 * Hears that the positioning state should start over.
 */
public interface ResetListener {
    void onReset();
}
