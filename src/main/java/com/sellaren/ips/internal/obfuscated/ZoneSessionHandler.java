/*
 * Receives every detection result so it can start or end per-zone sessions. stopAll ends all of
 * them.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ZoneSessionHandler {

    void stopAll();

    void applyResult(ZoneDetectionResult zoneDetectionResult);
}
