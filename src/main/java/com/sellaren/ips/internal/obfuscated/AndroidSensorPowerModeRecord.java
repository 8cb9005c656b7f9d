/*
 * Holds one sensor power-mode change, a ProcessPriority paired with the LogRecordTime it was
 * logged at, and converts it to and from JSON. The nested Adapter handles both directions.
 * writeFields emits the time as a nested object followed by the mode's constant name. readField
 * collects the two fields by name, validate checks that both arrived, and create/build construct
 * the record. Both timestamp getters scale logRecordTime.receiveTimeMs1970 as milliseconds.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * Stores information that the sensor power mode has changed
 *
 */
public class AndroidSensorPowerModeRecord implements TypedRecord, TimestampedRecord{

    public static final RecordType recordType = RecordType.ANDROID_SENSOR_POWER_MODE;

    private final ProcessPriority sensorPowerMode;
    private  LogRecordTime logRecordTime;

    /**
     * Neither argument is checked for null; on the JSON path, Adapter.validate is what reports a
     * missing mode or time.
     */
    public AndroidSensorPowerModeRecord(LogRecordTime logRecordTime, ProcessPriority sensorPowerMode){
        this.sensorPowerMode = sensorPowerMode;
        this.logRecordTime = logRecordTime;
    }

    @Override
    public RecordType getType() {
        return AndroidSensorPowerModeRecord.recordType;
    }

    @Override
    public void writeJson(JsonWriter jg) throws
            ObservableValue, IOException {
        (new Adapter()).writeFields(jg, this);
    }

    /**
     * Equal when the times are equal (both null counts as equal) and the modes match; hashCode
     * folds the same two fields, so equal records hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AndroidSensorPowerModeRecord other = (AndroidSensorPowerModeRecord) obj;
        if (logRecordTime == null) {
            if (other.logRecordTime != null)
                return false;
        } else if (!logRecordTime.equals(other.logRecordTime))
            return false;

        // ProcessPriority is an enum (valueOf and name are used on it below), so identity
        // comparison compares values and also handles null.
        return sensorPowerMode == other.sensorPowerMode;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((logRecordTime == null) ? 0 : logRecordTime.hashCode());
        result = prime * result + ((sensorPowerMode == null) ? 0 : sensorPowerMode.hashCode());
        return result;
    }

    /**
     * Example: 1500 ms becomes 1,500,000,000 ns. A null logRecordTime throws NullPointerException
     * here and in getTimestampSeconds.
     */
    @Override
    public long getTimestampNanos() {
        return logRecordTime.receiveTimeMs1970 * 1000000L;
    }


    @Override
    public double getTimestampSeconds() {
        // The cast to double comes before scaling, so 1500 ms gives 1.5 seconds with no integer
        // truncation.
        return ((double)logRecordTime.receiveTimeMs1970) * 0.001;
    }
    @Override
    public String toString(){
        return "AndroidSensorPowerModeRecord: logRecordTime=" + logRecordTime + ", sensorPowerMode=" + sensorPowerMode;
    }

    public static class Adapter extends JsonSerializer {

        private ProcessPriority sensorPowerMode = null;
        private LogRecordTime logRecordTime = null;

        @Override
        public JsonEntity create() throws JsonParseException {
            return this.build();
        }

        /**
         * Passes the collected fields straight through, so anything readField left null stays null
         * in the record.
         */
        public AndroidSensorPowerModeRecord build()
                throws JsonParseException {
            AndroidSensorPowerModeRecord payload = new AndroidSensorPowerModeRecord(this.logRecordTime, this.sensorPowerMode);
            return payload;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity p) throws
                ObservableValue, IOException {
            this.writeFields(jg, (AndroidSensorPowerModeRecord) p);
        }

        public void writeFields(JsonWriter jg, AndroidSensorPowerModeRecord obj)
                throws ObservableValue, IOException {

            // The time is nested as its own object under "logRecordTime", with its contents
            // written by LogRecordTime's adapter between the start and end markers.
            jg.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(jg, obj.logRecordTime);
            jg.writeEndObject();
            // Stored by enum constant name, which readField reverses with valueOf; renaming a
            // constant makes previously written JSON unreadable.
            jg.writeStringField("sensorPowerMode",obj.sensorPowerMode.name());

        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws
                MessageException, IOException, JsonParseException, ParseException {
            if ("logRecordTime".equals(namefield)) {
                this.logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("sensorPowerMode".equals(namefield)) {
                // Enum valueOf throws IllegalArgumentException when the text matches no constant
                // name exactly; unknown field names fall through and return false.
                this.sensorPowerMode = ProcessPriority.valueOf(jp.getText());
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException{
            // The mode is checked before the time, so when both are missing only the mode is
            // reported.
            if(this.sensorPowerMode == null){
                throw new MissingFieldException((String)"sensorPowerMode field is missing");
            }
            if(this.logRecordTime == null){
                throw new MissingFieldException((String)"logRecordTime field is missing");
            }

        }

        @Override
        public JsonSerializer<AndroidSensorPowerModeRecord> adapter() {
            return new Adapter();
        }
    }

}
