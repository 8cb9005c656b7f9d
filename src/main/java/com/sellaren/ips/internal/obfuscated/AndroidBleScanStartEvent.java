/*
 * Logs the start of a BLE scan, holding the scan and report lengths in seconds along with the log
 * time, and converts it to and from JSON. The nested adapter writes logRecordTime as a nested
 * object, then the two lengths as double fields, using the same key strings it matches on reading.
 * readField fills boxed Double fields, so null can mark a length never seen. validate then
 * requires all three fields before create unboxes them into the event.
 */
package com.sellaren.ips.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class AndroidBleScanStartEvent implements TypedRecord {

    private static final RecordType TYPE = RecordType.ANDROID_BLE_SCAN_START;

    @NonNull
    private final LogRecordTime logRecordTime;

    /**
     * Seconds as given by the caller, with no range check, so zero, negative or NaN values are
     * kept as they are.
     */
    private final double scanLengthSec;

    private final double reportLengthSec;

    public AndroidBleScanStartEvent(@NonNull final LogRecordTime logRecordTime,
                                    final double scanLengthSec,
                                    final double reportLengthSec) {
        this.logRecordTime = logRecordTime;
        this.scanLengthSec = scanLengthSec;
        this.reportLengthSec = reportLengthSec;
    }

    @Override public RecordType getType() {
        return TYPE;
    }

    @Override public void writeJson(@NonNull final JsonWriter jg) throws IOException {
        new AndroidBleScanStartEventAdapter().writeTo(jg, this);
    }

    @NonNull public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final double getScanLengthSec() {
        return this.scanLengthSec;
    }

    public final double getReportLengthSec() {
        return this.reportLengthSec;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidBleScanStartEvent)) {
            return false;
        }

        AndroidBleScanStartEvent that = (AndroidBleScanStartEvent) o;

        if (!getLogRecordTime().equals(that.getLogRecordTime())) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashCode below.
        if (Double.compare(that.scanLengthSec, scanLengthSec) != 0) {
            return false;
        }
        return Double.compare(that.reportLengthSec, reportLengthSec) == 0;
    }

    public int hashCode() {
        int result = getLogRecordTime().hashCode();
        // Folds the 64 IEEE bits into 32 by XORing the high and low halves, as Double.hashCode
        // does: 1.0 has the bits 0x3FF0000000000000, giving 0x3FF00000.
        long temp = Double.doubleToLongBits(scanLengthSec);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(reportLengthSec);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @NonNull public String toString() {
        return "AndroidBleScanStartEvent(" +
                "logRecordTime=" + logRecordTime +
                ", scanLengthSec=" + scanLengthSec +
                ", reportLengthSec=" + reportLengthSec +
                ')';
    }

    public static final class AndroidBleScanStartEventAdapter extends JsonSerializer<AndroidBleScanStartEvent> {

        /**
         * These keys are shared by write, readField and the missing-field messages, so changing
         * one string keeps all three in step.
         */
        private final String logRecordTimeKey = "logRecordTime";
        private final String scanLengthSecKey = "scanLengthSec";
        private final String reportLengthSecKey = "reportLengthSec";

        @Nullable
        private LogRecordTime logRecordTime;
        /**
         * Boxed so that null means the key was not read; a primitive would default to 0.0 and hide
         * a missing value.
         */
        @Nullable
        private Double scanLengthSec;
        @Nullable
        private Double reportLengthSec;

        @Override
        public void validate() throws JsonParseException, ParseException {
            if (logRecordTime == null) {
                throw new MissingFieldException(logRecordTimeKey + " field is missing");
            }
            if (scanLengthSec == null) {
                throw new MissingFieldException(scanLengthSecKey + " field is missing");
            }
            if (reportLengthSec == null) {
                throw new MissingFieldException(reportLengthSecKey + " field is missing");
            }
        }

        @NonNull @Override public AndroidBleScanStartEvent create() throws JsonParseException {
            // Unboxing the two Double fields throws a NullPointerException if validate was skipped
            // and a length is missing.
            return new AndroidBleScanStartEvent(
                    logRecordTime,
                    scanLengthSec,
                    reportLengthSec);
        }

        @Override public void write(@NonNull final JsonWriter jg, @NonNull final AndroidBleScanStartEvent obj) throws IOException {
            jg.writeObjectFieldStart(logRecordTimeKey);
            new LogRecordTime.LogRecordTimeAdapter().writeTo(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            jg.writeDoubleField(scanLengthSecKey, obj.getScanLengthSec());
            jg.writeDoubleField(reportLengthSecKey, obj.getReportLengthSec());
        }

        @Override public boolean readField(@NonNull final String namefield0, @NonNull final JsonReader jp)
                throws MessageException, IOException, JsonParseException, ParseException {
            if (namefield0.equals(logRecordTimeKey)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (namefield0.equals(scanLengthSecKey)) {
                scanLengthSec = jp.getDoubleValue();
            } else if (namefield0.equals(reportLengthSecKey)) {
                reportLengthSec = jp.getDoubleValue();
            } else {
                // Unrecognized keys return false and leave all stored values as they were.
                return false;
            }
            return true;
        }

        @NonNull @Override
        public JsonSerializer<AndroidBleScanStartEvent> adapter() {
            // Returns a fresh adapter with every field null, so each parse starts empty.
            return new AndroidBleScanStartEventAdapter();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
