/*
 * Supplies the switch, time window, and spread and weight limits that reinit weighting and heading
 * sampling read.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ReinitSettings {
    boolean useReinit();

    double getReinitTimeWindow();

    double getStdDevFactor();

    double getMinStdDev();

    double getMinWeight();

    double getStdDevScale();
}
