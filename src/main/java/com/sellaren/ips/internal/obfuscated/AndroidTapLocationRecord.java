/*
 * Represents a tap at a map position. It reuses SLCoordinate3D for latitude, longitude and floor,
 * and adds a log time and an event time. The nested Adapter writes the log time as a nested
 * object, then has a plain coordinate copy write itself, then writes the event time. On reading,
 * readField collects all five fields as flat names, validate insists on each, and build constructs
 * the record.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/*
 * Tap location event.
 */
public class AndroidTapLocationRecord extends SLCoordinate3D implements TypedRecord{

    private LogRecordTime logRecordTime;
    private long eventTime;

    public final static RecordType RECORD_TYPE = RecordType.ANDROID_TAP_LOCATION;

    /**
     * The superclass owns latitude, longitude and floorNr; only the two time fields are stored in
     * this class.
     */
    public AndroidTapLocationRecord(LogRecordTime logRecordTime, long eventTime, double latitude, double longitude, FloorNr floorNr){
        super(latitude, longitude, floorNr);
        this.logRecordTime = logRecordTime;
        this.eventTime = eventTime;
    }

    @Override
    public RecordType getType() {
        return AndroidTapLocationRecord.RECORD_TYPE;
    }

   

    @Override
    public void writeJson(JsonWriter jg) throws
            ObservableValue, IOException {
        new Adapter().writeFields(jg, this);
    }

    /**
     * Equality covers the inherited coordinate through super.equals plus eventTime; logRecordTime
     * is not compared, and hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // getClass rather than instanceof, so a plain SLCoordinate3D that super.equals accepted
        // still does not equal a tap record.
        if (getClass() != obj.getClass())
            return false;
        AndroidTapLocationRecord other = (AndroidTapLocationRecord) obj;
        return eventTime == other.eventTime;
    }
    
    /**
     * Returns a new plain SLCoordinate3D. writeFields calls writeJson on this copy because calling
     * it on the record itself would dispatch to the override above and recurse back into
     * writeFields.
     */
    public SLCoordinate3D getLocation(){
        return new SLCoordinate3D(latitude, longitude, floorNr);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Folds the 64-bit time into 32 bits. Example: eventTime (1L << 32) | 5 gives 5 ^ 1 = 4
        // after the int cast.
        result = prime * result + (int) (eventTime ^ (eventTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AndroidTapLocation [eventTime=" + eventTime + ", floorNr=" + floorNr + ", latitude=" + latitude + ", longitude=" + longitude
                + "]";
    }
    
    public static class Adapter extends JsonSerializer {

        private Double latitude = null;
        private Double longitude = null;
        private FloorNr floorNr = null;
        private LogRecordTime logRecordTime = null;
        private Long eventTime = null;

        @Override
        public JsonEntity create() throws JsonParseException {
            return this.build();
        }

        /**
         * Unboxes eventTime, latitude and longitude into primitives, so any of them still null
         * throws NullPointerException; validate reports the same gaps as MissingFieldException.
         */
        public AndroidTapLocationRecord build()
                throws JsonParseException {
            AndroidTapLocationRecord payload = new AndroidTapLocationRecord(this.logRecordTime,
                    this.eventTime, this.latitude, this.longitude, this.floorNr);
            return payload;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity p) throws
                ObservableValue, IOException {
            this.writeFields(jg, (AndroidTapLocationRecord) p);
        }

        public void writeFields(JsonWriter jg, AndroidTapLocationRecord obj)
                throws ObservableValue, IOException {

            jg.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(jg, obj.logRecordTime);
            jg.writeEndObject();
            obj.getLocation().writeJson(jg);
            jg.writeNumberField("eventTime", obj.eventTime);

        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws
                MessageException, IOException, JsonParseException, ParseException {
            if ("logRecordTime".equals(namefield)) {
                this.logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if ("latitude".equals(namefield)) {
                this.latitude = jp.getValueAsDouble();
            } else if ("longitude".equals(namefield)) {
                this.longitude = jp.getValueAsDouble();
            } else if ("floorNr".equals(namefield)) {
                // The floor arrives as a plain int and is wrapped in a new FloorNr.
                this.floorNr = new FloorNr(jp.getValueAsInt());
            } else if ("eventTime".equals(namefield)) {
                this.eventTime = jp.getValueAsLong();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException{
            // Checked in the order eventTime, latitude, longitude, floorNr, logRecordTime; only
            // the first missing field is reported.
            if(this.eventTime == null){
                throw new MissingFieldException((String)"eventTime field is missing");
            }
            if(this.latitude == null){
                throw new MissingFieldException((String)"latitude field is missing");
            }
            if(this.longitude == null){
                throw new MissingFieldException((String)"longitude field is missing");
            }
            if(this.floorNr == null){
                throw new MissingFieldException((String)"floorNr field is missing");
            }
            if(this.logRecordTime == null){
                throw new MissingFieldException((String)"logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidTapLocationRecord> adapter() {
            return new Adapter();
        }
    }
}
