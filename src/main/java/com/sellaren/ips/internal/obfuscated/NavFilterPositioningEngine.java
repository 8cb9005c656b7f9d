package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationSource;

/**
 * The IPS engine behind NavFilterPositioningProvider: it reports to subscribed PositioningListeners.
 */
public interface NavFilterPositioningEngine extends ManagedLifecycle {
    ListenerRegistration subscribe(PositioningListener listener);

    void pause();

    void resume();

    void reset();

    LocationSource getLocationSource();
}
