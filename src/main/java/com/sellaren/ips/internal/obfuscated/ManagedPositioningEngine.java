package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

/**
 * A positioning engine that the fusion engine starts, stops and listens to: its availability, a
 * listener subscription, and the app's pause, foreground and background.
 */
public interface ManagedPositioningEngine extends ManagedLifecycle {
    Subscription subscribe(PositioningListener listener);

    LocationAvailability getAvailability();

    void pause();

    void onForeground();

    void onBackground();
}
