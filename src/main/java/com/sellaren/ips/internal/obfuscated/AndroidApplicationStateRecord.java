/*
 * Records a change in the app's foreground state together with its log time, and converts it to
 * and from JSON through the nested adapter. For writing, writeJson passes the record to a fresh
 * adapter, whose write emits logRecordTime as a nested object and the state as its label. For
 * reading, each field name goes to readField, which stores the value in one of the adapter's
 * nullable fields. Then validate rejects a missing field and create builds the record. The record
 * also exposes a nanosecond timestamp, computed once from the log time.
 */
package com.sellaren.ips.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class AndroidApplicationStateRecord implements TypedRecord, TimestampedRecord {

    private static final RecordType TYPE = RecordType.ANDROID_APPLICATION_STATE;

    @NonNull
    private final LogRecordTime logRecordTime;

    @NonNull
    private final AppForegroundState applicationState;
    /**
     * Set once in the constructor from the log time's receive time, so it always matches
     * logRecordTime.
     */
    private final long timestampNanos;

    public AndroidApplicationStateRecord(@NonNull final LogRecordTime logRecordTime, @NonNull final AppForegroundState applicationState) {
        this.logRecordTime = logRecordTime;
        this.applicationState = applicationState;
        // Milliseconds since 1970 times one million gives nanoseconds: 1,500 ms becomes
        // 1,500,000,000 ns. A long holds the product for millisecond values up to about 9.2e12.
        this.timestampNanos = this.getLogRecordTime().receiveTimeMs1970 * (long) 1_000_000;
    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    @Override
    public void writeJson(@NonNull final JsonWriter jg) throws IOException {
        // A new adapter is made on every call because the adapter keeps mutable parse state in its
        // fields.
        new AndroidApplicationStateRecordAdapter().writeTo(jg, this);
    }

    @NonNull
    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    @NonNull
    public AppForegroundState getApplicationState() {
        return this.applicationState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidApplicationStateRecord)) {
            return false;
        }

        AndroidApplicationStateRecord that = (AndroidApplicationStateRecord) o;

        // Equality and hashCode use only the log time and the state; timestampNanos is left out
        // because it follows from the log time.
        if (!getLogRecordTime().equals(that.getLogRecordTime())) {
            return false;
        }
        return getApplicationState().equals(that.getApplicationState());
    }

    @Override
    public int hashCode() {
        int result = getLogRecordTime().hashCode();
        result = 31 * result + getApplicationState().hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AndroidApplicationStateRecord(" +
                "logRecordTime=" + logRecordTime +
                ", applicationState=" + applicationState +
                ')';
    }

    @Override
    public long getTimestampNanos() {
        return this.timestampNanos;
    }

    @Override
    public double getTimestampSeconds() {
        return TimestampedRecord.DefaultImpls.getTimestampSeconds(this);
    }

    public static final class AndroidApplicationStateRecordAdapter extends JsonSerializer<AndroidApplicationStateRecord> {

        /**
         * Null until readField sees the matching key; validate takes null to mean the field was
         * absent.
         */
        @Nullable
        private LogRecordTime logRecordTime = null;
        @Nullable
        private AppForegroundState applicationState = null;

        @Override
        public void validate() throws JsonParseException, ParseException {
            // The checks run in this order, so when both fields are absent the error names
            // applicationState.
            if (applicationState == null) {
                throw new MissingFieldException("applicationState field is missing");
            }
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @NonNull
        @Override
        public AndroidApplicationStateRecord create() throws JsonParseException {
            // Call only after validate has passed: the collected fields go straight into a
            // constructor whose parameters are non-null.
            return new AndroidApplicationStateRecord(
                    logRecordTime,
                    applicationState);
        }

        @Override
        public void write(@NonNull final JsonWriter jg, @NonNull final AndroidApplicationStateRecord obj) throws IOException {
            // The nested adapter writes inside the object opened here, and writeEndObject must
            // follow to close it before the next field.
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeTo(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // The state is stored as its label string, which readField turns back into a value
            // with fromLabel.
            jg.writeStringField("applicationState", obj.getApplicationState().getLabel());
        }

        @Override
        public boolean readField(@NonNull final String namefield0, @NonNull final JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            // Returns true when the name was consumed; any other name returns false and leaves the
            // adapter unchanged.
            if ("logRecordTime".equals(namefield0)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("applicationState".equals(namefield0)) {
                applicationState = AppForegroundState.COMPANION.fromLabel(jp.getText());
            } else {
                return false;
            }
            return true;
        }

        @NonNull
        @Override
        public JsonSerializer<AndroidApplicationStateRecord> adapter() {
            // Each call returns a new, empty adapter, so one parse never sees values left by
            // another.
            return new AndroidApplicationStateRecordAdapter();
        }
    }

    /**
     * Holds no state, and its private constructor makes this field the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }
}
