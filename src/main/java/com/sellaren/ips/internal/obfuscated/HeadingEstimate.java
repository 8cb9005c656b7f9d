/*
 * Holds one heading output and converts it to and from JSON. The output has a heading in radians,
 * an optional spread, its source and the fade state after a source switch. HeadingSwitcher keeps a
 * single instance and changes it through the setters before passing it to listeners, so a listener
 * that keeps it sees later changes. The nested adapter reads fields one by one into nullable
 * holders, validate checks that every required field arrived, and create builds the estimate from
 * them. Equality and hashing cover all five fields, so two estimates that differ only in the fade
 * counter are unequal.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class HeadingEstimate implements JsonEntity {
    private double headingNedInRad;
    /**
     * Optional spread; null means unknown, and JSON output leaves the field out instead of writing
     * null.
     */
    private Double headingStdDevInRad;
    private HeadingSource headingSource;
    /**
     * Angle in radians between the last published heading and the first heading after a source
     * switch; it is faded out over the transition steps.
     */
    private double transitionDiff;
    /**
     * Fade steps already applied since the last switch; once it reaches the configured step count,
     * no offset is added.
     */
    private int transitionCounter;

    public HeadingEstimate(double headingInRad, Double headingStdDevInRad, HeadingSource headingSource,
                             int transitionCounter, double transitionDiff) {
        Intrinsics.checkNotNullParameter(headingSource, "headingSource");

        this.headingNedInRad = headingInRad;
        this.headingStdDevInRad = headingStdDevInRad;
        this.headingSource = headingSource;
        this.transitionCounter = transitionCounter;
        this.transitionDiff = transitionDiff;
    }

    /**
     * Converts radians to degrees, then passes the value and 360.0 to RecordTimes.wrap; for
     * example π/2 gives 90 and -π/2 gives -90 before wrapping.
     */
    public final double getHeadingDegrees() {
        return RecordTimes.wrap(this.headingNedInRad * 180 / Math.PI, 360.0);
    }

    public final void setHeadingNedInRad(double d) {
        this.headingNedInRad = d;
    }

    public final void setTransitionCounter(int i) {
        this.transitionCounter = i;
    }

    public final void setHeadingSource(HeadingSource headingSource2) {
        Intrinsics.checkNotNullParameter(headingSource2, "<set-?>");
        this.headingSource = headingSource2;
    }

    public final void setHeadingStdDevInRad(Double d) {
        this.headingStdDevInRad = d;
    }

    public final double getHeadingNedInRad() {
        return this.headingNedInRad;
    }

    public final void setTransitionDiff(double d) {
        this.transitionDiff = d;
    }

    public final Double getHeadingStdDevInRad() {
        return this.headingStdDevInRad;
    }

    public final HeadingSource getHeadingSource() {
        return this.headingSource;
    }

    public final int getTransitionCounter() {
        return this.transitionCounter;
    }

    /**
     * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
     * unlike ==; the optional spread is compared null-aware.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof HeadingEstimate) || Double.compare(this.headingNedInRad, ((HeadingEstimate) other).headingNedInRad) != 0 || !Intrinsics.areEqual(this.headingStdDevInRad, ((HeadingEstimate) other).headingStdDevInRad) || !Intrinsics.areEqual(this.headingSource, ((HeadingEstimate) other).headingSource) || this.transitionCounter != ((HeadingEstimate) other).transitionCounter || Double.compare(this.transitionDiff, ((HeadingEstimate) other).transitionDiff) != 0) {
                return false;
            }
        }
        return true;
    }

    public final double getTransitionDiff() {
        return this.transitionDiff;
    }

    /**
     * Mixes the five fields in the same order as equals with multiplier 31, hashing each double as
     * Double.hashCode does, so equal estimates hash alike.
     */
    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.headingNedInRad);
        Double d = this.headingStdDevInRad;
        int i = (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31 + (d != null ? d.hashCode() : 0)) * 31;
        HeadingSource headingSource2 = this.headingSource;
        int i2 = ((i + (headingSource2 != null ? headingSource2.hashCode() : 0)) * 31 + this.transitionCounter) * 31;
        long doubleToLongBits2 = Double.doubleToLongBits(this.transitionDiff);
        return i2 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    @Override
    public String toString() {
        return "HeadingSwitcherEstimate(headingNedInRad=" + this.headingNedInRad + ", headingStdDevInRad=" + this.headingStdDevInRad + ", headingSource=" + this.headingSource + ", transitionCounter=" + this.transitionCounter + ", transitionDiff=" + this.transitionDiff + ")";
    }

    /**
     * One adapter instance holds the state of one parse: readField fills the boxed fields,
     * validate rejects a missing required field, and create builds the estimate. No method here
     * clears the fields, so a reused instance would still hold values from an earlier object;
     * adapter() hands out a fresh one.
     */
    public static final class HeadingEstimateAdapter extends JsonSerializer<HeadingEstimate> {
        /**
         * Boxed so that null can mark a field not yet read.
         */
        private Double headingNedInRad;
        private Double headingStdDevInRad;
        private HeadingSource headingSource;
        private Integer transitionCounter;
        private Double transitionDiff;

        /**
         * Unboxes the four required fields and fails on any null one; headingStdDevInRad may stay
         * null and is passed through as it is.
         */
        public HeadingEstimate build3() {
            Double d2 = this.headingNedInRad;
            Intrinsics.checkNotNull(d2);
            double doubleValue = d2.doubleValue();
            Double d3 = this.headingStdDevInRad;
            HeadingSource headingSource1 = this.headingSource;
            Intrinsics.checkNotNull(headingSource1);
            HeadingSource source = headingSource1;
            Integer num = this.transitionCounter;
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            Double d4 = this.transitionDiff;
            Intrinsics.checkNotNull(d4);
            return new HeadingEstimate(doubleValue, d3, source, intValue, d4.doubleValue());
        }

        @Override
        public void write(JsonWriter jg, HeadingEstimate obj) throws IOException {
            writeEstimate(jg, (HeadingEstimate) obj);
        }

        /**
         * Writes the heading, then the spread only when it is present, the source by its key, then
         * the counter and the diff; readField accepts these same names.
         */
        public void writeEstimate(JsonWriter jg, HeadingEstimate obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.add("headingNedInRad", obj.getHeadingNedInRad());
            if (obj.getHeadingStdDevInRad() != null) {
                Double headingStdDevInRad = obj.getHeadingStdDevInRad();
                Intrinsics.checkNotNull(headingStdDevInRad);
                jg.add("headingStdDevInRad", headingStdDevInRad.doubleValue());
            }
            jg.add("headingSource", obj.getHeadingSource().getKey());
            jg.add("transitionCounter", obj.getTransitionCounter());
            jg.add("transitionDiff", obj.getTransitionDiff());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual("headingNedInRad", namefield)) {
                this.headingNedInRad = Double.valueOf(jp.nextDouble());
            } else if (Intrinsics.areEqual("headingStdDevInRad", namefield)) {
                this.headingStdDevInRad = Double.valueOf(jp.nextDouble());
            } else if (Intrinsics.areEqual("headingSource", namefield)) {
                HeadingSource.Companion companion = HeadingSource.Companion;
                String nextString = jp.nextString();
                Intrinsics.checkNotNullExpressionValue(nextString, "jp.text");
                // Key matching is case-insensitive, and an unknown key becomes UNDEFINED instead
                // of failing the read.
                this.headingSource = companion.parse(nextString);
            } else if (Intrinsics.areEqual("transitionCounter", namefield)) {
                this.transitionCounter = Integer.valueOf(jp.nextInt());
            } else if (Intrinsics.areEqual("transitionDiff", namefield)) {
                this.transitionDiff = Double.valueOf(jp.nextDouble());
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void validate() {
            try {
                if (this.headingNedInRad == null) {
                    throw new MissingFieldException("headingNedInRad field is missing");
                } else if (this.headingSource == null) {
                    throw new MissingFieldException("headingSource field is missing");
                } else if (this.transitionCounter == null) {
                    throw new MissingFieldException("transitionCounter field is missing");
                } else if (this.transitionDiff == null) {
                    throw new MissingFieldException("transitionDiff field is missing");
                }
            } catch (Throwable thrown) {
                // Rethrows the exception unchanged, so any exception, checked or not, leaves
                // unwrapped even though validate declares none.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<HeadingEstimate> adapter() {
            return new HeadingEstimateAdapter();
        }

        @Override
        public HeadingEstimate create() {
            return build3();
        }

        // Rethrows the exception without declaring it as checked
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
