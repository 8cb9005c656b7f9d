/*
 * Circular geometry filter on a single floor. A coordinate is included when it is on the center's
 * floor and lies within an inner radius, which is the radius minus a margin. It is excluded when
 * it is on another floor or lies beyond an outer radius, which is the radius plus 2. A point
 * between the two radii is neither included nor excluded.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CircleGeometry extends GeometryFilter {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final SLGeometryId geometryId;
    private final SLCoordinate3D center;
    private final double radius;
    private final double margin;
    private final double innerRadius;
    private final double outerRadius;

    public CircleGeometry(SLGeometryId geometryId, SLCoordinate3D center, double radius) {
        Intrinsics.checkNotNullParameter(geometryId, "geometryId");
        Intrinsics.checkNotNullParameter(center, "center");
        this.geometryId = geometryId;
        this.center = center;
        this.radius = radius;
        // A zero or negative radius is rejected before the margin and the two radii are derived
        // from it.
        if (!companion.isPositive(radius)) {
            throw new IllegalArgumentException("Radius must be greater than zero");
        }
        // The margin is 20% of the radius, capped at 1. Radius 3 gives margin 0.6, inner radius
        // 2.4 and outer radius 5. Radius 10 gives margin 1, inner radius 9 and outer radius 12.
        this.margin = Math.min(1.0, 0.2 * radius);
        this.innerRadius = radius - this.margin;
        this.outerRadius = radius + 2.0;
    }

    private final boolean isWithin(SLCoordinate3D coordinate, double radius) {
        // The floor must match exactly. The planar offset from the center comes from GeoRef, and
        // the comparison is strict, so a point exactly at the given radius is not within.
        return Intrinsics.areEqual(coordinate.getFloorNr(), this.center.getFloorNr())
                && GeoRef.longLat2Metric((GeoCoordinate2D) coordinate, (GeoCoordinate2D) this.center, 0.0, 1.0).getNorm() < radius;
    }

    @Override
    public boolean includes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        return this.isWithin(coordinate, this.innerRadius);
    }

    @Override
    public boolean excludes(SLCoordinate3D coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        return !this.isWithin(coordinate, this.outerRadius);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isPositive(double value) {
            return value > 0;
        }

    }
}
