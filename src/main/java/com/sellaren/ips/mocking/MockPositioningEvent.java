package com.sellaren.ips.mocking;

/**
 * One scripted positioning event, delivered delayMs milliseconds after the previous one.
 */
public abstract class MockPositioningEvent {
    private final long delayMs;

    protected MockPositioningEvent(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return this.delayMs;
    }
}
