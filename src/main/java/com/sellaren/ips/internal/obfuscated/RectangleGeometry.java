package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;

/**
 * Rectangle filter, given by a base corner and the far ends of the two edges that leave it. It is
 * the polygon of its four corners, the fourth opposite the base.
 */
public final class RectangleGeometry extends GeometryFilter {
    private final PolygonGeometry corners;

    public RectangleGeometry(SLGeometryId geometryId, SLCoordinate3D base, SLCoordinate3D edge1, SLCoordinate3D edge2) {
        SLCoordinate3D opposite = new SLCoordinate3D(edge1.getLatitude() + edge2.getLatitude() - base.getLatitude(),
                edge1.getLongitude() + edge2.getLongitude() - base.getLongitude(), base.getFloorNr());
        this.corners = new PolygonGeometry(geometryId, Arrays.asList(base, edge1, opposite, edge2), 0.0, 0.0, 12, null);
    }

    @Override
    public boolean includes(SLCoordinate3D coordinate) {
        return corners.includes(coordinate);
    }

    @Override
    public boolean excludes(SLCoordinate3D coordinate) {
        return corners.excludes(coordinate);
    }
}
