/*
 * Callback that receives one double value each time a HeadingComputer reports.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingListener2 {
    void onHeading(double d);
}
