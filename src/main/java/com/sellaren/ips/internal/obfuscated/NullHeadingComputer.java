/*
 * Heading computer that computes nothing: seeding and updates are ignored, and each gyro rate
 * given to onGyroRate is passed on unchanged to the listener.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class NullHeadingComputer implements HeadingComputer {
    private HeadingListener2 headingListener;

    @Override
    public void setStartHeading(double startHeading) {
    }

    @Override
    public void updateHeading(long time, double rate, double dt) {
    }

    @Override
    public void setHeadingListener(HeadingListener2 listener) {
        this.headingListener = listener;
    }

    @Override
    public void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider) {
        // The provider is checked for null and then dropped.
        Intrinsics.checkNotNullParameter(meanLinkHeadingProvider, "meanLinkHeadingProvider");
    }

    @Override // com.sellaren.ips.internal.obfuscated.HeadingComputer
    public void onGyroRate(double rate) {
        HeadingListener2 listener = this.headingListener;
        if (listener != null) {
            // The listener receives the raw rate, not an integrated heading.
            listener.onHeading(rate);
        }

    }
}
