/*
 * Holds one immutable motion-change sample of a forklift (a millisecond timestamp, a relative
 * time, an interval, a three-axis velocity change, a stillness value and a heading change in
 * radians) and converts it to and from JSON. Writing goes writeJson → a fresh
 * ForkliftMotionChangeAdapter → writeRecord, which emits all eight fields in a fixed order.
 * Reading uses an adapter as a mutable builder: readField stores each recognised key into a
 * nullable box, validate rejects a missing required field, and getCreate unboxes the values into a
 * new record. timeMillis1970 and stillMeasure are optional on read and become -1 when absent.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ForkliftMotionChangeRecord implements JsonEntity, ForkliftRecord {
    public static final Companion Companion = new Companion(null);
    /**
     * The same constant for every instance, so getType reports FORKLIFT_MOTION_CHANGE whatever the
     * field values are; it takes no part in equals, hashCode or toString.
     */
    private final RecordType type = RecordType.FORKLIFT_MOTION_CHANGE;
    /**
     * Holds -1 in a record built by the adapter when the JSON had no timeMillis1970 key; the
     * record itself cannot tell that default from a real value.
     */
    private final long timeMillis1970;
    private final double relativeTimeInSec;
    private final double timeIntervalInSec;
    private final double velocityChangeX;
    private final double velocityChangeY;
    private final double velocityChangeZ;
    private final double stillMeasure;
    private final double headingChangeInRad;

    @Override
    public RecordType getType() {
        return this.type;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        // A new adapter per call, so no builder state left over from an earlier read can reach the
        // output; writeRecord only reads this record's getters.
        new ForkliftMotionChangeAdapter().writeRecord(jg, this);
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final double getTimeIntervalInSec() {
        return this.timeIntervalInSec;
    }

    public final double getVelocityChangeX() {
        return this.velocityChangeX;
    }

    public final double getVelocityChangeY() {
        return this.velocityChangeY;
    }

    public final double getVelocityChangeZ() {
        return this.velocityChangeZ;
    }

    public final double getStillMeasure() {
        return this.stillMeasure;
    }

    public final double getHeadingChangeInRad() {
        return this.headingChangeInRad;
    }

    /**
     * Every argument is a primitive, so nothing is null-checked or range-checked; -1 defaults, NaN
     * or negative intervals are stored exactly as given.
     */
    public ForkliftMotionChangeRecord(long timeMillis1970, double relativeTimeInSec, double timeIntervalInSec, double velocityChangeX, double velocityChangeY, double velocityChangeZ, double stillMeasure, double headingChangeInRad) {
        super();
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.timeIntervalInSec = timeIntervalInSec;
        this.velocityChangeX = velocityChangeX;
        this.velocityChangeY = velocityChangeY;
        this.velocityChangeZ = velocityChangeZ;
        this.stillMeasure = stillMeasure;
        this.headingChangeInRad = headingChangeInRad;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForkliftMotionChangeRecord) {
                ForkliftMotionChangeRecord other = (ForkliftMotionChangeRecord) o;
                // Doubles are compared with Double.compare rather than ==, so two records holding
                // NaN in the same field are equal, while 0.0 and -0.0 count as different; hashCode
                // uses doubleToLongBits, which draws the same distinctions.
                if (this.timeMillis1970 == other.timeMillis1970 && Double.compare(this.relativeTimeInSec, other.relativeTimeInSec) == 0 && Double.compare(this.timeIntervalInSec, other.timeIntervalInSec) == 0 && Double.compare(this.velocityChangeX, other.velocityChangeX) == 0 && Double.compare(this.velocityChangeY, other.velocityChangeY) == 0 && Double.compare(this.velocityChangeZ, other.velocityChangeZ) == 0 && Double.compare(this.stillMeasure, other.stillMeasure) == 0 && Double.compare(this.headingChangeInRad, other.headingChangeInRad) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds each 64-bit value to 32 bits by XOR-ing its high and low halves, then combines
        // them as result * 31 + next in field order; spreading the 31 across the steps as here
        // gives the same number. Example: relativeTimeInSec 0.0 has bits 0 and folds to 0, while
        // -0.0 has only the sign bit set and folds to Integer.MIN_VALUE, in line with equals
        // treating them as different.
        long bits = this.timeMillis1970;
        int result = ((int)(bits ^ bits >>> 32)) * 31;
        bits = Double.doubleToLongBits(this.relativeTimeInSec);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.timeIntervalInSec);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.velocityChangeX);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.velocityChangeY);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.velocityChangeZ);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.stillMeasure);
        result = 31 * (result + (int)(bits ^ bits >>> 32));
        bits = Double.doubleToLongBits(this.headingChangeInRad);
        return result + (int)(bits ^ bits >>> 32);
    }

    /**
     * Lists all eight fields in declaration order; the record type is left out.
     */
    public String toString() {
        return "ForkliftMotionChangeRecord(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", timeIntervalInSec=" + this.timeIntervalInSec + ", velocityChangeX=" + this.velocityChangeX + ", velocityChangeY=" + this.velocityChangeY + ", velocityChangeZ=" + this.velocityChangeZ + ", stillMeasure=" + this.stillMeasure + ", headingChangeInRad=" + this.headingChangeInRad + ")";
    }

    /**
     * Used to create instances of type [ForkliftMotionChangeRecord].
     */
    public static final class ForkliftMotionChangeAdapter extends JsonSerializer {
        /**
         * Boxed so that null means the key has not been read; nothing ever clears these, so an
         * adapter instance holds the state of one object, and reading a second object into it
         * would carry values over.
         */
        private Long timeMillis1970;
        private Double relativeTimeInSec;
        private Double timeIntervalInSec;
        private Double velocityChangeX;
        private Double velocityChangeY;
        private Double velocityChangeZ;
        private Double stillMeasure;
        private Double headingChangeInRad;

        /**
         * Unboxes the collected values into a record. Six fields must have been read or
         * Intrinsics.checkNotNull fails; timeMillis1970 and stillMeasure fall back to -1. Example:
         * JSON holding only timeInSec 2.5, timeIntervalInSec, the three velocity changes and
         * headingChangeInRad yields relativeTimeInSec 2.5, timeMillis1970 -1 and stillMeasure
         * -1.0.
         */
        public ForkliftMotionChangeRecord getCreate() {
            Long timeMillis1970 = this.timeMillis1970;
            long timeMillis1970Value = timeMillis1970 != null ? timeMillis1970.longValue() : -1L;
            Double relativeTimeInSec = this.relativeTimeInSec;
            Intrinsics.checkNotNull(relativeTimeInSec);
            double relativeTimeInSecValue = relativeTimeInSec.doubleValue();
            Double timeIntervalInSec = this.timeIntervalInSec;
            Intrinsics.checkNotNull(timeIntervalInSec);
            double timeIntervalInSecValue = timeIntervalInSec.doubleValue();
            Double velocityChangeX = this.velocityChangeX;
            Intrinsics.checkNotNull(velocityChangeX);
            double velocityChangeXValue = velocityChangeX.doubleValue();
            Double velocityChangeY = this.velocityChangeY;
            Intrinsics.checkNotNull(velocityChangeY);
            double velocityChangeYValue = velocityChangeY.doubleValue();
            Double velocityChangeZ = this.velocityChangeZ;
            Intrinsics.checkNotNull(velocityChangeZ);
            double velocityChangeZValue = velocityChangeZ.doubleValue();
            Double stillMeasure = this.stillMeasure;
            double stillMeasureValue = stillMeasure != null ? stillMeasure.doubleValue() : -1.0D;
            Double headingChangeInRad = this.headingChangeInRad;
            Intrinsics.checkNotNull(headingChangeInRad);
            double headingChangeInRadValue = headingChangeInRad.doubleValue();
            return new ForkliftMotionChangeRecord(timeMillis1970Value, relativeTimeInSecValue, timeIntervalInSecValue, velocityChangeXValue, velocityChangeYValue, velocityChangeZValue, stillMeasureValue, headingChangeInRadValue);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity obj) throws IOException {
            // The cast is unchecked, so passing any JsonEntity other than this record type throws
            // ClassCastException.
            writeRecord(jg, (ForkliftMotionChangeRecord) obj);
        }

        /**
         * Writes the fields as key/value pairs and opens or closes nothing itself. timeMillis1970
         * and stillMeasure are always written, even when they hold the -1 default, so after a
         * round trip they read back as -1 and not as absent keys.
         */
        public void writeRecord(JsonWriter jg, ForkliftMotionChangeRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeField("timeMillis1970", obj.getTimeMillis1970());
            jg.writeField("relativeTimeInSec", obj.getRelativeTimeInSec());
            jg.writeField("timeIntervalInSec", obj.getTimeIntervalInSec());
            jg.writeField("velocityChangeX", obj.getVelocityChangeX());
            jg.writeField("velocityChangeY", obj.getVelocityChangeY());
            jg.writeField("velocityChangeZ", obj.getVelocityChangeZ());
            jg.writeField("stillMeasure", obj.getStillMeasure());
            jg.writeField("headingChangeInRad", obj.getHeadingChangeInRad());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            switch (namefield) {
                // "timeInSec" is also read as the relative time
                case "timeInSec":
                // If a document carries both timeInSec and relativeTimeInSec, the later one wins;
                // writeRecord only ever emits relativeTimeInSec.
                case "relativeTimeInSec":
                    this.relativeTimeInSec = jp.readDouble();
                    return true;
                case "stillMeasure":
                    this.stillMeasure = jp.readDouble();
                    return true;
                case "velocityChangeX":
                    this.velocityChangeX = jp.readDouble();
                    return true;
                case "velocityChangeY":
                    this.velocityChangeY = jp.readDouble();
                    return true;
                case "velocityChangeZ":
                    this.velocityChangeZ = jp.readDouble();
                    return true;
                case "timeIntervalInSec":
                    this.timeIntervalInSec = jp.readDouble();
                    return true;
                case "timeMillis1970":
                    this.timeMillis1970 = jp.readLong();
                    return true;
                case "headingChangeInRad":
                    this.headingChangeInRad = jp.readDouble();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void validate() {
            try {
                Double value = this.relativeTimeInSec;
                String message;
                if (value == null) {
                    message = "relativeTimeInSec field is missing";
                    throw (Throwable) (new MissingFieldException(message));
                } else {
                    // The unboxed value is discarded; the call only touches a value already known
                    // to be non-null.
                    value.doubleValue();
                    value = this.timeIntervalInSec;
                    if (value == null) {
                        message = "timeIntervalInSec field is missing";
                        throw (Throwable) (new MissingFieldException(message));
                    } else {
                        value.doubleValue();
                        value = this.velocityChangeX;
                        if (value == null) {
                            message = "velocityChangeX field is missing";
                            throw (Throwable) (new MissingFieldException(message));
                        } else {
                            value.doubleValue();
                            value = this.velocityChangeY;
                            if (value == null) {
                                message = "velocityChangeY field is missing";
                                throw (Throwable) (new MissingFieldException(message));
                            } else {
                                value.doubleValue();
                                value = this.velocityChangeZ;
                                if (value == null) {
                                    message = "velocityChangeZ field is missing";
                                    throw (Throwable) (new MissingFieldException(message));
                                } else {
                                    value.doubleValue();
                                    value = this.headingChangeInRad;
                                    if (value == null) {
                                        message = "headingChangeInRad field is missing";
                                        throw (Throwable) (new MissingFieldException(message));
                                    } else {
                                        value.doubleValue();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable thrown) {
                // The MissingFieldException leaves validate unwrapped, even though validate
                // declares no checked exceptions.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<ForkliftMotionChangeRecord> adapter() {
            // Returns a fresh adapter with every box null, so each new read starts from empty
            // state.
            return new ForkliftMotionChangeAdapter();
        }

        @Override
        public JsonEntity create() {
            // Delegates to getCreate and returns the same record typed as JsonEntity.
            return getCreate();
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable is rethrown unchanged.
            // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
            // method never returns.
            throw (T) thrown;
        }
    }

    /**
     * Has no members; the constructor taking a DefaultConstructorMarker only forwards to the
     * private one, which lets the static Companion field be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
