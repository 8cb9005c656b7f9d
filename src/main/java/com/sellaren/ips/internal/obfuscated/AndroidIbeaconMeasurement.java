/*
 * Represents an iBeacon sighting: the beacon identity (proximity UUID as hex, major, minor), RSSI,
 * advertised tx power, an optional device address and the log record time. fromBeaconData builds
 * one from raw scan data. withRssi and withValue return copies with a different signal strength
 * and leave the original unchanged. Through the measurement interfaces, the beacon id is exposed
 * as the point, RSSI as the confidence, and the log record's receive time in nanoseconds as the
 * timestamp. IbeaconMeasurementAdapter writes and reads the JSON form, collecting fields,
 * validating them and then creating the object.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

public class AndroidIbeaconMeasurement implements ScalableMeasurement, BleMeasurement2, JsonEntity {
    /**
     * Public and static, and returned by getSensorType, so every instance reports ANDROID_IBEACON.
     */
    public static final RecordType sensorType = RecordType.ANDROID_IBEACON;
    private LogRecordTime logRecordTime;
    private BeaconId2 beaconId;
    private double rssi;
    private int txPower;
    private String address;


    /**
     * Stores every argument without null checks. equals, hashCode and toString each handle null
     * logRecordTime, beaconId and address.
     */
    public AndroidIbeaconMeasurement(LogRecordTime logRecordTime,
                                     BeaconId2 beaconId,
                                     double rssi,
                                     int txPower,
                                     String address) {
        this.logRecordTime = logRecordTime;
        this.beaconId = beaconId;
        this.rssi = rssi;
        this.txPower = txPower;
        this.address = address;
    }

    @Override
    public ScalableMeasurement withValue(double value) {
        return withRssi(value);
    }

    public RecordType getSensorType() {
        return sensorType;
    }

    /**
     * Returns null, not an exception, when the scan data has no iBeacon advertising field. Callers
     * must handle a null result.
     */
    public static AndroidIbeaconMeasurement fromBeaconData(AndroidBeaconData beaconData) {

        IbeaconAdField ibeaconAdField = null;
        // Stops at the first IbeaconAdField in iteration order, so any later iBeacon fields in the
        // same scan are ignored.
        for (AdField adField : beaconData.getAdFields()) {
            if (adField instanceof IbeaconAdField) {
                ibeaconAdField = (IbeaconAdField) adField;
                break;
            }
        }

        if (ibeaconAdField == null)
            return null;

        int major = ibeaconAdField.getMajor();

        int minor = ibeaconAdField.getMinor();

        // The identifier goes through IdentifierCache.intern, and the instance that call returns
        // is the one kept.
        BeaconId2 beaconId = IdentifierCache.intern(new BeaconId2(ibeaconAdField.getProximityUuid().toHexString(), major, minor));

        // Tx power comes from the advertising field, while RSSI, address and log record time come
        // from the surrounding scan data.
        int txPower = ibeaconAdField.getTxPower();

        return new AndroidIbeaconMeasurement(
                beaconData.getLogRecordTime(),
                beaconId,
                beaconData.getRssi(),
                txPower,
                beaconData.getAddress()
        );
    }

    /**
     * Writes fields only into an object the caller has already opened, the same as the adapter's
     * write.
     */
    public void write(JsonWriter writer) throws IOException {
        (new IbeaconMeasurementAdapter()).writeMeasurement(writer, this);
    }

    /**
     * Builds a new instance with four fields copied, which keeps each measurement unchanged once
     * constructed.
     */
    public AndroidIbeaconMeasurement withRssi(double rssi) {
        return new AndroidIbeaconMeasurement(this.logRecordTime, this.beaconId, rssi, this.txPower, this.address);
    }


    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public void writeRaw(JsonWriter writer) throws IOException {
        new IbeaconMeasurementAdapter().writeItem(writer, this);
    }

    @Override
    public BeaconIdentifier getPoint() {
        return beaconId;
    }

    @Override
    public BeaconType getOrigin() {
        return beaconId.getType();
    }

    @Override
    public boolean isValid() {
        // Always true: this type has no invalid state.
        return true;
    }

    @Override
    public long getTimeNanos() {
        // Uses the receive time in nanoseconds from the log record, so the timestamp reflects when
        // the record was logged.
        return getLogRecordTime().receiveTimeNs;
    }

    @Override
    public double getConfidence() {
        // Confidence is the raw RSSI, for example -70.0 for a reading of -70 dBm.
        return rssi;
    }

    @Override
    public TxPowerLevel getType() {
        // Always UNDEFINED, whatever value the txPower field holds.
        return TxPowerLevel.UNDEFINED;
    }

    @Override
    public double getTimeSeconds() {
        // Converts nanoseconds to seconds: a receiveTimeNs of 2_500_000_000 gives 2.5.
        double nanoToSecond = 1e-9;
        return logRecordTime.receiveTimeNs * nanoToSecond;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AndroidIbeaconMeasurement that = (AndroidIbeaconMeasurement) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0. This matches the
        // doubleToLongBits use in hashCode, so equal objects hash alike.
        if (Double.compare(that.rssi, rssi) != 0) {
            return false;
        }
        if (txPower != that.txPower) {
            return false;
        }
        if (logRecordTime != null
                ? !logRecordTime.equals(that.logRecordTime) : that.logRecordTime != null) {
            return false;
        }
        if (beaconId != null ? !beaconId.equals(that.beaconId) : that.beaconId != null) {
            return false;
        }
        return address != null ? address.equals(that.address) : that.address == null;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, each step multiplying the running
        // result by 31 before adding the next field's hash.
        int result;
        long temp;
        result = logRecordTime != null ? logRecordTime.hashCode() : 0;
        result = 31 * result + (beaconId != null ? beaconId.hashCode() : 0);
        temp = Double.doubleToLongBits(rssi);
        // Folds the 64-bit pattern of rssi into 32 bits by XORing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + txPower;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AndroidIbeaconMeasurement{" +
                "logRecordTime=" + logRecordTime +
                ", beaconId=" + beaconId +
                ", rssi=" + rssi +
                ", txPower=" + txPower +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Collects field values from JSON into nullable fields, null meaning the key was not seen.
     * validate and create then turn them into a measurement.
     */
    public static class IbeaconMeasurementAdapter extends JsonSerializer<AndroidIbeaconMeasurement> {
        private BeaconId2 beaconId = null;
        private Double rssi = null;
        private Integer txPower = null;
        private Integer frequency = null;
        private LogRecordTime logRecordTime = null;
        private String address = null;

        @Override
        public JsonSerializer<AndroidIbeaconMeasurement> adapter() {
            return new IbeaconMeasurementAdapter();
        }

        @Override
        public void write(JsonWriter writer, AndroidIbeaconMeasurement model) throws IOException {
            writeMeasurement(writer, (AndroidIbeaconMeasurement) model);
        }

        /**
         * Always writes logRecordTime and beaconId as nested objects, followed by numeric rssi and
         * txPower. The names match those readField accepts.
         */
        public void writeMeasurement(JsonWriter writer, AndroidIbeaconMeasurement measurement) throws IOException {
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().write(writer, measurement.logRecordTime);
            writer.writeEndObject();

            writer.writeObjectFieldStart("beaconId");
            new BeaconId2.BeaconIdAdapter().write(writer, measurement.beaconId);
            writer.writeEndObject();

            writer.writeNumberField("rssi", measurement.rssi);

            writer.writeNumberField("txPower", measurement.txPower);

            // address is written only when present. Since readField leaves it null when the key is
            // absent, a null address stays null across a round trip.
            if (measurement.address != null) {
                writer.writeStringField("address", measurement.address);
            }
        }

        @Override
        public boolean readField(String fieldName, JsonReader reader)
                throws IOException, JsonParseException, ParseException {

            // Calling equals on the literal means a null fieldName matches nothing and simply
            // returns false.
            if ("logRecordTime".equals(fieldName)) {
                this.logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("beaconId".equals(fieldName)) {
                this.beaconId = (BeaconId2) new BeaconId2.BeaconIdAdapter().readObject(reader);
            } else if ("rssi".equals(fieldName)) {
                this.rssi = reader.getDoubleValue();
            } else if ("txPower".equals(fieldName)) {
                this.txPower = reader.getIntValue();
            } else if ("frequency".equals(fieldName)) {
                this.frequency = reader.getIntValue();
            } else if ("address".equals(fieldName)) {
                this.address = reader.getText();
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // Only beaconId, rssi, txPower and logRecordTime are required, so a record without
            // address still passes.
            if (this.beaconId == null) {
                throw new MissingFieldException("beaconId object is missing");
            }

            if (this.rssi == null) {
                throw new MissingFieldException("rssi field is missing");
            }

            if (this.txPower == null) {
                throw new MissingFieldException("txPower field is missing");
            }

            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        /**
         * Unboxing rssi and txPower throws a null-pointer error if they were never read, so this
         * should only run after validate has passed.
         */
        public AndroidIbeaconMeasurement buildIbeaconMeasurement() throws JsonParseException {
            return new AndroidIbeaconMeasurement(this.logRecordTime, this.beaconId,
                    this.rssi, this.txPower, this.address);
        }

        @Override
        public AndroidIbeaconMeasurement create() throws JsonParseException {
            return buildIbeaconMeasurement();
        }
    }
}
