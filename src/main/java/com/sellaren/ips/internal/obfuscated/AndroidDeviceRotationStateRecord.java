/*
 * Holds one device-rotation event: an event time, an integer orientation state and a
 * LogRecordTime. The nested Builder converts it to and from JSON. Writing goes from writeJson to
 * Builder.writeRecord, which emits a nested "logRecordTime" object followed by two number fields.
 * Reading goes through readField, which stores each recognised value in a nullable boxed holder.
 * validate then rejects a builder that lacks any of the three values, and create builds the record
 * from them. equals and hashCode both cover all three values.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

public class AndroidDeviceRotationStateRecord implements TypedRecord {
    public final long eventTime;
    public final int orientationState;

    /**
     * Set only by the constructor. Unlike the other two values it is private, so JSON writing
     * reaches it through the nested Builder.
     */
    private LogRecordTime logRecordTime;


    /**
     * Shared by every instance and returned unchanged by getType.
     */
    public static final RecordType TYPE = RecordType.ANDROID_DEVICE_ROTATION_STATE;

    @Override
    public RecordType getType() {
        return TYPE;
    }

    public AndroidDeviceRotationStateRecord(LogRecordTime logRecordTime1, long eventTime, int orientationState) {
        logRecordTime = logRecordTime1;
        this.orientationState = orientationState;
        this.eventTime = eventTime;
    }


    @Override
    public void writeJson(JsonWriter writer) throws ObservableValue, IOException {
        // A fresh Builder is made on each call, so no parse state is carried between writes;
        // writeRecord reads only the record passed in.
        AndroidDeviceRotationStateRecord.Builder builder = new AndroidDeviceRotationStateRecord.Builder();
        builder.writeRecord(writer, this);
    }

    /**
     * Each holder starts as null, meaning "not yet read". validate relies on that null to detect a
     * missing field.
     */
    public static class Builder extends JsonSerializer {
        private LogRecordTime logRecordTime = null;
        private Long eventTime = null;
        private Integer orientationState = null;

        public AndroidDeviceRotationStateRecord build32() throws JsonParseException {
            return new AndroidDeviceRotationStateRecord(logRecordTime, eventTime, orientationState);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws ObservableValue, IOException {
            writeRecord(writer, (AndroidDeviceRotationStateRecord) record);
        }

        public void writeRecord(JsonWriter writer, AndroidDeviceRotationStateRecord object) throws ObservableValue, IOException {
            // The caller opens and closes the "logRecordTime" object, so the adapter's output
            // lands between those two calls. Removing either call would leave the JSON unbalanced.
            writer.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(writer, object.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("eventTime", object.eventTime);
            writer.writeNumberField("orientationState", object.orientationState);
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws StreamReadException, IOException, JsonParseException {
            if ("logRecordTime".equals(namefield)) {
                // The adapter reads the whole nested object from the reader's current position and
                // returns it as a LogRecordTime.
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                return true;
            } else if ("eventTime".equals(namefield)) {
                eventTime = jp.getLongValue();
                return true;
            } else if ("orientationState".equals(namefield)) {
                orientationState = jp.getIntValue();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate() throws JsonParseException {
            // The checks run in a fixed order. For example, if both orientationState and
            // logRecordTime are absent, only "orientationState field is missing" is reported.
            if (orientationState == null) {
                throw new MissingFieldException("orientationState field is missing");
            }
            if (eventTime == null) {
                throw new MissingFieldException("eventTime field is missing");
            }
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidDeviceRotationStateRecord> adapter() {
            // Returns a new, empty Builder, so each parse starts with all three holders null.
            return new AndroidDeviceRotationStateRecord.Builder();
        }

        @Override
        public JsonEntity create() throws JsonParseException {
            // validate checks exactly the three values that build32 passes on, so validate is
            // expected to have passed before this runs.
            return build32();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AndroidDeviceRotationStateRecord other = (AndroidDeviceRotationStateRecord) obj;
        // The primitive eventTime and orientationState are compared by value. logRecordTime is
        // compared null-safely with equals.
        if (eventTime != other.eventTime)
            return false;
        if (logRecordTime == null) {
            if (other.logRecordTime != null)
                return false;
        } else if (!logRecordTime.equals(other.logRecordTime))
            return false;
        if (orientationState != other.orientationState)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit time into 32 bits by XOR-ing its high half into its low half. For
        // example, eventTime 4294967297 (2^32 + 1) becomes 0x100000001 ^ 0x1, which casts to the
        // int 0.
        result = prime * result + (int) (eventTime ^ (eventTime >>> 32));
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + orientationState;
        return result;
    }

}
