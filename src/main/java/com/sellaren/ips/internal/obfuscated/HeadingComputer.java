/*
 * Contract for turning rates into a heading: seed it with setStartHeading, advance it with
 * updateHeading and receive the values through a HeadingListener2.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingComputer {
    void setStartHeading(double startHeading);

    void updateHeading(long time, double rate, double dt);

    void setHeadingListener(HeadingListener2 listener);

    void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider);

    void onGyroRate(double rate);
}
