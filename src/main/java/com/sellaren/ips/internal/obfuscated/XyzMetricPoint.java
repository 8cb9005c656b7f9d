/*
 * Immutable 3D metric point offering vector arithmetic and geometry. minus gives component
 * differences, which the companion's distance and angleXY both use. distance takes the length of
 * that difference through the lazily cached magnitude, while angleXY looks only at x and y. The
 * instance methods distanceTo and angleTo forward to the companion with this point first.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class XyzMetricPoint {
    public static final Companion Companion;
    /**
     * Holds the length, which is computed on the first getMagnitude call and reused afterwards;
     * equals and hashCode ignore it.
     */
    private final Lazy magnitude;

    private final double x;

    private final double y;

    private final double z;

    public XyzMetricPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.magnitude = LazyKt.lazy(new MagnitudeFunction());
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final double getZ() {
        return this.z;
    }

    public final XyMetricPoint toPoint2D() {
        return new XyMetricPoint(this.x, this.y);
    }

    /**
     * Returns a new point, leaving both operands unchanged.
     */
    public XyzMetricPoint minus(XyzMetricPoint other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return new XyzMetricPoint(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    /**
     * Lazily computes the Euclidean length of this point taken as a vector.
     */
    final class MagnitudeFunction extends Lambda implements Function0 {

        /**
         * Square root of the summed squared components, each squared through StatisticsKt.square.
         */
        public final double computeMagnitude() {
            return Math.sqrt(StatisticsKt.square((Number) Double.valueOf(getX())) + StatisticsKt.square((Number) Double.valueOf(getY())) + StatisticsKt.square((Number) Double.valueOf(getZ())));
        }

        @Override
        public  Object invoke() {
            return Double.valueOf(computeMagnitude());
        }

        MagnitudeFunction() {
            super(0);
        }
    }

    public double getMagnitude() {
        return ((Number) this.magnitude.getValue()).doubleValue();
    }

    /**
     * Ignores z by projecting both points onto the x-y plane first.
     */
    public double distance2D(XyzMetricPoint other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return toPoint2D().distanceTo(other.toPoint2D());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Direction from p1 to p2 in radians from the positive x axis, within [-π, π], ignoring z.
         * For p1 (1,1,0) and p2 (4,5,0), the difference is (3,4,0) and the angle is atan2(4,3) ≈
         * 0.927.
         */
        public final double angleXY(XyzMetricPoint p1, XyzMetricPoint p2) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            Intrinsics.checkNotNullParameter(p2, "p2");
            XyzMetricPoint diff = p2.minus(p1);
            return Math.atan2(diff.getY(), diff.getX());
        }

        public final double distance(XyzMetricPoint p1, XyzMetricPoint p2) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            Intrinsics.checkNotNullParameter(p2, "p2");
            // The difference point is new on each call, so its cached magnitude is computed afresh
            // every time.
            return p2.minus(p1).getMagnitude();
        }
    }

    public final double distanceTo(XyzMetricPoint other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Companion.distance(this, other);
    }

    public final double angleTo(XyzMetricPoint other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Companion.angleXY(this, other);
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            if ((other instanceof XyzMetricPoint) && Double.compare(this.x, ((XyzMetricPoint) other).x) == 0 && Double.compare(this.y, ((XyzMetricPoint) other).y) == 0 && Double.compare(this.z, ((XyzMetricPoint) other).z) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Double.hashCode(this.x) * 31) + Double.hashCode(this.y)) * 31) + Double.hashCode(this.z);
    }

    public String toString() {
        return "XyzMetricPoint(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
    }

    static {
        // Creates the companion when the class loads, before any distanceTo or angleTo call can
        // use it.
        Companion = new Companion(null);
    }
}
