/*
 * Planar triangle in metric coordinates, defined by a base vertex and two edge vertices. The area
 * and both edge lengths from the base are derived up front. contains delegates to
 * Companion.containsPoint. shrink and grow build new triangles through expand, and
 * TriangleGeometry uses them as its inner and outer test shapes.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Triangle {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final XyMetricPoint baseMetric;
    private final XyMetricPoint edge1Metric;
    private final XyMetricPoint edge2Metric;
    /**
     * Computed by areaOf from edge1's offset from the base and from edge2. TriangleGeometry
     * compares it with 1e-10.
     */
    private final double area;
    /**
     * Length of the edge from the base to edge1Metric. shrink uses the shorter of edge1Length and
     * edge2Length to size its inset.
     */
    private final double edge1Length;
    private final double edge2Length;

    public Triangle(XyMetricPoint baseMetric, XyMetricPoint edge1Metric, XyMetricPoint edge2Metric) {
        Intrinsics.checkNotNullParameter(baseMetric, "baseMetric");
        Intrinsics.checkNotNullParameter(edge1Metric, "edge1Metric");
        Intrinsics.checkNotNullParameter(edge2Metric, "edge2Metric");
        this.baseMetric = baseMetric;
        this.edge1Metric = edge1Metric;
        this.edge2Metric = edge2Metric;
        this.area = Companion.calculateArea(companion, baseMetric, edge1Metric, edge2Metric);
        this.edge1Length = edge1Metric.minus(baseMetric).getNorm();
        this.edge2Length = edge2Metric.minus(baseMetric).getNorm();
    }

    private final Triangle expand(double extend) {
        // Each vertex receives two moveAlong shifts, one keyed to edge1Metric and one to
        // edge2Metric. The base takes −extend on both. edge1 takes +extend on its own and −extend
        // on the other, and edge2 does the mirror. A negative extend, as from shrink, flips every
        // sign.
        double negated = -extend;
        XyMetricPoint base = this.baseMetric.moveAlong(negated, this.edge1Metric).moveAlong(negated, this.edge2Metric);
        XyMetricPoint edge1 = this.edge1Metric.moveAlong(extend, this.edge1Metric).moveAlong(negated, this.edge2Metric);
        XyMetricPoint edge2 = this.edge2Metric.moveAlong(negated, this.edge1Metric).moveAlong(extend, this.edge2Metric);
        return new Triangle(base, edge1, edge2);
    }

    public final double getArea() {
        return this.area;
    }

    public final boolean contains(XyMetricPoint p) {
        Intrinsics.checkNotNullParameter(p, "p");
        return companion.containsPoint(this.baseMetric, this.edge1Metric, this.edge2Metric, p);
    }

    public final Triangle shrink() {
        // The inset is 20% of the shorter edge, capped at 1. Edges of 3 and 10 give 0.6. Edges of
        // 8 and 12 give 1.
        return this.expand(-Math.min(1.0, Math.min(this.edge1Length, this.edge2Length) * 0.2));
    }

    public final Triangle grow() {
        // The growth is a fixed 2, whatever the triangle's size.
        return this.expand(2.0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final double calculateArea(Companion companion, XyMetricPoint baseMetric, XyMetricPoint edge1Metric, XyMetricPoint edge2Metric) {
            return companion.areaOf(baseMetric, edge1Metric, edge2Metric);
        }

        private final double areaOf(XyMetricPoint baseMetric, XyMetricPoint edge1, XyMetricPoint edge2) {
            return edge1.minus(baseMetric).distanceToLine(edge2) * edge2.distanceTo(baseMetric);
        }

        public final boolean containsPoint(XyMetricPoint baseMetric, XyMetricPoint edge1Metric, XyMetricPoint edge2Metric, XyMetricPoint p) {
            Intrinsics.checkNotNullParameter(baseMetric, "baseMetric");
            Intrinsics.checkNotNullParameter(edge1Metric, "edge1Metric");
            Intrinsics.checkNotNullParameter(edge2Metric, "edge2Metric");
            Intrinsics.checkNotNullParameter(p, "p");

            // Vectoren berechnen
            XyMetricPoint edge1Dir = edge1Metric.minus(baseMetric); // Vektor von baseMetric zu edge1Metric
            XyMetricPoint edge1Unit = edge1Dir.normalize(); // Einheitsvektor von edge1Dir
            XyMetricPoint edge2Dir = edge2Metric.minus(baseMetric); // Vektor von baseMetric zu edge2Metric
            XyMetricPoint edge2Unit = edge2Dir.normalize(); // Einheitsvektor von edge2Dir
            XyMetricPoint pointVec = p.minus(baseMetric); // Vektor von baseMetric zu p

            // Skalare Projektionen berechnen
            double s = (pointVec.getX() * edge1Unit.getY() - pointVec.getY() * edge1Unit.getX()) / (edge1Unit.getX() * edge2Unit.getY() - edge1Unit.getY() * edge2Unit.getX());
            XyMetricPoint pointOnLine1 = pointVec.plus(edge2Unit.scale(s)); // Punkt auf Linie 1

            double t = (pointVec.getX() * edge2Unit.getY() - pointVec.getY() * edge2Unit.getX()) / (edge2Unit.getX() * edge1Unit.getY() - edge2Unit.getY() * edge1Unit.getX());
            XyMetricPoint pointOnLine2 = pointVec.plus(edge1Unit.scale(t)); // Punkt auf Linie 2

            // Prüfen, ob der Punkt auf der korrekten Seite liegt
            boolean pointInsideConditions = s <= 0 && t <= 0;
            boolean lineConditions = pointOnLine1.getNorm() <= edge1Dir.getNorm() && pointOnLine2.getNorm() <= edge2Dir.getNorm()
                    && (-t) / edge1Dir.getNorm() + (-s) / edge2Dir.getNorm() <= 1.0;

            return pointInsideConditions && lineConditions;
        }

    }
}
