package com.sellaren.ips.internal.obfuscated;

/**
 * Heading source. Angles are in radians, and the start heading is wrapped before use.
 */
public interface HeadingComputer {
    void setStartHeading(double d);

    /**
     * Implementations take (time, rate, dt) and advance the heading by rate times dt.
     */
    void updateHeading(long j, double d, double d2);

    void setHeadingListener(HeadingListener2 z);

    void setMeanLinkHeadingProvider(MeanLinkHeadingProvider z);

    void onGyroRate(double d);
}
