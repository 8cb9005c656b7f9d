/*
 * Groups one scan's BLE measurements under a millisecond time and a seconds time. It identifies
 * itself by a fixed record type read from a static constant. The nested Adapter writes the two
 * times as numbers and the measurements as a named array through ForkliftBleMeasurement's adapter.
 * It reads them back by field name, validates that all three are present, and builds the record.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

/**
 * Contains a list of radio id and rssi measurements.
 */
public final class ForkliftBleScanRecord implements JsonEntity, ForkliftRecord {
    private final long timeMillis1970;

    private final double timeInSec;

    private final List<ForkliftBleMeasurement> measurements;

    /**
     * Copied from the static RECORD_TYPE in the constructor; class initialization sets that
     * constant before any instance exists, so every record reports FORKLIFT_BLE.
     */
    private final RecordType recordType;

    @Override
    public RecordType getType() {
        return this.recordType;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new Adapter()).writeFields(jg, this);
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getTimeInSec() {
        return this.timeInSec;
    }

    public final List<ForkliftBleMeasurement> getMeasurements() {
        return this.measurements;
    }

    @Override
    public String toString() {
        return "ForkliftBleScanRecord(timeMillis1970=" + this.timeMillis1970 + ", timeInSec=" + this.timeInSec + ", measurements=" + this.measurements + ")";
    }

    @Override
    public int hashCode() {
        int result = 0;
        long timeMillis = this.timeMillis1970;
        result = result * 31 + (int)(timeMillis ^ timeMillis >>> 32);
        long timeInSecBits = Double.doubleToLongBits(this.timeInSec);
        // The shift binds tighter than XOR, so this folds the high half into the low half exactly
        // as the millisecond line above does.
        result = result * 31 + (int)(timeInSecBits >>> 32 ^ timeInSecBits);
        List<ForkliftBleMeasurement> measurements = this.measurements;
        // List.hashCode combines element hashes in order, so the same measurements in a different
        // order usually hash differently.
        result = result * 31 + (measurements != null ? measurements.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForkliftBleScanRecord) {
                ForkliftBleScanRecord record = (ForkliftBleScanRecord)other;
                // List.equals compares element by element in order, so two scans holding the same
                // measurements in a different order are not equal.
                if (this.timeMillis1970 == record.timeMillis1970 && Double.compare(this.timeInSec, record.timeInSec) == 0 && Intrinsics.areEqual(this.measurements, record.measurements)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }


    public ForkliftBleScanRecord(long timeMillis1970, double timeInSec, List<ForkliftBleMeasurement> measurements) {
        // Only the list is null-checked, and it is stored as given, without a copy.
        Intrinsics.checkNotNullParameter(measurements, "measurements");
        this.timeMillis1970 = timeMillis1970;
        this.timeInSec = timeInSec;
        this.measurements = measurements;
        this.recordType = (RecordType) RECORD_TYPE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final class Adapter extends JsonSerializer {
        private Long timeMillis1970;
        private Double timeInSec;
        private List<ForkliftBleMeasurement> measurements;

        @Override
        public JsonEntity create() {
            return (JsonEntity)this.build();
        }

        public ForkliftBleScanRecord build() {
            Long timeMillisValue = this.timeMillis1970;
            Intrinsics.checkNotNull(timeMillisValue);

            long timeMillis = timeMillisValue;
            Double timeInSecValue = this.timeInSec;
            Intrinsics.checkNotNull(timeInSecValue);

            double timeInSec = timeInSecValue;
            List<ForkliftBleMeasurement> measurements = this.measurements;
            Intrinsics.checkNotNull(measurements);

            return new ForkliftBleScanRecord(timeMillis, timeInSec, measurements);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity p) throws IOException {
            this.writeFields(jg, (ForkliftBleScanRecord)p);
        }

        public void writeFields(JsonWriter jg, ForkliftBleScanRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeNumberField("timeMillis1970", obj.getTimeMillis1970());
            // After the two times, the measurement list is handed to ForkliftBleMeasurement's
            // adapter to be written under the name "measurements".
            jg.writeNumberField("timeInSec", obj.getTimeInSec());
            (new ForkliftBleMeasurement.Adapter()).writeNamedArray(jg, obj.getMeasurements(), "measurements");
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // The name's hashCode picks a branch, and equals then confirms the exact name, so any
            // name that fails the equals check also returns false.
            int hashCode = namefield.hashCode();
            if (hashCode != -362243017) {
                if (hashCode != 16145951) {
                    if (hashCode != 1492909300 || !namefield.equals("timeMillis1970")) {
                        return false;
                    }

                    this.timeMillis1970 = jp.getValueAsLong();
                    return true;
                } else if (namefield.equals("timeInSec")) {
                    this.timeInSec = jp.getValueAsDouble();
                    return true;
                } else {
                    return false;
                }
            } else if (namefield.equals("measurements")) {
                // The array elements are read with ForkliftBleMeasurement's adapter and stored as
                // the measurement list.
                this.measurements = (List)(new ForkliftBleMeasurement.Adapter()).readArray(jp);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate() {
            // Checked in the order timeMillis1970, timeInSec, measurements; only the first missing
            // field is reported, through sneakyThrow.
            Long timeMillisValue = this.timeMillis1970;
            if (this.timeMillis1970 == null) {
                throw sneakyThrow(new MissingFieldException("timeMillis1970 field is missing"));
            } else {
                timeMillisValue.longValue();
                Double timeInSecValue = this.timeInSec;
                if (this.timeInSec == null) {
                    throw sneakyThrow(new MissingFieldException("timeInSec field is missing"));
                } else {
                    timeInSecValue.doubleValue();
                    if (this.measurements == null) {
                        throw sneakyThrow(new MissingFieldException("measurements field is missing"));
                    }
                }
            }
        }

        @Override
        public JsonSerializer<ForkliftBleScanRecord> adapter() {
            return (JsonSerializer)(new Adapter());
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final Companion COMPANION = new Companion(null);
    /**
     * Declared after COMPANION, but both are static, so static initialization assigns this before
     * any constructor can read it.
     */
    private static final RecordType RECORD_TYPE = RecordType.FORKLIFT_BLE;
}
