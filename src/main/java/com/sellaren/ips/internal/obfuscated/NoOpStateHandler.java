package com.sellaren.ips.internal.obfuscated;

/**
 * A state distribution for particles that carry no extra state: every draw is 0.
 */
public final class NoOpStateHandler implements StateEstimate {
    @Override
    public double sample() {
        return 0.0;
    }
}
