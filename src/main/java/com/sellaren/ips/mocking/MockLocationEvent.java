/*
 * Carries one scripted Location for a mock positioning script, paired with the delay in
 * milliseconds that the base class keeps.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.Location;

/**
 * A scripted location.
 */
public final class MockLocationEvent extends MockPositioningEvent {
    private final Location location;

    public MockLocationEvent(long delayMs, Location location) {
        super(delayMs);
        this.location = location;
    }

    public Location getLocation() {
        return this.location;
    }
}
