/*
 * Records a battery status reading with its log time, and serializes it to and from JSON through
 * the nested adapter. writeJson hands the record to a fresh adapter, whose write emits two nested
 * objects, logRecordTime and batteryStatus, each filled by that type's own adapter or builder. On
 * reading, readField collects each object into a nullable adapter field, validate rejects either
 * one being missing, and create builds the record.
 */
package com.sellaren.ips.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class AndroidBatteryStatusRecord implements TypedRecord {

    private static final RecordType TYPE = RecordType.ANDROID_BATTERY_STATUS;

    @NonNull
    private final LogRecordTime logRecordTime;

    @NonNull
    private final AndroidBatteryStatus batteryStatus;

    public AndroidBatteryStatusRecord(@NonNull final LogRecordTime logRecordTime, @NonNull final AndroidBatteryStatus batteryStatus) {
        this.logRecordTime = logRecordTime;
        this.batteryStatus = batteryStatus;
    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    @Override
    public void writeJson(@NonNull final JsonWriter jg) throws IOException {
        new AndroidBatteryStatusRecordAdapter().writeTo(jg, this);
    }

    @NonNull
    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    @NonNull
    public final AndroidBatteryStatus getBatteryStatus() {
        return this.batteryStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidBatteryStatusRecord)) {
            return false;
        }

        AndroidBatteryStatusRecord that = (AndroidBatteryStatusRecord) o;

        if (!getLogRecordTime().equals(that.getLogRecordTime())) {
            return false;
        }
        // Compares the status object with its own equals; hashCode combines the same two fields
        // with the 31 multiplier, so equal records hash alike.
        return batteryStatus.equals(that.batteryStatus);
    }

    @Override
    public int hashCode() {
        int result = getLogRecordTime().hashCode();
        result = 31 * result + batteryStatus.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AndroidBatteryStatusRecord(" +
                "logRecordTime=" + logRecordTime +
                ", batteryStatus=" + batteryStatus +
                ')';
    }

    public static final class AndroidBatteryStatusRecordAdapter extends JsonSerializer<AndroidBatteryStatusRecord> {

        /**
         * Both fields stay null until their key is read, which is how validate detects an absent
         * field.
         */
        @Nullable
        private LogRecordTime logRecordTime;
        @Nullable
        private AndroidBatteryStatus batteryStatus;

        @Override
        public void validate() throws JsonParseException, ParseException {
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
            if (batteryStatus == null) {
                throw new MissingFieldException("batteryStatus field is missing");
            }
        }

        @NonNull @Override public AndroidBatteryStatusRecord create() throws JsonParseException {
            // Call only after validate has passed, since the constructor expects both values to be
            // non-null.
            return new AndroidBatteryStatusRecord(logRecordTime, batteryStatus);
        }

        @Override public void write(@NonNull final JsonWriter jg, @NonNull final AndroidBatteryStatusRecord obj) throws IOException {
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeTo(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // Uses the same open, fill, close steps as logRecordTime; the status Builder writes
            // the fields inside the object opened here.
            jg.writeObjectFieldStart("batteryStatus");
            new AndroidBatteryStatus.Builder().writeTo(jg, obj.getBatteryStatus());
            jg.writeEndObject();
        }

        @Override
        public boolean readField(@NonNull final String namefield0, @NonNull final JsonReader jp)
                throws MessageException, IOException, JsonParseException, ParseException {
            if ("logRecordTime".equals(namefield0)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("batteryStatus".equals(namefield0)) {
                // The result of the Builder's readObject is cast to AndroidBatteryStatus, so any
                // other returned type fails here with a ClassCastException.
                batteryStatus = (AndroidBatteryStatus) new AndroidBatteryStatus.Builder().readObject(jp);
            } else {
                // Unknown names return false without touching the stored fields.
                return false;
            }
            return true;
        }

        @NonNull
        @Override
        public JsonSerializer<AndroidBatteryStatusRecord> adapter() {
            // A new adapter per request keeps the values collected in one parse out of the next.
            return new AndroidBatteryStatusRecordAdapter();
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
