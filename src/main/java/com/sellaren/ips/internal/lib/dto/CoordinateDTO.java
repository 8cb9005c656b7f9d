/*
 * Outline point with getters for both values. No code here calls the private no-argument
 * constructor, which leaves both fields at 0.0.
 */
package com.sellaren.ips.internal.lib.dto;

/**
 * A point of a zone's outline, in degrees.
 */
public final class CoordinateDTO {

    private double latitude;
    private double longitude;

    private CoordinateDTO() {
    }

    public CoordinateDTO(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
