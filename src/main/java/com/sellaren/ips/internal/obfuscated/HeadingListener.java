/*
 * Receives each heading estimate that a heading controller publishes.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingListener {
    void onHeadingChanged(HeadingEstimate headingEstimate);
}
