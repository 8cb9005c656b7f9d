/*
 * Stand-in for the mapping SDK's latitude and longitude pair (outside code that can't be had). The
 * geometry stand-in turns no pair into a facility point, so nothing reads it.
 */
package com.brabevel.core.dataaccess.models.geofence;

public class LatLon {
    public LatLon(double lat, double lon) {
    }
}
