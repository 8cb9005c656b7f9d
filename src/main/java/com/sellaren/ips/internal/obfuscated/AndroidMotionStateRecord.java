/*
 * Records a MotionState together with a LogRecordTime. The nested Builder writes a nested
 * "logRecordTime" object and a "motionState" string holding the enum constant's name. When reading
 * it fills nullable holders for both values, validate requires both, and create builds the record.
 * equals and hashCode compare both values null-safely.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

public class AndroidMotionStateRecord implements TypedRecord {
    /**
     * Public and final; the constructor sets it and it does not change after that.
     */
    public final MotionState motionState;
    private LogRecordTime logRecordTime;

    public static final RecordType TYPE = RecordType.ANDROID_MOTION_STATE;

    @Override
    public RecordType getType() {
        return TYPE;
    }

    public AndroidMotionStateRecord(LogRecordTime logRecordTime1, MotionState motionState) {
        this.motionState = motionState;
        logRecordTime = logRecordTime1;
    }

    @Override
    public void writeJson(JsonWriter writer) throws ObservableValue, IOException {
        AndroidMotionStateRecord.Builder builder = new AndroidMotionStateRecord.Builder();
        // Resolves to the typed write overload, because this is statically an
        // AndroidMotionStateRecord.
        builder.write(writer, this);
    }

    public static class Builder extends JsonSerializer {
        private MotionState motionState = null;
        private LogRecordTime logRecordTime = null;

        public AndroidMotionStateRecord build() throws JsonParseException {
            return new AndroidMotionStateRecord(logRecordTime, motionState);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws ObservableValue, IOException {
            write(writer, (AndroidMotionStateRecord) record);
        }

        public void write(JsonWriter writer, AndroidMotionStateRecord object) throws ObservableValue, IOException {
            writer.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(writer, object.logRecordTime);
            writer.writeEndObject();
            // The enum is written by name(). readField parses it back with MotionState.valueOf, so
            // the written text must stay an exact constant name.
            writer.writeStringField("motionState", object.motionState.name());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws StreamReadException, IOException, JsonParseException {
            if ("logRecordTime".equals(namefield)) {
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                return true;
            } else if ("motionState".equals(namefield)) {
                // valueOf is case-sensitive and throws IllegalArgumentException for text that
                // names no MotionState constant.
                motionState = MotionState.valueOf(jp.getText());
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate() throws JsonParseException {
            // motionState is checked before logRecordTime, so it is the one reported when both are
            // missing.
            if (motionState == null) {
                throw new MissingFieldException("motionState field is missing");
            }
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidMotionStateRecord> adapter() {
            return new AndroidMotionStateRecord.Builder();
        }

        @Override
        public JsonEntity create() throws JsonParseException {
            return build();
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
        AndroidMotionStateRecord other = (AndroidMotionStateRecord) obj;
        // Both components are compared null-safely, so two records holding null in the same place
        // count as equal.
        if (logRecordTime == null) {
            if (other.logRecordTime != null)
                return false;
        } else if (!logRecordTime.equals(other.logRecordTime))
            return false;
        if (motionState == null) {
            if (other.motionState != null)
                return false;
        } else if (!motionState.equals(other.motionState))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard 31-based combination, with 0 standing in for a null component.
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + ((motionState == null) ? 0 : motionState.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AndroidMotionState [motionState=" + motionState + ", logRecordTime=" + logRecordTime + "]";
    }

}
