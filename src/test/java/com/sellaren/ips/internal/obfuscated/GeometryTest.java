/*
 * Checks zone geometries and the metric-to-geographic conversion, using small offsets around a
 * fixed latitude and longitude. Polygon and circle zones are queried with includes and excludes,
 * and a point near a polygon edge may answer false to both.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GeometryTest {
    private static final FloorNr GROUND = new FloorNr(0);
    /** About 1.1 m of latitude. */
    private static final double METRE = 1e-5;

    private static SLCoordinate3D at(double north, double east, FloorNr floorNr) {
        // East offsets are multiplied by 1.94, about 1 / cos 59°, so a unit east spans about the
        // same ground distance as a unit north.
        return new SLCoordinate3D(59.0 + north * METRE, 18.0 + east * METRE * 1.94, floorNr);
    }

    /** A 20 m square: its middle is inside, a point beyond its edge outside, the edge band neither. */
    @Test
    public void aPolygonZoneHoldsWhatLiesInside() {
        PolygonGeometry square = new PolygonGeometry(new SLGeometryId("square"),
                Arrays.asList(at(0, 0, GROUND), at(0, 18, GROUND), at(18, 18, GROUND), at(18, 0, GROUND)), 1.0, 2.0);
        assertTrue(square.includes(at(9, 9, GROUND)));
        assertFalse(square.excludes(at(9, 9, GROUND)));
        assertTrue(square.excludes(at(9, 30, GROUND)));
        // 18.5 lies just past the edge at 18 and falls in the edge band, so the point is neither
        // included nor excluded.
        assertFalse(square.includes(at(9, 18.5, GROUND)));
        assertFalse(square.excludes(at(9, 18.5, GROUND)));
        // The same horizontal point on another floor is excluded.
        assertTrue(square.excludes(at(9, 9, new FloorNr(1))));
    }

    @Test
    public void metresFromABaseComeBackFromTheirCoordinate() {
        GeoCoordinate2D base = new GeoCoordinate2D(59.3293, 18.0686);
        // Converts 10 m east and 8 m south of the base to a coordinate and back, expecting the
        // same metres within a micrometre.
        XyMetricPoint point = GeoRef.longLat2Metric(GeoRef.metric2LongLat(new XyMetricPoint(10, -8), base), base, 0.0, 1.0);
        assertEquals(10.0, point.getX(), 1e-6);
        assertEquals(-8.0, point.getY(), 1e-6);
    }

    @Test
    public void aCircleZoneHoldsWhatLiesWithinItsRadius() {
        CircleGeometry circle = new CircleGeometry(new SLGeometryId("circle"), at(0, 0, GROUND), 10.0);
        assertTrue(circle.includes(at(7, 0, GROUND)));
        // 9.5 units east is about 10.6 m from the centre, beyond the 10 m radius. The 7 units
        // north above are about 7.8 m, which is inside.
        assertFalse(circle.includes(at(0, 9.5, GROUND)));
        assertTrue(circle.excludes(at(12, 0, GROUND)));
    }
}
