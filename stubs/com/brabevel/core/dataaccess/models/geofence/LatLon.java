/*
 * Stand-in for the mapping SDK's latitude and longitude pair (outside code that can't be had).
 */
package com.brabevel.core.dataaccess.models.geofence;

public class LatLon {
    public final double lat;
    public final double lon;

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
