/*
 * Adds a LogRecordTime to the coordinate fields inherited from SLCoordinate3D (latitude,
 * longitude, FloorNr). It also implements ForkliftRecord and TypedRecord. JSON output is a nested
 * "logRecordTime" object followed by the coordinate fields, which SLCoordinate3D writes itself.
 * Reading collects "latitude", "longitude" and "floorNr" as flat fields. validate requires all
 * four values before build passes them to the constructor.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class AndroidInitLocationRecord extends SLCoordinate3D implements ForkliftRecord, TypedRecord {
    private LogRecordTime logRecordTime;
    public static final RecordType TYPE = RecordType.ANDROID_INIT_LOCATION;

    @Override
    public RecordType getType() {
        return TYPE;
    }

    public AndroidInitLocationRecord(LogRecordTime logRecordTime, double latitude, double longitude, FloorNr floorNr) {
        super(latitude, longitude, floorNr);
        this.logRecordTime = logRecordTime;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        AndroidInitLocationRecord.Builder b = new AndroidInitLocationRecord.Builder();
        b.write(writer, this);
    }

    public static class Builder extends JsonSerializer {
        private Double latitude = null;
        private Double longitude = null;
        private FloorNr floorNr = null;
        private LogRecordTime logRecordTime = null;

        /**
         * Precondition: validate has passed. latitude and longitude are unboxed into double
         * parameters here, which throws NullPointerException while either is still null.
         */
        public AndroidInitLocationRecord build() throws JsonParseException {
            return new AndroidInitLocationRecord(logRecordTime, latitude, longitude, floorNr);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws ObservableValue, IOException {
            write(writer, (AndroidInitLocationRecord) record);
        }

        public void write(JsonWriter writer, AndroidInitLocationRecord object) throws IOException {
            writer.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter lgta = new LogRecordTime.LogRecordTimeAdapter();
            lgta.write(writer, object.logRecordTime);
            writer.writeEndObject();
            // A plain SLCoordinate3D copy is written rather than the record itself. This record
            // overrides writeJson to call this Builder, so writing the record directly would
            // recurse back here.
            SLCoordinate3D sl = object.toBase();
            sl.writeJson(writer);
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException, JsonParseException {
            if ("logRecordTime".equals(namefield)) {
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                return true;
            } else if ("latitude".equals(namefield)) {
                latitude = jp.getDoubleValue();
                return true;
            } else if ("longitude".equals(namefield)) {
                longitude = jp.getDoubleValue();
                return true;
            } else if ("floorNr".equals(namefield)) {
                // The floor arrives as a JSON integer and is wrapped in a new FloorNr.
                int integer = jp.getIntValue();
                floorNr = new FloorNr(integer);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void validate() throws JsonParseException {
            // The order of these checks decides which missing field is reported first: latitude,
            // then longitude, floorNr and logRecordTime.
            if (latitude == null) {
                throw new MissingFieldException("latitude field is missing");
            }
            if (longitude == null) {
                throw new MissingFieldException("longitude field is missing");
            }
            if (floorNr == null) {
                throw new MissingFieldException("floorNr field is missing");
            }
            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidInitLocationRecord> adapter() {
            return new AndroidInitLocationRecord.Builder();
        }

        @Override
        public JsonEntity create() throws JsonParseException {
            return build();
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited coordinate part is compared by super.equals. Only after it matches is
        // logRecordTime compared.
        if (!super.equals(o)) return false;

        AndroidInitLocationRecord that = (AndroidInitLocationRecord) o;

        return logRecordTime.equals(that.logRecordTime);

    }

    /**
     * Copies the inherited latitude, longitude and floorNr into a new base-class instance that
     * carries no LogRecordTime.
     */
    public SLCoordinate3D toBase() {
        return new SLCoordinate3D(latitude, longitude, floorNr);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Builds on the coordinate hash from super.hashCode: result = 31 * coordinateHash +
        // logRecordTime hash.
        result = 31 * result + logRecordTime.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AndroidInitLocation [logRecordTime=" + logRecordTime + ", floorNr=" + floorNr + ", latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
