/*
 * Stand-in for the mapping SDK's geometry helper (outside code that can't be had). Turning latitude
 * and longitude into a facility's own x and y needs the facility's survey from the engine, which
 * its stand-in doesn't hold: the answer is null, no point.
 */
package com.brabevel.core.util;

import android.graphics.PointF;
import com.brabevel.core.dataaccess.models.geofence.LatLon;
import com.brabevel.core.management.models.Facility;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static PointF getPointrCoordinatesFromLatLngForFacility(LatLon latLon, Facility facility) {
        return null;
    }
}
