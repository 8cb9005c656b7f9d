package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationSource;

/**
 * The IPS engine behind NavFilterPositioningProvider: it reports to subscribed PositioningListeners.
 * It is the ManagedPositioningEngine the fusion engine wraps, under the names this provider gives
 * its calls: resume is its onForeground, reset its onBackground.
 */
public interface NavFilterPositioningEngine extends ManagedPositioningEngine {
    @Override
    ListenerRegistration subscribe(PositioningListener listener);

    @Override
    void pause();

    default void resume() {
        onForeground();
    }

    default void reset() {
        onBackground();
    }

    LocationSource getLocationSource();
}
