package com.sellaren.ips.internal.obfuscated;

import android.hardware.GeomagneticField;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The earth's magnetic field model, through Android's GeomagneticField.
 */
public final class GeomagneticModel {
    /**
     * Declination in degrees, east positive, at a latitude and longitude in degrees, at the start
     * of a year and at an altitude in meters.
     */
    public double getDeclination(double latitude, double longitude, int year, double altitude) {
        GregorianCalendar start = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        start.clear();
        start.set(year, GregorianCalendar.JANUARY, 1);
        return new GeomagneticField((float) latitude, (float) longitude, (float) altitude, start.getTimeInMillis()).getDeclination();
    }
}
