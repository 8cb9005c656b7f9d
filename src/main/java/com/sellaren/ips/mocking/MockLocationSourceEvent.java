/*
 * Carries one scripted LocationSource for mock positioning; the constructor hands the delay in
 * milliseconds to the base class and stores the source unchanged.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.LocationSource;

/**
 * A scripted location source.
 */
public final class MockLocationSourceEvent extends MockPositioningEvent {
    private final LocationSource locationSource;

    public MockLocationSourceEvent(long delayMs, LocationSource locationSource) {
        super(delayMs);
        this.locationSource = locationSource;
    }

    public LocationSource getLocationSource() {
        return this.locationSource;
    }
}
