/*
 * Triangular geometry filter built from three coordinates on one floor, projected into a metric
 * frame referenced to the base coordinate. The constructor builds the triangle and rejects
 * mismatched floors or a near-zero area. It keeps a shrunken inner triangle for includes and a
 * grown outer triangle for excludes, so a point in the band between them is neither included nor
 * excluded. Each query converts the coordinate against the same base before testing it.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class TriangleGeometry extends GeometryFilter {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final SLGeometryId geometryId;
    private final SLCoordinate3D base;
    private final SLCoordinate3D edge1;
    private final SLCoordinate3D edge2;
    private final Triangle triangle;
    private final Triangle innerTriangle;
    private final Triangle outerTriangle;

    public TriangleGeometry(SLGeometryId geometryId, SLCoordinate3D base, SLCoordinate3D edge1, SLCoordinate3D edge2) {
        Intrinsics.checkNotNullParameter(geometryId, "geometryId");
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(edge1, "edge1");
        Intrinsics.checkNotNullParameter(edge2, "edge2");
        this.geometryId = geometryId;
        this.base = base;
        this.edge1 = edge1;
        this.edge2 = edge2;
        // The base is converted against itself, so it serves as the frame reference for the edge
        // vertices and for every queried coordinate.
        this.triangle = new Triangle(companion.toMetric(base, base), companion.toMetric(edge1, base), companion.toMetric(edge2, base));
        if (!Companion.access$hasSameFloor(companion, base, edge1, edge2)) {
            throw new IllegalArgumentException("Floor numbers are not matching!");
        }
        // The area check runs on the full triangle, before shrink and grow derive the inner and
        // outer triangles.
        if (!Companion.access$hasArea(companion, this.triangle)) {
            throw new IllegalArgumentException("Area is equal or close to zero!");
        }
        // The inner and outer triangles are computed once here. Queries only test against them.
        this.innerTriangle = this.triangle.shrink();
        this.outerTriangle = this.triangle.grow();
    }

    @Override
    public boolean includes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        // A coordinate on another floor is never included, whatever its planar position.
        if (!Intrinsics.areEqual(coordinate.getFloorNr(), this.base.getFloorNr())) {
            return false;
        }
        XyMetricPoint p = companion.toMetric(coordinate, this.base);
        return this.innerTriangle.contains(p);
    }

    @Override
    public boolean excludes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        if (!Intrinsics.areEqual(coordinate.getFloorNr(), this.base.getFloorNr())) {
            // A coordinate on another floor is always excluded, mirroring includes.
            return true;
        }
        XyMetricPoint p = companion.toMetric(coordinate, this.base);
        return !this.outerTriangle.contains(p);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final boolean hasArea(Triangle triangle) {
            return triangle.getArea() > 1.0E-10D;
        }

        public static final boolean access$hasArea(Companion companion, Triangle triangle) {
            return companion.hasArea(triangle);
        }

        public static final boolean access$hasSameFloor(Companion companion, SLCoordinate3D first, SLCoordinate3D second, SLCoordinate3D third) {
            return companion.hasSameFloor(first, second, third);
        }

        private final boolean hasSameFloor(SLCoordinate3D first, SLCoordinate3D second, SLCoordinate3D third) {
            return Intrinsics.areEqual(first.getFloorNr(), second.getFloorNr()) && Intrinsics.areEqual(first.getFloorNr(), third.getFloorNr());
        }

        public final XyMetricPoint toMetric(SLCoordinate3D coordinate, SLCoordinate3D base) {
            Intrinsics.checkNotNullParameter(coordinate, "coordinate");
            Intrinsics.checkNotNullParameter(base, "base");
            // Projects only the 2D position relative to base. Callers compare floors separately.
            XyMetricPoint metric = GeoRef.longLat2Metric((GeoCoordinate2D) coordinate, (GeoCoordinate2D) base, 0.0D, 1.0D);
            Intrinsics.checkNotNullExpressionValue(metric, "GeoRef.longLat2Metric(coordinate, base, 0.0, 1.0)");
            return metric;
        }
    }

}
