/*
 * Round-trips a triangle through the polygon serializer and deserializer singletons. It checks
 * that the id and the coordinates come back unchanged and that containment still works, and that a
 * null polygon and an empty JSON string map to each other.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** A polygon setting written as JSON through its DTO and read back. */
public class PolygonSettingTest {

    @Test
    public void aPolygonSurvivesItsJsonAndUnreadableTextGivesNoPolygon() {
        FloorNr floor = new FloorNr(2);
        PolygonGeometry area = new PolygonGeometry(new SLGeometryId("area-1"), Arrays.asList(
                new SLCoordinate3D(60.0, 24.0, floor), new SLCoordinate3D(60.0002, 24.0, floor),
                new SLCoordinate3D(60.0002, 24.0004, floor)), 1.0, 2.0);

        PolygonGeometry back = PolygonDeserializer.INSTANCE.invoke(PolygonSerializer.INSTANCE.invoke(area));
        assertEquals("area-1", back.getGeometryId().getGeometryId());
        assertEquals(area.getCoordinates(), back.getCoordinates());
        // At latitude 60.00015 the triangle's long edge lies at longitude 24.0003, so 24.0001
        // falls inside.
        assertTrue(back.includes(new SLCoordinate3D(60.00015, 24.0001, floor)));

        // Null serializes to a JSON empty string, and reading that string back gives no polygon.
        assertEquals("\"\"", PolygonSerializer.INSTANCE.invoke(null));
        assertNull(PolygonDeserializer.INSTANCE.invoke("\"\""));
    }
}
