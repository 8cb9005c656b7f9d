/*
 * Planar polygon on one floor, built from a closed loop of metric points whose last point repeats
 * the first. The constructor validates the loop through Companion.isValid, keeps the floor and the
 * 2D vertices, and sets up a lazy signed area, orientation and absolute area. contains and
 * isOutside first compare the floor. They then require the point to keep a tolerance distance from
 * every edge, and only then ask PolygonChecks whether the point is inside. A point close to the
 * boundary is therefore neither inside nor outside.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single polygon defining geometry on a floor
 */
public final class Polygon {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Floor of the first point. isValid has already ensured that every point is on this same
     * floor.
     */
    private final FloorNr bounds;
    /**
     * Still a closed loop: the last vertex lies within 1e-10 of the first, so walking consecutive
     * pairs covers every edge, including the closing one.
     */
    private final List<XyMetricPoint> vertices;
    /**
     * A point nearer than this to any edge is not contained.
     */
    private final double edgeTolerance;
    /**
     * A point nearer than this to any edge is not reported as outside.
     */
    private final double outerTolerance;
    private final Lazy signedArea$delegate;
    private final Lazy clockwise$delegate;
    private final Lazy absArea$delegate;

    public Polygon(List<XyfMetricPoint> closedEdgeLoopWithFloor, double edgeTolerance, double outerTolerance) {
        Intrinsics.checkNotNullParameter(closedEdgeLoopWithFloor, "closedEdgeLoopWithFloor");
        this.edgeTolerance = edgeTolerance;
        this.outerTolerance = outerTolerance;
        // Rejects loops with fewer than four points (three distinct corners plus the closing
        // repeat), open loops, mixed floors, crossing edges or near-zero area.
        if (!companion.isValid(closedEdgeLoopWithFloor)) {
            throw new IllegalArgumentException("Polygon must have an area greater than zero and 3 or more sides that do not intersect");
        }
        this.bounds = CollectionsKt.first(closedEdgeLoopWithFloor).getFloorNr();
        // The floor is dropped from each point, which is safe because validation proved it is the
        // same everywhere.
        List<XyMetricPoint> points = new ArrayList<XyMetricPoint>(CollectionsKt.collectionSizeOrDefault(closedEdgeLoopWithFloor, 10));
        for (XyfMetricPoint point : closedEdgeLoopWithFloor) {
            points.add(point.getXy());
        }
        this.vertices = points;

        final class SignedAreaProvider extends Lambda implements Function0 {
            SignedAreaProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return signedArea();
            }

            public final double signedArea() {
                return Polygon.companion.computeSignedArea(Polygon.this.getVertices());
            }
        }

        // The area values are computed on first access only. clockwise and absArea both read the
        // signed area, so it is computed once and shared.
        this.signedArea$delegate = LazyKt.lazy(new SignedAreaProvider());

        final class ClockwiseProvider extends Lambda implements Function0 {
            ClockwiseProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return isClockwise();
            }

            public final boolean isClockwise() {
                // A positive shoelace sum is taken as clockwise here.
                return Polygon.this.getSignedArea() > 0.0;
            }
        }

        this.clockwise$delegate = LazyKt.lazy(new ClockwiseProvider());

        final class AbsAreaProvider extends Lambda implements Function0 {
            AbsAreaProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return absArea();
            }

            public final double absArea() {
                return Math.abs(Polygon.this.getSignedArea());
            }
        }

        this.absArea$delegate = LazyKt.lazy(new AbsAreaProvider());
    }

    // False when the point lies closer than minDistance to any edge of the polygon.
    private final boolean hasMinDistance(XyMetricPoint point, double minDistance) {
        // Each segment is tested with its start vertex as the local origin. Because the closing
        // vertex is repeated, the last edge back to the start is included. An empty vertex list
        // returns true.
        Iterator<XyMetricPoint> iterator = this.vertices.iterator();
        if (!iterator.hasNext()) {
            return true;
        }
        XyMetricPoint previous = iterator.next();
        while (iterator.hasNext()) {
            XyMetricPoint current = iterator.next();
            // The comparison is strict, so a point exactly minDistance from an edge still passes.
            if (current.minus(previous).distanceToSegment(point.minus(previous)) < minDistance) {
                return false;
            }
            previous = current;
        }
        return true;
    }

    public final List<XyMetricPoint> getVertices() {
        return this.vertices;
    }

    public final boolean contains(XyfMetricPoint point) {
        Intrinsics.checkNotNullParameter(point, "point");
        // Contained only when the point is on the same floor, at least edgeTolerance from every
        // edge, and inside according to PolygonChecks. A point in the edge band returns false even
        // when it lies inside.
        if (!Intrinsics.areEqual(point.getFloorNr(), this.bounds)) {
            return false;
        }
        if (!this.hasMinDistance(point.getXy(), this.edgeTolerance)) {
            return false;
        }
        return PolygonChecks.companion.isInside(point.getXy(), this.vertices);
    }

    public final double getSignedArea() {
        return ((Number) this.signedArea$delegate.getValue()).doubleValue();
    }

    public final boolean isOutside(XyfMetricPoint point) {
        Intrinsics.checkNotNullParameter(point, "point");
        // Outside when the point is on another floor, or when it is at least outerTolerance from
        // every edge and not inside. With the PolygonGeometry defaults (edge 1, outer 2), a point
        // 1.5 from an edge gets false from both contains and isOutside.
        if (!Intrinsics.areEqual(point.getFloorNr(), this.bounds)) {
            return true;
        }
        if (!this.hasMinDistance(point.getXy(), this.outerTolerance)) {
            return false;
        }
        return !PolygonChecks.companion.isInside(point.getXy(), this.vertices);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final boolean segmentsIntersect(XyMetricPoint p1, XyMetricPoint p2, XyMetricPoint p3, XyMetricPoint p4) {
            // Parametric line intersection: t is the crossing position along p1→p2, and u is the
            // position along p3→p4. For p1 (0,0), p2 (2,2), p3 (0,2) and p4 (2,0): numeratorT =
            // −4, numeratorU = −4 and the denominator is −8, so t = u = 0.5, which means they
            // cross at (1,1).
            double numeratorT = (p1.getY() - p3.getY()) * (p4.getX() - p3.getX()) - (p1.getX() - p3.getX()) * (p4.getY() - p3.getY());
            double numeratorU = (p1.getY() - p3.getY()) * (p2.getX() - p1.getX()) - (p1.getX() - p3.getX()) * (p2.getY() - p1.getY());
            double denominator = (p2.getX() - p1.getX()) * (p4.getY() - p3.getY()) - (p2.getY() - p1.getY()) * (p4.getX() - p3.getX());
            // parallel segments get a tiny denominator instead of dividing by zero
            if (denominator == 0.0) {
                denominator = 1e-10;
            }
            double t = numeratorT / denominator;
            double u = numeratorU / denominator;
            // Both bounds are strict, so edges that only share an endpoint, such as neighbouring
            // loop edges, do not count as intersecting.
            return t > 0.0 && t < 1.0 && u > 0.0 && u < 1.0;
        }

        private final boolean hasSelfIntersection(List<XyMetricPoint> closedEdgeLoop) {
            for (Object item : CollectionsKt.withIndex(CollectionsKt.zipWithNext(closedEdgeLoop))) {
                IndexedValue indexed = (IndexedValue) item;
                int index = indexed.getIndex();
                Pair edge = (Pair) indexed.getValue();
                XyMetricPoint p1 = (XyMetricPoint) edge.getFirst();
                XyMetricPoint p2 = (XyMetricPoint) edge.getSecond();
                // For edge i (vertex i to vertex i+1), this keeps the points from vertex i+1
                // onward and tests each of their edges against edge i. In a 5-point closed square,
                // edge 0 is checked against edges 1, 2 and 3.
                Iterator<?> iterator = CollectionsKt.takeLast(closedEdgeLoop, closedEdgeLoop.size() - (index + 1)).iterator();
                if (!iterator.hasNext()) {
                    continue;
                }
                XyMetricPoint previous = (XyMetricPoint) iterator.next();
                while (iterator.hasNext()) {
                    XyMetricPoint current = (XyMetricPoint) iterator.next();
                    if (companion.segmentsIntersect(p1, p2, previous, current)) {
                        return true;
                    }
                    previous = current;
                }
            }
            return false;
        }

        public final boolean isValid(List<XyfMetricPoint> closedEdgeLoop) {
            Intrinsics.checkNotNullParameter(closedEdgeLoop, "closedEdgeLoop");
            // The checks run in order: at least 4 points; a distinct count exactly one below the
            // size, with the first and last points within 1e-10; one floor; no crossing edges; and
            // an absolute area above 1e-10. A triangle given as A, B, C, A has 4 points, 3 of them
            // distinct.
            if (closedEdgeLoop.size() < 4) {
                return false;
            }
            if (CollectionsKt.distinct(closedEdgeLoop).size() != closedEdgeLoop.size() - 1
                    || !CollectionsKt.first(closedEdgeLoop).isWithin(CollectionsKt.last(closedEdgeLoop), 1e-10)) {
                return false;
            }
            List<FloorNr> floors = new ArrayList<FloorNr>(CollectionsKt.collectionSizeOrDefault(closedEdgeLoop, 10));
            for (XyfMetricPoint point : closedEdgeLoop) {
                floors.add(point.getFloorNr());
            }
            if (CollectionsKt.distinct(floors).size() != 1) {
                return false;
            }
            List<XyMetricPoint> closedXyLoop = new ArrayList<XyMetricPoint>(CollectionsKt.collectionSizeOrDefault(closedEdgeLoop, 10));
            for (XyfMetricPoint point : closedEdgeLoop) {
                closedXyLoop.add(point.getXy());
            }
            if (hasSelfIntersection(closedXyLoop)) {
                return false;
            }
            return Math.abs(computeSignedArea(closedXyLoop)) > 1e-10;
        }

        public final double computeSignedArea(List<XyMetricPoint> closedEdgeLoop) {
            Intrinsics.checkNotNullParameter(closedEdgeLoop, "closedEdgeLoop");
            // Shoelace formula over consecutive pairs, halved. The loop must be closed for the
            // last edge to count. The unit square (0,0), (1,0), (1,1), (0,1), (0,0) gives terms 0,
            // 1, 1, 0, so the result is 2 / 2 = 1. An empty or single-point list gives 0.
            Iterator<XyMetricPoint> iterator = closedEdgeLoop.iterator();
            List<Double> terms;
            if (!iterator.hasNext()) {
                terms = CollectionsKt.emptyList();
            } else {
                terms = new ArrayList<Double>();
                XyMetricPoint previous = iterator.next();
                while (iterator.hasNext()) {
                    XyMetricPoint current = iterator.next();
                    terms.add(Double.valueOf(previous.getX() * current.getY() - current.getX() * previous.getY()));
                    previous = current;
                }
            }
            return CollectionsKt.sumOfDouble(terms) / 2.0;
        }
    }

}
