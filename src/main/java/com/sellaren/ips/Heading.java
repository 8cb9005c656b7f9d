/*
 * Pairs an angle in degrees with its time, and compares headings by both.
 */
package com.sellaren.ips;

import java.util.Date;
import java.util.Objects;

/**
 * A heading in degrees and the time it was estimated.
 */
public final class Heading {
    private final double angle;
    private final Date time;

    public Heading(double angle, Date time) {
        this.angle = angle;
        this.time = time;
    }

    public double getAngle() {
        return this.angle;
    }

    public Date getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Heading)) {
            return false;
        }
        Heading other = (Heading) o;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which matches the boxed Double hash in hashCode. So an angle of 0.0 and one of -0.0 at
        // the same time are different headings.
        return Double.compare(this.angle, other.angle) == 0 && Objects.equals(this.time, other.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.angle, this.time);
    }

    @Override
    public String toString() {
        return "Heading(angle=" + this.angle + ", time=" + this.time + ")";
    }
}
