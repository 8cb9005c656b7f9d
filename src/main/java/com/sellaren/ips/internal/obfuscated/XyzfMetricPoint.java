package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Represents a point in a two-dimensional metric coordinate system (with regulary square coordinate units) on an indoor
 * floor, and additional information about its metric height.
 */
public final class XyzfMetricPoint {

    /**
     * Location x [m]
     */
    private final double x;
    /**
     * Location y [m]
     */
    private final double y;
    /**
     * metric Height [m]
     */
    private final double z;
    /**
     * Floor number object
     */
    private final FloorNr floorNr;

    /**
     * Constructor
     *
     * @param x       location x [m]
     * @param y       location y [m]
     * @param z       metric height [m]
     * @param floorNr floor number object
     */
    public XyzfMetricPoint(final double x, final double y, final double z, final FloorNr floorNr) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.floorNr = floorNr;
    }

    /**
     * Constructor
     */
    public XyzfMetricPoint(final XyfMetricPoint xyf, final double zHeight) {
        // The floor number is taken from the 2D point as it is; z comes only from zHeight, never
        // from xyf.
        this(xyf.getX(), xyf.getY(), zHeight, xyf.getFloorNr());
    }

    public static XyzfMetricPoint parse(final JsonReader jp)
            throws IOException, IterationLimitException, MissingFieldException {
        return Companion.parse(jp);
    }

    public XyfMetricPoint toXyfPoint() {
        return new XyfMetricPoint(x, y, floorNr);
    }

    public XyzMetricPoint toXyzPoint() {
        return new XyzMetricPoint(x, y, z);
    }

    /**
     * Access method of metric point coordinate x
     *
     * @return location x [m]
     */
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public FloorNr getFloorNr() {
        return floorNr;
    }

    /**
     * With includeZ false only x, y and floorNr are written. parse then reads z back as 0.0, so a
     * point with a nonzero z does not come back equal.
     */
    public void writeTo(final JsonWriter jg, final boolean includeZ) throws IOException {
        jg.writeDoubleField("x", x);
        jg.writeDoubleField("y", y);
        if (includeZ) {
            jg.writeDoubleField("z", z);
        }
        // floorNr is dereferenced here, so it must be non-null. equals and hashCode rely on the
        // same assumption.
        jg.writeIntField("floorNr", floorNr.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XyzfMetricPoint)) {
            return false;
        }

        final XyzfMetricPoint that = (XyzfMetricPoint) o;

        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0. This keeps equals
        // consistent with the doubleToLongBits values used in hashCode.
        if (Double.compare(that.x, x) != 0) {
            return false;
        }
        if (Double.compare(that.y, y) != 0) {
            return false;
        }
        if (Double.compare(that.z, z) != 0) {
            return false;
        }
        return floorNr.equals(that.floorNr);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(x);
        // Each double folds its 64 bits into 32 by XORing the high half into the low half, the
        // same way Double.hashCode does.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(z);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + floorNr.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "XyzfMetricPoint(" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", floorNr=" + floorNr +
                ')';
    }

    /**
     * Floor numbers are ignored because toXyzPoint drops them. Two points at the same x and y on
     * different floors are therefore compared as if on one floor.
     */
    public double distanceTo(final XyzfMetricPoint p) {
        return this.toXyzPoint().distance2D(p.toXyzPoint());
    }

    public static final XyzfMetricPointParser Companion = new XyzfMetricPointParser();

    public final static class XyzfMetricPointParser {
        private XyzfMetricPointParser() {
        }

        /**
         * Parses an instance of the class directly from a {@link JsonReader}.
         *
         * @param jp the (already initialized) parser that we are to use
         * @return the deserialized instance of the class
         * @throws IterationLimitException if the element has too many fields
         * @throws IOException if an i/o problem occurs while reading
         * @throws MissingFieldException if a mandatory field isn't within the input stream
         */
        public XyzfMetricPoint parse(final JsonReader jp)
                throws IOException, IterationLimitException, MissingFieldException {
            Double x = null;
            Double y = null;
            Double z = null;
            FloorNr floorNr = null;
            String propertyName;

            int parserCycle = 0;
            // Reads name/value pairs until the end of the object. jp must be positioned at the
            // object's start, before its first field.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Every field counts toward the limit, skipped unknown ones included. The 1001st
                // field raises IterationLimitException.
                if (parserCycle < 1000) {
                    parserCycle++;
                } else {
                    throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
                }

                propertyName = jp.getCurrentName();
                // Moves from the field name to its value token before the value is read.
                jp.nextToken();
                if ("floorNr".equals(propertyName)) {
                    floorNr = new FloorNr(jp.getIntValue());
                } else if ("x".equals(propertyName)) {
                    x = jp.getDoubleValue();
                } else if ("y".equals(propertyName)) {
                    y = jp.getDoubleValue();
                } else if ("z".equals(propertyName)) {
                    z = jp.getDoubleValue();
                } else if (jp.getCurrentToken() != null) {
                    jp.skipChildren();
                }
            }
            // If a field repeats, its last value wins.
            if (x == null) {
                throw new MissingFieldException("x object is missing");
            }
            if (y == null) {
                throw new MissingFieldException("y field is missing");
            }
            // z is optional and defaults to 0.0, matching writeTo with includeZ false. x, y and
            // floorNr are mandatory.
            if (z == null) {
                z = 0.0;
            }
            if (floorNr == null) {
                throw new MissingFieldException("floorNr field is missing");
            }

            return new XyzfMetricPoint(x, y, z, floorNr);
        }
    }
}
