/*
 * Holds a heading value, a PositionType status and a LogRecordTime, and is marked deprecated. The
 * nested Builder serialises these as a nested "logRecordTime" object, a "heading" number and a
 * "status" string. It reads them back field by field into nullable holders, which validate checks
 * before create builds the record. The status travels as the enum constant's name and is parsed
 * back with valueOf, so the written text must match a PositionType constant exactly.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

@Deprecated
public class AndroidHeadingRecord implements TypedRecord {
    private LogRecordTime logRecordTime;
    private double heading;
    private PositionType status;

    /**
     * The constant returned by getType for every instance.
     */
    public static final RecordType HEADING_TYPE = RecordType.ANDROID_HEADING;

    @Override
    public RecordType getType() {
        return HEADING_TYPE;
    }

    public AndroidHeadingRecord(LogRecordTime logRecordTime, double heading, PositionType status) {
        super();
        this.logRecordTime = logRecordTime;
        this.heading = heading;
        this.status = status;
    }

    @Override
    public void writeJson(JsonWriter writer) throws ObservableValue, IOException {
        AndroidHeadingRecord.Builder builder = new AndroidHeadingRecord.Builder();
        // Because this is statically an AndroidHeadingRecord, the call resolves to the typed write
        // overload rather than the JsonEntity one.
        builder.write(writer, this);
    }

    public static class Builder extends JsonSerializer {
        private LogRecordTime logRecordTime = null;
        /**
         * Unlike logRecordTime, these two holders are public. Each stays null until readField sees
         * its key.
         */
        public Double heading;
        public PositionType status;

        public AndroidHeadingRecord build() throws JsonParseException {
            return new AndroidHeadingRecord(logRecordTime, heading, status);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws ObservableValue, IOException {
            // The cast picks the typed overload. Passing a record of another class fails here with
            // ClassCastException.
            write(writer, (AndroidHeadingRecord) record);
        }

        public void write(JsonWriter writer, AndroidHeadingRecord object) throws ObservableValue, IOException {
            writer.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(writer, object.logRecordTime);
            writer.writeEndObject();
            writer.writeNumberField("heading", object.heading);
            // Writes the enum constant's name(). readField reverses this with
            // PositionType.valueOf, so the two must stay in step.
            writer.writeStringField("status", object.status.name());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws StreamReadException, IOException, JsonParseException {
            if ("logRecordTime".equals(namefield)) {
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                return true;
            } else if ("heading".equals(namefield)) {
                heading = jp.getDoubleValue();
                return true;
            } else if ("status".equals(namefield)) {
                // valueOf matches case-sensitively and throws IllegalArgumentException for text
                // that names no PositionType constant.
                status = PositionType.valueOf(jp.getText());
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate() throws JsonParseException {
            // Checked in the order heading, status, logRecordTime; only the first missing one is
            // reported.
            if (heading == null) {
                throw new MissingFieldException("heading field is missing");
            }
            if (status == null) {
                throw new MissingFieldException("status field is missing");
            }
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidHeadingRecord> adapter() {
            return new AndroidHeadingRecord.Builder();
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
        AndroidHeadingRecord other = (AndroidHeadingRecord) obj;
        // Comparing raw bits makes NaN equal to NaN and keeps 0.0 distinct from -0.0. This matches
        // the bits that hashCode uses.
        if (Double.doubleToLongBits(heading) != Double.doubleToLongBits(other.heading))
            return false;
        if (logRecordTime == null) {
            if (other.logRecordTime != null)
                return false;
        } else if (!logRecordTime.equals(other.logRecordTime))
            return false;
        if (status != other.status)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        // Hashes the same bit pattern that equals compares, so records that are equal get equal
        // hashes.
        temp = Double.doubleToLongBits(heading);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AndroidHeadingRecord [heading=" + heading + ", status=" + status + ", logRecordTime=" + logRecordTime + "]";
    }
}
