package com.sellaren.ips.internal.obfuscated;

/**
 * Geographic coordinates in metres on the plane that touches the earth at a base coordinate: x to
 * the east, y to the north, then turned by a rotation (radians, counter-clockwise) and scaled.
 */
public final class GeoRef {
    private static final double EARTH_RADIUS = 6378137.0;

    private GeoRef() {
    }

    public static XyMetricPoint longLat2Metric(GeoCoordinate2D coordinate, GeoCoordinate2D base, double rotation, double scale) {
        double x = Math.toRadians(coordinate.getLongitude() - base.getLongitude()) * EARTH_RADIUS
                * Math.cos(Math.toRadians(base.getLatitude()));
        double y = Math.toRadians(coordinate.getLatitude() - base.getLatitude()) * EARTH_RADIUS;
        return new XyMetricPoint(x, y).rotate(rotation).scale(scale);
    }

    /**
     * The coordinate of a point in metres east (x) and north (y) of the base coordinate.
     */
    public static GeoCoordinate2D metric2LongLat(XyMetricPoint point, GeoCoordinate2D base) {
        return new GeoCoordinate2D(base.getLatitude() + Math.toDegrees(point.getY() / EARTH_RADIUS),
                base.getLongitude() + Math.toDegrees(point.getX() / (EARTH_RADIUS * Math.cos(Math.toRadians(base.getLatitude())))));
    }

    public static XyfMetricPoint coordinate3DToXyf(SLCoordinate3D coordinate, GeoCoordinate2D base, double rotation, double scale) {
        return new XyfMetricPoint(longLat2Metric(coordinate, base, rotation, scale), coordinate.getFloorNr());
    }
}
