/*
 * Carries one scripted LocationAvailability value for mock positioning; the base class keeps its
 * delay in milliseconds, and the getter returns the value as the constructor received it.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.LocationAvailability;

/**
 * A scripted change of location availability.
 */
public final class MockLocationAvailabilityEvent extends MockPositioningEvent {
    private final LocationAvailability locationAvailability;

    public MockLocationAvailabilityEvent(long delayMs, LocationAvailability locationAvailability) {
        super(delayMs);
        this.locationAvailability = locationAvailability;
    }

    public LocationAvailability getLocationAvailability() {
        return this.locationAvailability;
    }
}
