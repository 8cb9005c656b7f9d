/*
 * Represents a BLE advertisement identified only by its advertised local name, as seen on Android,
 * with receive time, a name-based identifier, RSSI and an optional address. fromScan derives one
 * from parsed advertisement fields, and the constructor narrows the identifier when it converts to
 * an SlBeaconName. The nested Builder reads and writes the JSON form that the BLE scan record
 * embeds for its generic list.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class AndroidGenericBleMeasurement implements ScalableMeasurement, WifiMeasurementRecord, JsonEntity {

    final public static RecordType type = RecordType.ANDROID_GENERIC_BLE;


    private LogRecordTime logRecordTime;
    private BeaconName id;
    private double rssi;
    private String address;


    /**
     * id must be non-null because asSlBeaconName is called on it. When that call returns a value,
     * the narrower name is stored, so equality, hashing and getOrigin see it. copyWithRssi passes
     * the stored id back, which repeats the conversion harmlessly.
     */
    public AndroidGenericBleMeasurement(LogRecordTime logRecordTime, BeaconName id, double rssi, String address) {

        this.logRecordTime = logRecordTime;

        SlBeaconName maybeSellaren = id.asSlBeaconName();
        if(maybeSellaren != null){
            this.id = maybeSellaren;
        }else {
            this.id = id;
        }

        this.rssi = rssi;
        this.address = address;
    }

    public static AndroidGenericBleMeasurement fromScan(final AndroidBeaconData scanResult){

        String foundLocalName = null;

        for (AdField adField : scanResult.getAdFields()) {
            if (adField instanceof CompleteLocalNameField) {
                CompleteLocalNameField completeName = (CompleteLocalNameField) adField;
                foundLocalName = completeName.getName();
                break;
            }else if(adField instanceof ShortLocalNameField){
                foundLocalName = ((ShortLocalNameField) adField).getName();
                break;
            }
        }

        if(foundLocalName == null){
            return null;
        }


        return new AndroidGenericBleMeasurement(scanResult.getLogRecordTime(),
                IdentifierCache.intern(new GenericBeaconName(foundLocalName)),
                scanResult.getRssi(),
                scanResult.getAddress());
    }



    @Override
    public ScalableMeasurement withValue(double newValue) {
        return copyWithRssi(newValue);
    }

    public RecordType getRecordType() {
        return type;
    }

    public void write(JsonWriter jg) throws IOException {
        (new AndroidGenericBleMeasurement.Builder()).write(jg, this);
    }

    public AndroidGenericBleMeasurement copyWithRssi(double newRssi) {
        return new AndroidGenericBleMeasurement(logRecordTime, id, newRssi, address);
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public void writeBody(JsonWriter jg) throws IOException {
        (new AndroidGenericBleMeasurement.Builder()).writeItem(jg, this);
    }

    @Override
    public BeaconIdentifier getPoint() {
        return id;
    }

    @Override
    public BeaconType getOrigin() {
        return id.getType();
    }

    /**
     * Every generic measurement counts as valid.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public long getTimeNanos() {
        return this.getLogRecordTime().receiveTimeNs;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison, so a subclass instance is never equal to this class. RSSI is
        // compared with Double.compare.
        if (o == null || getClass() != o.getClass()) return false;

        AndroidGenericBleMeasurement that = (AndroidGenericBleMeasurement) o;

        if (Double.compare(that.rssi, rssi) != 0) return false;
        if (logRecordTime != null ? !logRecordTime.equals(that.logRecordTime) : that.logRecordTime != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = logRecordTime != null ? logRecordTime.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        temp = Double.doubleToLongBits(rssi);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public double getConfidence() {
        return rssi;
    }

    /**
     * Generic advertisements carry no power level here, so this always reports UNDEFINED.
     */
    @Override
    public TxPowerLevel getType() {
        return TxPowerLevel.UNDEFINED;
    }

    @Override
    public double getTimeSeconds() {
        return getLogRecordTime()
                .receiveTimeNs * 1.0e-9;
    }

    @Override
    public String toString() {
        return "AndroidGenericBleMeasurement{" +
                "logRecordTime=" + logRecordTime +
                ", id=" + id +
                ", rssi=" + rssi +
                ", address='" + address + '\'' +
                '}';
    }

    public static class Builder  extends JsonSerializer<AndroidGenericBleMeasurement>{

        private BeaconName id = null;
        private Double rssi = null;
        private Integer frequency = null;
        private LogRecordTime logRecordTime = null;
        private String address = null;

        @Override
        public boolean readField(String namefield, JsonReader jp) throws JsonParseException,
                IOException, ParseException {

            // The id is parsed from its text form by BeaconName.parseBeaconName, and the
            // constructor may then narrow it further.
            if ("id".equals(namefield)) {

                id = BeaconName.parseBeaconName(jp.getText());

                return true;
            } else if ("rssi".equals(namefield)) {
                rssi = jp.getDoubleValue();
                return true;
            } else if ("frequency".equals(namefield)) {
                frequency = jp.getIntValue();
                return true;
            } else if ("logRecordTime".equals(namefield)) {

                LogRecordTime.LogRecordTimeAdapter timeAdapter= new LogRecordTime.LogRecordTimeAdapter();
                logRecordTime = (LogRecordTime) timeAdapter.readObject(jp);

                return true;
            } else if ("address".equals(namefield)) {
                address = jp.getText();
                return true;
            } else {

                return false;
            }
        }

        /**
         * Unboxes rssi, so this must follow validate. validate guarantees id, rssi and time, while
         * address may stay null.
         */
        public AndroidGenericBleMeasurement build() throws JsonParseException {

            return new AndroidGenericBleMeasurement(logRecordTime, id, rssi, address);
        }

        @Override
        public void validate() throws JsonParseException, ParseException {

            if (id == null) {
                throw new MissingFieldException("id object is missing");
            }

            if (rssi == null) {
                throw new MissingFieldException("rssi field is missing");
            }

            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        /**
         * Writes the time object, the id as its string form, and rssi. The address is left out
         * when null, which matches the reader treating it as optional.
         */
        @Override
        public void write(JsonWriter jg, AndroidGenericBleMeasurement obj) throws IOException {


            jg.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter timeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            timeAdapter.write(jg, obj.logRecordTime);
            jg.writeEndObject();

            jg.writeStringField("id", obj.id.getIdString());
            jg.writeNumberField("rssi", obj.rssi);
            if(obj.address != null) {
                jg.writeStringField("address", obj.address);
            }
        }




        @Override
        public JsonSerializer<AndroidGenericBleMeasurement> adapter() {
            return new AndroidGenericBleMeasurement.Builder();
        }


        @Override
        public AndroidGenericBleMeasurement create() throws JsonParseException {
            return build();
        }
    }
}
