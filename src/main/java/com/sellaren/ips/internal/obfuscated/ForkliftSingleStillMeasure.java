/*
 * Holds one stillness reading with its millisecond and relative timestamps and maps it to and from
 * JSON; ForkliftStillMeasureRecord embeds two of these as its minimum and maximum. The adapter
 * collects values through readField, validate requires all three, and getCreate unboxes them into
 * an immutable instance. Unlike the motion-change record, no field has a default.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ForkliftSingleStillMeasure implements JsonEntity {

    public static final Companion Companion = new Companion(null);

    private final long timeMillis1970;

    private final double relativeTimeInSec;

    private final double stillMeasure;

    public final long getTimeMillis1970() {
        return timeMillis1970;
    }

    public final double getRelativeTimeInSec() {
        return relativeTimeInSec;
    }

    public final double getStillMeasure() {
        return stillMeasure;
    }

    /**
     * No checks: all three values are primitives and are stored as given.
     */
    public ForkliftSingleStillMeasure(long timeMillis1970, double relativeTimeInSec, double stillMeasure) {
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.stillMeasure = stillMeasure;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForkliftSingleStillMeasure) {
                ForkliftSingleStillMeasure other = (ForkliftSingleStillMeasure) o;
                // Uses the same Double.compare rule as the other records: NaN equals NaN, and 0.0
                // differs from -0.0.
                return this.timeMillis1970 == other.timeMillis1970 && Double.compare(this.relativeTimeInSec, other.relativeTimeInSec) == 0 && Double.compare(this.stillMeasure, other.stillMeasure) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Computes (h(timeMillis1970) * 31 + h(relativeTimeInSec)) * 31 + h(stillMeasure), where
        // each h folds 64 bits to 32 by XOR-ing the halves. Example: timeMillis1970 1 with both
        // doubles 0.0 gives (1 * 31 + 0) * 31 + 0 = 961.
        int result = (((int) (this.timeMillis1970 ^ this.timeMillis1970 >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.relativeTimeInSec) ^ Double.doubleToLongBits(this.relativeTimeInSec) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillMeasure) ^ Double.doubleToLongBits(this.stillMeasure) >>> 32);
        return result;
    }

    public String toString() {
        return "ForkliftSingleStillMeasure(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ")";
    }

    /**
     * Used to create instances of type [ForkliftSingleStillMeasure].
     */
    public static final class ForkliftSingleStillMeasureAdapter extends JsonSerializer {

        /**
         * Null until readField sees the key; each adapter instance collects one object.
         */
        private Long timeMillis1970;

        private Double relativeTimeInSec;

        private Double stillMeasure;

        /**
         * All three values are required; any box left null makes checkNotNull fail here, while
         * validate is the step that names the missing field.
         */
        public ForkliftSingleStillMeasure getCreate() {
            Long timeMillis1970 = this.timeMillis1970;
            Intrinsics.checkNotNull(timeMillis1970);
            long timeMillis1970Value = timeMillis1970.longValue();
            Double relativeTimeInSec = this.relativeTimeInSec;
            Intrinsics.checkNotNull(relativeTimeInSec);
            double relativeTimeInSecValue = relativeTimeInSec.doubleValue();
            Double stillMeasure = this.stillMeasure;
            Intrinsics.checkNotNull(stillMeasure);
            double stillMeasureValue = stillMeasure.doubleValue();
            ForkliftSingleStillMeasure measure = new ForkliftSingleStillMeasure(timeMillis1970Value, relativeTimeInSecValue, stillMeasureValue);
            return measure;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity obj) throws IOException {
            // The cast is unchecked, so a JsonEntity of another type throws ClassCastException.
            writeRecord(jg, (ForkliftSingleStillMeasure) obj);
        }

        /**
         * Emits the three fields in order without opening an object. ForkliftStillMeasureRecord
         * reaches this code through writeNamed under the keys stillMeasureMin and stillMeasureMax.
         */
        public void writeRecord(JsonWriter jg, ForkliftSingleStillMeasure obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeField("timeMillis1970", obj.getTimeMillis1970());
            jg.writeField("relativeTimeInSec", obj.getRelativeTimeInSec());
            jg.writeField("stillMeasure", obj.getStillMeasure());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // Dispatches on the key's String.hashCode and then confirms with equals, so a
            // different key that shares a hash falls through to false instead of being read into
            // the wrong field.
            switch (namefield.hashCode()) {
            case 428977814:
                if (namefield.equals("stillMeasure")) {
                    this.stillMeasure = jp.readDouble();
                    return true;
                }
                break;
            case 500426931:
                if (namefield.equals("relativeTimeInSec")) {
                    this.relativeTimeInSec = jp.readDouble();
                    return true;
                }
                break;
            case 1492909300:
                if (namefield.equals("timeMillis1970")) {
                    this.timeMillis1970 = jp.readLong();
                    return true;
                }
            }

            // Reached for unknown keys; nothing is consumed from jp in that case.
            return false;
        }

        @Override
        public void validate() {
            try {
                Long timeMillis1970 = this.timeMillis1970;
                String message;
                if (timeMillis1970 == null) {
                    message = "timeMillis1970 field is missing";
                    throw (Throwable) (new MissingFieldException(message));
                } else {
                    timeMillis1970.longValue();
                    Double relativeTimeInSec = this.relativeTimeInSec;
                    if (relativeTimeInSec == null) {
                        message = "relativeTimeInSec field is missing";
                        throw (Throwable) (new MissingFieldException(message));
                    } else {
                        relativeTimeInSec.doubleValue();
                        Double stillMeasure = this.stillMeasure;
                        if (stillMeasure == null) {
                            message = "stillMeasure field is missing";
                            throw (Throwable) (new MissingFieldException(message));
                        } else {
                            stillMeasure.doubleValue();
                        }
                    }
                }
            } catch (Throwable thrown) {
                // Lets the checked MissingFieldException escape unwrapped from a method that
                // declares none.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<ForkliftSingleStillMeasure> adapter() {
            // A fresh adapter with empty boxes, so state from one nested read never reaches the
            // next.
            return new ForkliftSingleStillMeasureAdapter();
        }

        @Override
        public JsonEntity create() {
            return getCreate();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor; the class has no members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
