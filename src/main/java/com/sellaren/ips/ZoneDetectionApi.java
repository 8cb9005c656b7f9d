package com.sellaren.ips;

/**
 * Zone detection, handed out by SellarenIPS.zoneDetection() when it is enabled.
 */
public interface ZoneDetectionApi {
}
