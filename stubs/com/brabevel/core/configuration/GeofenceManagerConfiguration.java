/*
 * Stand-in for the mapping SDK's geofence settings (outside code that can't be had). The engine
 * stand-in loads no configuration, so the scan periods (ms) are 0.
 */
package com.brabevel.core.configuration;

public class GeofenceManagerConfiguration {
    private long scanPeriodForeground;
    private long betweenScanPeriodForeground;
    private long scanPeriodBackground;
    private long betweenScanPeriodBackground;

    public long getScanPeriodForeground() {
        return scanPeriodForeground;
    }

    public long getBetweenScanPeriodForeground() {
        return betweenScanPeriodForeground;
    }

    public long getScanPeriodBackground() {
        return scanPeriodBackground;
    }

    public long getBetweenScanPeriodBackground() {
        return betweenScanPeriodBackground;
    }
}
