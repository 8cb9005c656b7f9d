package com.sellaren.ips;

import com.sellaren.ips.exceptions.WayfindingNotEnabledException;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;

/**
 * The SDK's running instance: status listeners, start and stop, and the positioning, wayfinding
 * and zone-detection APIs.
 */
public interface SellarenIPS {

    Subscription addStatusListener(StatusListener statusListener);

    PositioningApi positioning();

    void start();

    void startAsForegroundService();

    void startInForeground();

    void stop();

    /**
     * Throws unless wayfinding was enabled in the configuration.
     */
    WayfindingApi wayfinding() throws WayfindingNotEnabledException;

    /**
     * Throws unless zone detection was enabled in the configuration.
     */
    ZoneDetectionApi zoneDetection() throws ZoneDetectionNotEnabledException;

    /**
     * Receives the SDK's errors. It does nothing unless overridden.
     */
    interface StatusListener {
        default void onError(SellarenIPSError error) {
        }
    }
}
