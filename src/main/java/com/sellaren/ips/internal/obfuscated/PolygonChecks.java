package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Point-in-polygon checks on metric points.
 */
public final class PolygonChecks {
    public static final PolygonChecks companion = new PolygonChecks();

    private PolygonChecks() {
    }

    /**
     * Whether the point lies inside the polygon whose vertices are given in order, the first
     * repeated at the end: a ray from the point crosses its edges an odd number of times.
     */
    public boolean isInside(XyMetricPoint point, List<XyMetricPoint> vertices) {
        boolean inside = false;
        for (int i = 1; i < vertices.size(); i++) {
            XyMetricPoint a = vertices.get(i - 1);
            XyMetricPoint b = vertices.get(i);
            if ((a.getY() > point.getY()) != (b.getY() > point.getY())
                    && point.getX() < a.getX() + (point.getY() - a.getY()) * (b.getX() - a.getX()) / (b.getY() - a.getY())) {
                inside = !inside;
            }
        }
        return inside;
    }
}
