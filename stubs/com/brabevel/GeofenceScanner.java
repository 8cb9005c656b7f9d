/*
 * Stand-in for the mapping SDK's geofence scanner (outside code that can't be had). There is no
 * radio here: the scan periods it is made with go unused, and start and stop do nothing.
 */
package com.brabevel;

import android.content.Context;
import com.brabevel.core.management.ConfigurationManager;

public class GeofenceScanner {
    public static GeofenceScanner create(Context context, long scanPeriod, long betweenScanPeriod, boolean foreground,
                                         ContextHolder contextHolder, ConfigurationManager configurationManager) {
        return new GeofenceScanner();
    }

    public void start() {
    }

    public void stop() {
    }
}
