/*
 * Receives gated heading reports and per-gyro-sample rotation estimates from a heading source.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingListener3 {
    void onHeadingUpdate(double heading);
    void onHeadingEstimate(long time, double rotation, double dt);
}
