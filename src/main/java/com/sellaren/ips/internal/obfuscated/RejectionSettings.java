/*
 * Settings that pick a rejection mode and supply its level threshold and tolerances.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RejectionSettings {
    double getLevelThreshold();

    double getUpperTolerance();

    double getLowerTolerance();

    RejectionMode getRejectionMode();
}
