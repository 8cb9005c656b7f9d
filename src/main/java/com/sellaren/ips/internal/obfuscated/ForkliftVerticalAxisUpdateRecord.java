/*
 * Holds one immutable vertical-axis update for a forklift, with two times, a stillness value, a
 * reason string and three axis components, and converts it to and from JSON field by field.
 * Writing goes through writeJson, which hands the record to a new nested adapter that emits the
 * seven fields flat. Reading runs the other way: the adapter's readField receives each field name
 * and fills a boxed slot, validate then names the first slot still empty, and create builds the
 * record from the slots. validate must run before create, since build fails on an empty slot
 * without naming it.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ForkliftVerticalAxisUpdateRecord implements JsonEntity, ForkliftRecord {

    private final long timeMillis1970;
    private final double relativeTimeInSec;
    private final double stillMeasure;
    private final String reasonForUpdate;
    private final double verticalAxisX;
    private final double verticalAxisY;
    private final double verticalAxisZ;
    /**
     * Set only in the constructor, to FORKLIFT_VERTICAL_AXIS_UPDATE, and not part of equals,
     * hashCode, toString or the JSON output.
     */
    private final RecordType type;

    public static final Companion Companion = new Companion(null);

    public ForkliftVerticalAxisUpdateRecord(long timeMillis1970, double relativeTimeInSec, double stillMeasure, String reasonForUpdate, double verticalAxisX, double verticalAxisY, double verticalAxisZ) {
        // A null reason is rejected here, so every constructed record carries a non-null
        // reasonForUpdate.
        Intrinsics.checkNotNullParameter(reasonForUpdate, "reasonForUpdate");
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.stillMeasure = stillMeasure;
        this.reasonForUpdate = reasonForUpdate;
        this.verticalAxisX = verticalAxisX;
        this.verticalAxisY = verticalAxisY;
        this.verticalAxisZ = verticalAxisZ;
        this.type = RecordType.FORKLIFT_VERTICAL_AXIS_UPDATE;
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "jg");
        // A new adapter is made per call; write uses only its arguments, not the adapter's read
        // slots. Only the fields are emitted, with no enclosing object start or end.
        new ForkliftVerticalAxisUpdateRecordAdapter().write(jsonWriter, this);
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final double getStillMeasure() {
        return this.stillMeasure;
    }

    public final String getReasonForUpdate() {
        return this.reasonForUpdate;
    }

    public final double getVerticalAxisX() {
        return this.verticalAxisX;
    }

    public final double getVerticalAxisY() {
        return this.verticalAxisY;
    }

    public final double getVerticalAxisZ() {
        return this.verticalAxisZ;
    }

    @Override
    public RecordType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "ForkliftVerticalAxisUpdateRecord(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ", reasonForUpdate=" + this.reasonForUpdate + ", verticalAxisX=" + this.verticalAxisX + ", verticalAxisY=" + this.verticalAxisY + ", verticalAxisZ=" + this.verticalAxisZ + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits values used in hashCode, so equal records hash alike.
        if (this != obj) {
            if (obj instanceof ForkliftVerticalAxisUpdateRecord) {
                ForkliftVerticalAxisUpdateRecord forkliftVerticalAxisUpdateRecord = (ForkliftVerticalAxisUpdateRecord) obj;
                if (this.timeMillis1970 == forkliftVerticalAxisUpdateRecord.timeMillis1970) {
                    if (Double.compare(this.relativeTimeInSec, forkliftVerticalAxisUpdateRecord.relativeTimeInSec) == 0) {
                        if (Double.compare(this.stillMeasure, forkliftVerticalAxisUpdateRecord.stillMeasure) == 0 && Intrinsics.areEqual(this.reasonForUpdate, forkliftVerticalAxisUpdateRecord.reasonForUpdate)) {
                            if (Double.compare(this.verticalAxisX, forkliftVerticalAxisUpdateRecord.verticalAxisX) == 0) {
                                if (Double.compare(this.verticalAxisY, forkliftVerticalAxisUpdateRecord.verticalAxisY) == 0) {
                                    if (Double.compare(this.verticalAxisZ, forkliftVerticalAxisUpdateRecord.verticalAxisZ) == 0) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long, and each double's raw bits, is folded to an int as high word XOR low word;
        // for example timeMillis1970 = 2^32 + 5 folds to 1 ^ 5 = 4.
        long j = this.timeMillis1970;
        long doubleToLongBits = Double.doubleToLongBits(this.relativeTimeInSec);
        long doubleToLongBits2 = Double.doubleToLongBits(this.stillMeasure);
        String str = this.reasonForUpdate;
        int i = 0;
        if (str != null) {
            i = str.hashCode();
        }
        // The seven folded values are combined in field order as h = h * 31 + next, starting from
        // the timestamp, so reordering the terms changes every hash.
        return (((((((((((((int) (j ^ (j >>> 32))) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + i) * 31) + ((int) (Double.doubleToLongBits(this.verticalAxisX) ^ (Double.doubleToLongBits(this.verticalAxisX) >>> 32)))) * 31) + ((int) (Double.doubleToLongBits(this.verticalAxisY) ^ (Double.doubleToLongBits(this.verticalAxisY) >>> 32)))) * 31) + ((int) (Double.doubleToLongBits(this.verticalAxisZ) ^ (Double.doubleToLongBits(this.verticalAxisZ) >>> 32)));
    }

    /**
     * Holds no members; its one instance is the static Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Collects parsed values in boxed slots that stay null until their JSON name is seen; values
     * are never cleared, so one instance serves one record.
     */
    public static final class ForkliftVerticalAxisUpdateRecordAdapter extends JsonSerializer<ForkliftVerticalAxisUpdateRecord> {
        private Long timeMillis1970;
        private Double timeInSec;
        private Double stillMeasure;
        private String reasonForUpdate;
        private Double verticalAxisX;
        private Double verticalAxisY;
        private Double verticalAxisZ;

        /**
         * Unboxes each slot after a not-null check, so a slot left unset fails here without naming
         * the field; validate gives the named error.
         */
        public ForkliftVerticalAxisUpdateRecord build() {
            Long timeMillis1970 = this.timeMillis1970;
            Intrinsics.checkNotNull(timeMillis1970);
            long longValue = timeMillis1970;
            Double timeInSec = this.timeInSec;
            Intrinsics.checkNotNull(timeInSec);
            double doubleValue = timeInSec;
            Double stillMeasure = this.stillMeasure;
            Intrinsics.checkNotNull(stillMeasure);
            double doubleValue2 = stillMeasure;
            String reasonForUpdate = this.reasonForUpdate;
            Intrinsics.checkNotNull(reasonForUpdate);
            Double verticalAxisX = this.verticalAxisX;
            Intrinsics.checkNotNull(verticalAxisX);
            double doubleValue3 = verticalAxisX;
            Double verticalAxisY = this.verticalAxisY;
            Intrinsics.checkNotNull(verticalAxisY);
            double doubleValue4 = verticalAxisY;
            Double verticalAxisZ = this.verticalAxisZ;
            Intrinsics.checkNotNull(verticalAxisZ);
            double doubleValue5 = verticalAxisZ;
            return new ForkliftVerticalAxisUpdateRecord(longValue, doubleValue, doubleValue2, reasonForUpdate, doubleValue3, doubleValue4, doubleValue5);
        }

        @Override
        public void write(JsonWriter jsonWriter, ForkliftVerticalAxisUpdateRecord forkliftVerticalAxisUpdateRecord) throws IOException {
            Intrinsics.checkNotNullParameter(jsonWriter, "jg");
            Intrinsics.checkNotNullParameter(forkliftVerticalAxisUpdateRecord, "obj");
            jsonWriter.writeField("timeMillis1970", forkliftVerticalAxisUpdateRecord.getTimeMillis1970());
            // relativeTimeInSec is written under the key timeInSec, and readField reads that key
            // back into the matching slot, so the two names must change together.
            jsonWriter.writeField("timeInSec", forkliftVerticalAxisUpdateRecord.getRelativeTimeInSec());
            jsonWriter.writeField("stillMeasure", forkliftVerticalAxisUpdateRecord.getStillMeasure());
            jsonWriter.writeField("reasonForUpdate", forkliftVerticalAxisUpdateRecord.getReasonForUpdate());
            jsonWriter.writeField("verticalAxisX", forkliftVerticalAxisUpdateRecord.getVerticalAxisX());
            jsonWriter.writeField("verticalAxisY", forkliftVerticalAxisUpdateRecord.getVerticalAxisY());
            jsonWriter.writeField("verticalAxisZ", forkliftVerticalAxisUpdateRecord.getVerticalAxisZ());
        }

        @Override
        public boolean readField(String str, JsonReader jsonReader) throws IOException {
            Intrinsics.checkNotNullParameter(str, "namefield");
            Intrinsics.checkNotNullParameter(jsonReader, "jp");
            switch (str) {
                case "verticalAxisX":
                    this.verticalAxisX = jsonReader.getDoubleValue();
                    break;
                case "verticalAxisY":
                    this.verticalAxisY = jsonReader.getDoubleValue();
                    break;
                case "verticalAxisZ":
                    this.verticalAxisZ = jsonReader.getDoubleValue();
                    break;
                case "timeInSec":
                    this.timeInSec = jsonReader.getDoubleValue();
                    break;
                case "stillMeasure":
                    this.stillMeasure = jsonReader.getDoubleValue();
                    break;
                case "reasonForUpdate":
                    this.reasonForUpdate = jsonReader.getText();
                    break;
                case "timeMillis1970":
                    // timeMillis1970 is the only field read as a long; reasonForUpdate is read as
                    // text and all others as doubles.
                    this.timeMillis1970 = jsonReader.getLongValue();
                    break;
                default:
                    return false;
            }
            return true;
        }

        @Override
        public void validate() {
            try {
                if (this.timeMillis1970 == null) {
                    throw new MissingFieldException("timeMillis1970 field is missing");
                } else if (this.timeInSec == null) {
                    throw new MissingFieldException("timeInSec field is missing");
                } else if (this.stillMeasure == null) {
                    throw new MissingFieldException("stillMeasure field is missing");
                } else if (this.reasonForUpdate == null) {
                    throw new MissingFieldException("reasonForUpdate field is missing");
                } else if (this.verticalAxisX == null) {
                    throw new MissingFieldException("verticalAxisX field is missing");
                } else if (this.verticalAxisY == null) {
                    throw new MissingFieldException("verticalAxisY field is missing");
                } else if (this.verticalAxisZ == null) {
                    throw new MissingFieldException("verticalAxisZ field is missing");
                }
            } catch (Throwable thrown) {
                // The caught exception is passed up unchanged rather than wrapped.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<ForkliftVerticalAxisUpdateRecord> adapter() {
            return new ForkliftVerticalAxisUpdateRecordAdapter();
        }

        @Override
        public ForkliftVerticalAxisUpdateRecord create() {
            return build();
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
