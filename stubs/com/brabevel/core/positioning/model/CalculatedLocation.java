/*
 * Stand-in for the mapping SDK's location (outside code that can't be had): a point's latitude and
 * longitude, stamped when made (its x and y in the facility are taken, and nothing reads them).
 * Orientation (radians) and accuracy (metres) are the engine's; a location made here has neither,
 * so both are 0.
 */
package com.brabevel.core.positioning.model;

import com.brabevel.core.management.models.Facility;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Venue;

public class CalculatedLocation {
    private final double latitude;
    private final double longitude;
    private final Venue venue;
    private final Facility facility;
    private final Level level;
    private final long timestamp = System.currentTimeMillis();
    private double orientation;
    private float accuracy;

    public CalculatedLocation(float x, float y, double latitude, double longitude, Venue venue, Facility facility,
                              Level level) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.venue = venue;
        this.facility = facility;
        this.level = level;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Venue getVenue() {
        return venue;
    }

    public Facility getFacility() {
        return facility;
    }

    public Level getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getOrientation() {
        return orientation;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
