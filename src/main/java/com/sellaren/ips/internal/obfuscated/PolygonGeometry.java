/*
 * Geometry filter that anchors a Polygon at its first coordinate. At construction and in every
 * query, GeoRef converts each coordinate into a metric x/y plus floor relative to that origin. The
 * resulting Polygon then performs the inclusion and exclusion tests. The caller's list is stored
 * open, and the conversion appends the first coordinate to form the closed loop that Polygon
 * requires. The origin and the polygon are fixed once built. The stored list is only handed back
 * by getCoordinates and is not read again by the tests.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PolygonGeometry extends GeometryFilter {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final SLCoordinate3D origin;
    private final List<SLCoordinate3D> coordinates;
    private final Polygon polygon;
    private final SLGeometryId geometryId;

    public PolygonGeometry(SLGeometryId geometryId, List<? extends SLCoordinate3D> coordinates, double edgeTolerance, double outerTolerance) {
        Intrinsics.checkNotNullParameter(geometryId, "geometryId");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.geometryId = geometryId;
        // Kept as given, without the closing repeat. The cast only narrows the wildcard list type.
        this.coordinates = (List<SLCoordinate3D>) coordinates;
        SLCoordinate3D firstCoordinate = CollectionsKt.firstOrNull(coordinates);
        // An empty list fails here. Every other invalid shape throws later, inside Polygon's
        // constructor.
        if (firstCoordinate == null) {
            throw new IllegalArgumentException("Empty polygon coordinate list is not allowed.");
        }
        this.origin = firstCoordinate;
        // The converted list has one more point than the input. For example, four corners become
        // five closed points.
        this.polygon = new Polygon(Companion.access$convertList(companion, coordinates, this.origin), edgeTolerance, outerTolerance);
    }

    // Kotlin default-argument constructor: bit 4 selects the default edge tolerance, bit 8 the default outer tolerance.
    public PolygonGeometry(SLGeometryId geometryId, List coordinates, double edgeTolerance, double outerTolerance, int mask, DefaultConstructorMarker marker) {
        // When a mask bit is set, its default replaces the passed value: edge tolerance 1.0, outer
        // tolerance 2.0. Mask 12 takes both defaults. Mask 4 keeps the passed outer tolerance.
        this(geometryId, coordinates, (mask & 4) != 0 ? 1.0D : edgeTolerance, (mask & 8) != 0 ? 2.0D : outerTolerance);
    }

    private final XyfMetricPoint toLocal(SLCoordinate3D coordinate) {
        // Uses the same origin and the same GeoRef call as the polygon vertices, so query points
        // land in the vertices' frame.
        return Companion.access$convertPoint(companion, coordinate, this.origin);
    }

    public final SLGeometryId getGeometryId() {
        return this.geometryId;
    }

    public final List<SLCoordinate3D> getCoordinates() {
        return this.coordinates;
    }

    @Override
    public boolean includes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        // Delegates to Polygon.contains, which applies the edge tolerance band.
        return this.polygon.contains(this.toLocal(coordinate));
    }

    @Override
    public boolean excludes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        // Delegates to Polygon.isOutside, which applies the outer tolerance band.
        return this.polygon.isOutside(this.toLocal(coordinate));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static bridge that lets the enclosing class call the private convertPoint.
         */
        public static final XyfMetricPoint access$convertPoint(Companion companion, SLCoordinate3D coordinate, SLCoordinate3D base) {
            return companion.convertPoint(coordinate, base);
        }

        private final XyfMetricPoint convertPoint(SLCoordinate3D coordinate, SLCoordinate3D base) {
            // Uses the same GeoRef arguments as TriangleGeometry.toMetric. The floor travels with
            // the converted point, so Polygon can compare it.
            XyfMetricPoint point = GeoRef.coordinate3DToXyf(coordinate, (GeoCoordinate2D) base, 0.0D, 1.0D);
            Intrinsics.checkNotNullExpressionValue(point, "GeoRef.SLCoordinate3DToX…ordinate, base, 0.0, 1.0)");
            return point;
        }

        public static final List access$convertList(Companion companion, List coordinates, SLCoordinate3D origin) {
            return companion.convertList(coordinates, origin);
        }

        // Closes the loop by appending the first coordinate before converting to metric points.
        private final List<XyfMetricPoint> convertList(List<? extends SLCoordinate3D> coordinates, SLCoordinate3D origin) {
            // Throws on an empty list. The constructor rejects that case before calling.
            SLCoordinate3D firstCoordinate = CollectionsKt.first(coordinates);
            Iterable coordinateLoop = CollectionsKt.plus(coordinates, firstCoordinate);
            Collection<XyfMetricPoint> result = new ArrayList<XyfMetricPoint>(CollectionsKt.collectionSizeOrDefault(coordinateLoop, 10));
            for (SLCoordinate3D coordinate : (Iterable<SLCoordinate3D>) coordinateLoop) {
                result.add(PolygonGeometry.companion.convertPoint(coordinate, origin));
            }
            return (List<XyfMetricPoint>) result;
        }

    }
}
