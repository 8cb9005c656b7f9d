/*
 * Carries one scripted Heading for the mock positioning replay; its base class keeps the delay in
 * milliseconds.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.Heading;

/**
 * A scripted heading.
 */
public final class MockHeadingEvent extends MockPositioningEvent {
    private final Heading heading;

    public MockHeadingEvent(long delayMs, Heading heading) {
        super(delayMs);
        this.heading = heading;
    }

    public Heading getHeading() {
        return this.heading;
    }
}
