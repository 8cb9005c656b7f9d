/*
 * Holds the device's thermal status alongside its log time, both required non-null, and converts
 * it to and from JSON. The nested Adapter writes the time as a nested object and the status as its
 * integer value. Reading goes through readField by name and then validate, after which
 * create/build assert that both values are present and construct the record. create and write
 * route any exception through sneakyThrow, so checked exceptions reach callers unwrapped even
 * though those two methods declare none.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Contains the thermal status of the android device.
 */
public final class AndroidThermalStatusRecord implements TypedRecord {

    public static final Companion COMPANION = new Companion(null);

    private final LogRecordTime logRecordTime;

    private final ThermalStatus thermalStatus;

    private static final RecordType RECORD_TYPE = RecordType.ANDROID_THERMAL_STATUS;

    @Override
    public RecordType getType() {
        return RECORD_TYPE;
    }

    /**
     * Both arguments pass through checkNotNullParameter, which throws on null, so the fields are
     * never null afterwards.
     */
    public AndroidThermalStatusRecord(LogRecordTime logRecordTime, ThermalStatus thermalStatus) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(thermalStatus, "thermalStatus");
        this.logRecordTime = logRecordTime;
        this.thermalStatus = thermalStatus;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new Adapter()).writeFields(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final ThermalStatus getThermalStatus() {
        return this.thermalStatus;
    }

    @Override
    public String toString() {
        return "AndroidThermalStatusRecord(logRecordTime=" + this.getLogRecordTime() + ", thermalStatus=" + this.thermalStatus + ")";
    }

    /**
     * Starts from 0, then multiplies by 31 and adds each field's hash in turn: time first, status
     * second.
     */
    @Override
    public int hashCode() {
        int result = 0;
        LogRecordTime logRecordTime = this.getLogRecordTime();
        result = result * 31 + (logRecordTime != null ? logRecordTime.hashCode() : 0);
        ThermalStatus thermalStatus = this.thermalStatus;
        result = result * 31 + (thermalStatus != null ? thermalStatus.hashCode() : 0);
        return result;
    }

    /**
     * Equal only to another AndroidThermalStatusRecord whose time and status are both equal under
     * the null-safe Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AndroidThermalStatusRecord) {
                AndroidThermalStatusRecord record = (AndroidThermalStatusRecord)other;
                if (Intrinsics.areEqual(this.getLogRecordTime(), record.getLogRecordTime()) && Intrinsics.areEqual(this.thermalStatus, record.thermalStatus)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Adapter extends JsonSerializer {
        private LogRecordTime logRecordTime;
        private ThermalStatus thermalStatus;

        /**
         * build can throw a checked JsonParseException; sneakyThrow rethrows that or any other
         * throwable unchanged, without wrapping it.
         */
        @Override
        public JsonEntity create() {
            try {
                return this.build();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public AndroidThermalStatusRecord build() throws JsonParseException {
            LogRecordTime logRecordTime = this.logRecordTime;
            Intrinsics.checkNotNull(logRecordTime);

            ThermalStatus thermalStatus = this.thermalStatus;
            Intrinsics.checkNotNull(thermalStatus);

            AndroidThermalStatusRecord record = new AndroidThermalStatusRecord(logRecordTime, thermalStatus);
            return record;
        }

        /**
         * Casts the entity to this record type, so passing any other JsonEntity throws
         * ClassCastException, which is rethrown unchanged.
         */
        @Override
        public void write(JsonWriter jg, JsonEntity p) {
            try {
                this.writeFields(jg, (AndroidThermalStatusRecord)p);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public void writeFields(JsonWriter jg, AndroidThermalStatusRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // Written as the integer from getValue; readField turns the integer back into a
            // ThermalStatus through ThermalStatus.COMPANION.fromValue.
            jg.writeNumberField("thermalStatus", obj.getThermalStatus().getValue());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // The time is handled first; any name other than the two known ones returns false so
            // the caller can deal with it.
            if (Intrinsics.areEqual("logRecordTime", namefield0)) {
                this.logRecordTime = (LogRecordTime)(new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
            } else {
                if (!Intrinsics.areEqual("thermalStatus", namefield0)) {
                    return false;
                }

                ThermalStatus.Companion companion = ThermalStatus.COMPANION;
                this.thermalStatus = companion.fromValue(jp.getValueAsInt());
            }

            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException{
            // The else-if chain checks the time first, so only the first missing field is
            // reported.
            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            } else if (this.thermalStatus == null) {
                throw new MissingFieldException("thermalStatus field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidThermalStatusRecord> adapter() {
            return (JsonSerializer)(new Adapter());
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable propagates as is. The
            // method never returns normally; the RuntimeException return type only lets callers
            // write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
