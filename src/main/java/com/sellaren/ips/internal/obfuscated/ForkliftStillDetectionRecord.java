/*
 * Holds one still-detection event (a time in seconds, a stillness value and a three-axis
 * acceleration vector) tagged FORKLIFT_STILL_DETECTION, and converts it to and from JSON.
 * writeJson hands the record to a new ForkliftStillDetectionAdapter, which writes the five fields
 * in declaration order. On read, the adapter fills nullable boxes through readField, validate
 * requires all five, and getCreate unboxes them into a new immutable record. It carries a single
 * time in seconds and no millisecond timestamp.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ForkliftStillDetectionRecord implements JsonEntity, ForkliftRecord {

    public static final Companion Companion = new Companion(null);

    /**
     * Read and written only under the key timeInSec; unlike the motion-change adapter, there is no
     * relativeTimeInSec alias here.
     */
    private final double timeInSec;

    private final double stillMeasure;

    private final double stillAccVectorX;

    private final double stillAccVectorY;

    private final double stillAccVectorZ;

    /**
     * The same constant for every instance; it takes no part in equals, hashCode or toString.
     */
    private final RecordType type = RecordType.FORKLIFT_STILL_DETECTION;

    @Override
    public RecordType getType() {
        return this.type;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        // A new adapter per call keeps any read state out of the output.
        new ForkliftStillDetectionAdapter().writeRecord(jg, this);
    }

    public final double getTimeInSec() {
        return this.timeInSec;
    }

    public final double getStillMeasure() {
        return this.stillMeasure;
    }

    public final double getStillAccVectorX() {
        return this.stillAccVectorX;
    }

    public final double getStillAccVectorY() {
        return this.stillAccVectorY;
    }

    public final double getStillAccVectorZ() {
        return this.stillAccVectorZ;
    }

    /**
     * Takes primitives only, so there is nothing to null-check; no range is enforced on the
     * stillness value or the vector.
     */
    public ForkliftStillDetectionRecord(double timeInSec, double stillMeasure, double stillAccVectorX, double stillAccVectorY, double stillAccVectorZ) {
        this.timeInSec = timeInSec;
        this.stillMeasure = stillMeasure;
        this.stillAccVectorX = stillAccVectorX;
        this.stillAccVectorY = stillAccVectorY;
        this.stillAccVectorZ = stillAccVectorZ;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForkliftStillDetectionRecord) {
                ForkliftStillDetectionRecord other = (ForkliftStillDetectionRecord) o;
                // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0 in each of the
                // five fields.
                return Double.compare(this.timeInSec, other.timeInSec) == 0 && Double.compare(this.stillMeasure, other.stillMeasure) == 0 && Double.compare(this.stillAccVectorX, other.stillAccVectorX) == 0 && Double.compare(this.stillAccVectorY, other.stillAccVectorY) == 0 && Double.compare(this.stillAccVectorZ, other.stillAccVectorZ) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Chains the five folded double hashes as ((((h1 * 31 + h2) * 31 + h3) * 31 + h4) * 31 +
        // h5). Example: all fields 0.0 give 0, while the same record with stillAccVectorZ -0.0
        // gives Integer.MIN_VALUE, matching equals telling the two apart.
        int result = (((((int) (Double.doubleToLongBits(this.timeInSec) ^ Double.doubleToLongBits(this.timeInSec) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillMeasure) ^ Double.doubleToLongBits(this.stillMeasure) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillAccVectorX) ^ Double.doubleToLongBits(this.stillAccVectorX) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillAccVectorY) ^ Double.doubleToLongBits(this.stillAccVectorY) >>> 32)) * 31 + (int) (Double.doubleToLongBits(this.stillAccVectorZ) ^ Double.doubleToLongBits(this.stillAccVectorZ) >>> 32);
        return result;
    }

    public String toString() {
        return "ForkliftStillDetectionRecord(timeInSec=" + this.timeInSec + ", stillMeasure=" + this.stillMeasure + ", stillAccVectorX=" + this.stillAccVectorX + ", stillAccVectorY=" + this.stillAccVectorY + ", stillAccVectorZ=" + this.stillAccVectorZ + ")";
    }

    /**
     * Used to create instances of type [ForkliftStillDetectionRecord].
     */
    public static final class ForkliftStillDetectionAdapter extends JsonSerializer {

        /**
         * Null until readField sees the key; an adapter instance is the builder for one record.
         */
        private Double timeInSec;

        private Double stillMeasure;

        private Double stillAccVectorX;

        private Double stillAccVectorY;

        private Double stillAccVectorZ;

        /**
         * Every one of the five values is required; a box left null makes checkNotNull fail, so
         * validate should have reported the gap first.
         */
        public ForkliftStillDetectionRecord getCreate() {
            Double timeInSec = this.timeInSec;
            Intrinsics.checkNotNull(timeInSec);
            double timeInSecValue = timeInSec.doubleValue();
            Double stillMeasure = this.stillMeasure;
            Intrinsics.checkNotNull(stillMeasure);
            double stillMeasureValue = stillMeasure.doubleValue();
            Double stillAccVectorX = this.stillAccVectorX;
            Intrinsics.checkNotNull(stillAccVectorX);
            double stillAccVectorXValue = stillAccVectorX.doubleValue();
            Double stillAccVectorY = this.stillAccVectorY;
            Intrinsics.checkNotNull(stillAccVectorY);
            double stillAccVectorYValue = stillAccVectorY.doubleValue();
            Double stillAccVectorZ = this.stillAccVectorZ;
            Intrinsics.checkNotNull(stillAccVectorZ);
            double stillAccVectorZValue = stillAccVectorZ.doubleValue();
            ForkliftStillDetectionRecord record = new ForkliftStillDetectionRecord(timeInSecValue, stillMeasureValue, stillAccVectorXValue, stillAccVectorYValue, stillAccVectorZValue);
            return record;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity obj) throws IOException {
            // The cast is unchecked; another JsonEntity type throws ClassCastException.
            writeRecord(jg, (ForkliftStillDetectionRecord) obj);
        }

        /**
         * Writes the five keys in declaration order without opening an object; readField accepts
         * them in any order.
         */
        public void writeRecord(JsonWriter jg, ForkliftStillDetectionRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeField("timeInSec", obj.getTimeInSec());
            jg.writeField("stillMeasure", obj.getStillMeasure());
            jg.writeField("stillAccVectorX", obj.getStillAccVectorX());
            jg.writeField("stillAccVectorY", obj.getStillAccVectorY());
            jg.writeField("stillAccVectorZ", obj.getStillAccVectorZ());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // Switches on the key's hash and then confirms with equals, so the three
            // stillAccVector keys, which differ only in their last letter, each match only their
            // own field.
            switch(namefield.hashCode()) {
                case -1715024004:
                    if (namefield.equals("stillAccVectorX")) {
                        this.stillAccVectorX = jp.readDouble();
                        return true;
                    }
                    break;
                case -1715024003:
                    if (namefield.equals("stillAccVectorY")) {
                        this.stillAccVectorY = jp.readDouble();
                        return true;
                    }
                    break;
                case -1715024002:
                    if (namefield.equals("stillAccVectorZ")) {
                        this.stillAccVectorZ = jp.readDouble();
                        return true;
                    }
                    break;
                case 16145951:
                    if (namefield.equals("timeInSec")) {
                        this.timeInSec = jp.readDouble();
                        return true;
                    }
                    break;
                case 428977814:
                    if (namefield.equals("stillMeasure")) {
                        this.stillMeasure = jp.readDouble();
                        return true;
                    }
            }

            // Unknown keys are left unread in jp and reported with false.
            return false;
        }

        @Override
        public void validate() {
            try {
                Double timeInSec = this.timeInSec;
                String message;
                if (timeInSec == null) {
                    message = "timeInSec field is missing";
                    throw (Throwable) (new MissingFieldException(message));
                } else {
                    timeInSec.doubleValue();
                    Double stillMeasure = this.stillMeasure;
                    if (stillMeasure == null) {
                        message = "stillMeasure field is missing";
                        throw (Throwable) (new MissingFieldException(message));
                    } else {
                        stillMeasure.doubleValue();
                        Double stillAccVectorX = this.stillAccVectorX;
                        if (stillAccVectorX == null) {
                            message = "stillAccVectorX field is missing";
                            throw (Throwable) (new MissingFieldException(message));
                        } else {
                            stillAccVectorX.doubleValue();
                            Double stillAccVectorY = this.stillAccVectorY;
                            if (stillAccVectorY == null) {
                                message = "stillAccVectorY field is missing";
                                throw (Throwable) (new MissingFieldException(message));
                            } else {
                                stillAccVectorY.doubleValue();
                                Double stillAccVectorZ = this.stillAccVectorZ;
                                if (stillAccVectorZ == null) {
                                    message = "stillAccVectorZ field is missing";
                                    throw (Throwable) (new MissingFieldException(message));
                                } else {
                                    stillAccVectorZ.doubleValue();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable thrown) {
                // Rethrows the MissingFieldException unwrapped through a method that declares no
                // checked exceptions.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<ForkliftStillDetectionRecord> adapter() {
            // A fresh adapter with every box null.
            return new ForkliftStillDetectionAdapter();
        }

        @Override
        public JsonEntity create() {
            // Returns getCreate's record typed as JsonEntity.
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
