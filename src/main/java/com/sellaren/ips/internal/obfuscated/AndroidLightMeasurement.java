/*
 * Holds one ambient light sample: a light value, an event time and the log record time, tagged
 * ANDROID_LIGHT. The fields are public or protected and final, so other code reads them directly
 * and the object never changes. JSON output goes through LightMeasurementAdapter as a nested
 * logRecordTime object followed by eventTime and light. Reading collects those three values,
 * validates them and creates a new measurement. equals and hashCode both depend on all three
 * fields.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class AndroidLightMeasurement implements TypedRecord {

    public static final RecordType sensorType = RecordType.ANDROID_LIGHT;
    protected final LogRecordTime logRecordTime;
    public final double light;
    public final long time;

    /**
     * The constructor takes time before light and runs no null checks. Callers passing positional
     * arguments must keep that order.
     */
    public AndroidLightMeasurement(LogRecordTime logRecordTime, long time, double light) {
        this.logRecordTime = logRecordTime;
        this.light = light;
        this.time = time;
    }

    @Override
    public RecordType getType() {
        return sensorType;
    }

    /**
     * Emits fields only, so the caller opens and closes the enclosing JSON object.
     */
    @Override
    public void writeJson(JsonWriter writer) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
        (new LightMeasurementAdapter()).writeMeasurement(writer, this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AndroidLightMeasurement other = (AndroidLightMeasurement) obj;
        // Comparing raw bit patterns makes NaN equal to NaN and keeps 0.0 distinct from -0.0,
        // matching how hashCode hashes light.
        if (Double.doubleToLongBits(light) != Double.doubleToLongBits(other.light))
            return false;
        if (logRecordTime == null) {
            if (other.logRecordTime != null)
                return false;
        } else if (!logRecordTime.equals(other.logRecordTime))
            return false;
        if (time != other.time)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 1 and, for each of light, logRecordTime and time, multiplies by 31 and adds
        // the field's hash. A null logRecordTime adds 0.
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(light);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        // Folds the 64-bit time into 32 bits by XORing its upper half into its lower half.
        result = prime * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AndroidLightMeasurement [logRecordTime=" + logRecordTime + ", time=" + time
                + ", light=" + light + "]";
    }

    public static class LightMeasurementAdapter extends JsonSerializer<AndroidLightMeasurement> {
        private Long time = null;
        private Double light = null;
        private LogRecordTime logRecordTime = null;

        @Override
        public void write(JsonWriter writer, AndroidLightMeasurement model) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            writeMeasurement(writer, (AndroidLightMeasurement) model);
        }

        public void writeMeasurement(JsonWriter writer, AndroidLightMeasurement measurement)
                throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            // The nested logRecordTime object must be opened and closed around the inner adapter's
            // write so that eventTime and light stay at the outer level.
            writer.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(writer, measurement.logRecordTime);
            writer.writeEndObject();

            writer.writeField("eventTime", measurement.time);
            writer.writeField("light", measurement.light);
        }

        @Override
        public boolean readField(String fieldName, JsonReader reader)
                throws MessageException, IOException, JsonParseException, ParseException {
            // Known keys are stored and return true. Any other name returns false and stores
            // nothing.
            if ("logRecordTime".equals(fieldName)) {
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("eventTime".equals(fieldName)) {
                time = reader.getLongValue();
            } else if ("light".equals(fieldName)) {
                light = reader.getDoubleValue();
            } else {
                return false;
            }

            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // Only the first missing field is reported, checked in the order time, light,
            // logRecordTime.
            if (time == null) {
                throw new MissingFieldException("time field is missing");
            } else if (light == null) {
                throw new MissingFieldException("light field is missing");
            } else if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidLightMeasurement> adapter() {
            return new LightMeasurementAdapter();
        }

        public AndroidLightMeasurement buildLightMeasurement() throws JsonParseException {
            // Unboxing time and light throws a null-pointer error if either was never read, so
            // call this only after validate has passed.
            return new AndroidLightMeasurement(logRecordTime, time, light);
        }

        @Override
        public AndroidLightMeasurement create() throws JsonParseException {
            return buildLightMeasurement();
        }
    }
}
