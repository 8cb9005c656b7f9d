/*
 * Represents one Eddystone-UID beacon sighting on Android as an immutable value: receive time,
 * device address, RSSI, beacon identifier and a ranging byte. Factory.fromBeaconData builds one
 * from parsed advertisement fields, and copyWithRssi and withValue produce copies that differ only
 * in signal value. The nested Builder reads and writes the JSON form and requires all five fields.
 * The constructor computes the derived id, source, timing flags and timestamp once from its
 * inputs.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AndroidEddystoneUidMeasurement implements ScalableMeasurement, Measurement, JsonEntity {

    /**
     * The single Factory used to create measurements from advertisements. Its public constructor
     * ignores the marker argument.
     */
    public static final Factory factory = new Factory(null);
    private final LogRecordTime logRecordTime;
    private final String address;
    private final double rssi;
    /**
     * Holds the same identifier as eddystoneUidQuantity, because the constructor sets both from
     * one argument. equals, hashCode and JSON writing use this field.
     */
    private final EddystoneUidId eddystoneUidQuantityId;
    private final byte rangingData;
    private final EddystoneUidId eddystoneUidQuantity;
    private final RecordType type;
    private final String id;
    private final boolean valid;
    private final DeviceOs source;
    private final boolean usesFixedRate;
    private final boolean usesTimeSync;
    private final long timestamp;

    /**
     * Rejects a null time, address or identifier. The id is "ED" followed by the identifier
     * string, so an identifier string "X" gives "EDX". The flags come from DeviceOs.ANDROID, and
     * the timestamp is the time's milliseconds since 1970.
     */
    public AndroidEddystoneUidMeasurement(LogRecordTime logRecordTime, String address, double rssi, EddystoneUidId eddystoneUidQuantityId, byte rangingData) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(eddystoneUidQuantityId, "eddystoneUidQuantityId");
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.eddystoneUidQuantityId = eddystoneUidQuantityId;
        this.rangingData = rangingData;
        this.eddystoneUidQuantity = eddystoneUidQuantityId;
        this.type = RecordType.ANDROID_EDDYSTONE;
        this.id = "ED" + eddystoneUidQuantityId.getIdString();
        this.valid = true;
        this.source = DeviceOs.ANDROID;
        this.usesFixedRate = this.getSource().usesFixedRate();
        this.usesTimeSync = this.getSource().usesTimeSync();
        this.timestamp = this.getLogRecordTime().receiveTimeMs1970;
    }

    /**
     * Static accessor that Builder.write uses to reach the identifier field.
     */
    public static final EddystoneUidId getUidQuantityId(AndroidEddystoneUidMeasurement measurement) {
        return measurement.eddystoneUidQuantityId;
    }

    public EddystoneUidId getQuantityId() {
        return this.eddystoneUidQuantity;
    }

    @Override
    public ScalableMeasurement withValue(double newValue) {
        // RSSI is the value that gets scaled. The result is a new instance and this one is
        // unchanged.
        return (ScalableMeasurement)this.copyWithRssi(newValue);
    }

    public RecordType getRecordType() {
        return this.type;
    }

    public void write(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        new Builder().write(jg, this);
    }

    public AndroidEddystoneUidMeasurement copyWithRssi(double newRssi) {
        // Keeps every other input. The constructor recomputes the derived fields, so they stay
        // consistent with the new copy.
        return new AndroidEddystoneUidMeasurement(this.getLogRecordTime(), this.getAddress(), newRssi, this.eddystoneUidQuantityId, this.rangingData);
    }

    public void writeBody(JsonWriter jg) throws IOException {
        // Writes the element form used inside the eddystoneMeasurements array of a BLE scan
        // record.
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new Builder()).writeItem(jg, (JsonEntity)this);
    }

    @Override
    public BeaconIdentifier getPoint() {
        return (BeaconIdentifier)this.getQuantityId();
    }

    @Override
    public BeaconType getOrigin() {
        return this.eddystoneUidQuantityId.getType();
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AndroidEddystoneUidMeasurement)) {
                return false;
            }

            AndroidEddystoneUidMeasurement that = (AndroidEddystoneUidMeasurement)other;
            if (!Intrinsics.areEqual(this.getLogRecordTime(), that.getLogRecordTime()) || !Intrinsics.areEqual(this.getAddress(), that.getAddress()) || Double.compare(this.getConfidence(), that.getConfidence()) != 0 || !Intrinsics.areEqual(this.eddystoneUidQuantityId, that.eddystoneUidQuantityId) || this.rangingData != that.rangingData) {
                return false;
            }
        }

        return true;
    }

    public DeviceOs getSource() {
        return this.source;
    }

    @Override
    public long getTimeNanos() {
        return this.getLogRecordTime().receiveTimeNs;
    }

    @Override
    public int hashCode() {
        LogRecordTime time = this.getLogRecordTime();
        int result = (time != null ? time.hashCode() : 0) * 31;
        String address = this.getAddress();
        result = (result + (address != null ? address.hashCode() : 0)) * 31;
        long bits = Double.doubleToLongBits(this.getConfidence());
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        EddystoneUidId quantityId = this.eddystoneUidQuantityId;
        return ((result + (quantityId != null ? quantityId.hashCode() : 0)) * 31 + this.rangingData);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public String getAddress() {
        return this.address;
    }

    @Override
    public double getConfidence() {
        return this.rssi;
    }

    public final byte getRangingData() {
        return this.rangingData;
    }

    @Override
    public TxPowerLevel getType() {
        return ScalableMeasurement.Util.asMeasurement(this);
    }

    @Override
    public double getTimeSeconds() {
        // Scales the nanosecond receive time to seconds, consistent with getTimeNanos.
        return this.getLogRecordTime().receiveTimeNs * 1e-09;
    }

    @Override
    public String toString() {
        // The ranging byte is printed as a signed int, so a stored byte of -10 appears as -10.
        return "AndroidEddystoneUidMeasurement(logRecordTime=" + this.getLogRecordTime() + ", address=" + this.getAddress() + ", rssi=" + this.getConfidence() + ", eddystoneUidQuantityId=" + this.eddystoneUidQuantityId + ", rangingData=" + (int)this.rangingData + ")";
    }

    /**
     * The key strings are held in fields and used by both readField and write, so the read and
     * written names match. The boxed fields stay null until their key is read, which is how
     * validate detects missing ones.
     */
    public static final class Builder extends JsonSerializer {

        private final String keyLogRecordTime;
        private final String keyAddress;
        private final String keyRssi;
        private final String keyUidQuantityId;
        private final String keyRangingData;
        private LogRecordTime logRecordTime;
        private String address;
        private Double rssi;
        private EddystoneUidId eddystoneUidQuantityId;
        private Byte rangingData;

        public Builder() {
            super();
            this.keyLogRecordTime = "logRecordTime";
            this.keyAddress = "address";
            this.keyRssi = "rssi";
            this.keyUidQuantityId = "eddystoneUidQuantityId";
            this.keyRangingData = "rangingData";
        }

        /**
         * checkNotNull throws if any field is still null. RSSI and ranging data are then unboxed,
         * so this should run only after validate has passed.
         */
        public AndroidEddystoneUidMeasurement build() {
            LogRecordTime logRecordTime = this.logRecordTime;
            Intrinsics.checkNotNull(logRecordTime);
            String address = this.address;
            Intrinsics.checkNotNull(address);
            Double rssi = this.rssi;
            Intrinsics.checkNotNull(rssi);
            double rssiValue = rssi;
            EddystoneUidId quantityId = this.eddystoneUidQuantityId;
            Intrinsics.checkNotNull(quantityId);
            Byte rangingData = this.rangingData;
            Intrinsics.checkNotNull(rangingData);
            byte rangingDataValue = rangingData;
            return new AndroidEddystoneUidMeasurement(logRecordTime, address, rssiValue, quantityId, rangingDataValue);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity obj) throws IOException {
            // Bridges the untyped base API to the typed writer. Any other entity type fails on the
            // cast.
            this.write(jg, (AndroidEddystoneUidMeasurement)obj);
        }

        public void write(JsonWriter jg, AndroidEddystoneUidMeasurement obj) throws IOException {
            // Field order: time object, address, rssi, identifier object, rangingData. These are
            // the keys readField accepts.
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeObjectFieldStart(this.keyLogRecordTime);
            LogRecordTime.LogRecordTimeAdapter logAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logAdapter.write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            jg.writeStringField(this.keyAddress, obj.getAddress());
            jg.writeNumberField(this.keyRssi, obj.getConfidence());
            jg.writeObjectFieldStart(this.keyUidQuantityId);
            new EddystoneUidId.EddystoneUidIdBuilder().write(jg, AndroidEddystoneUidMeasurement.getUidQuantityId(obj));
            jg.writeEndObject();
            jg.writeNumberField(this.keyRangingData, obj.getRangingData());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual(this.keyLogRecordTime, namefield)) {
                this.logRecordTime = (LogRecordTime)new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (Intrinsics.areEqual(this.keyAddress, namefield)) {
                this.address = jp.getText();
            } else if (Intrinsics.areEqual(this.keyRssi, namefield)) {
                this.rssi = jp.getDoubleValue();
            } else if (Intrinsics.areEqual(this.keyUidQuantityId, namefield)) {
                this.eddystoneUidQuantityId = (EddystoneUidId)new EddystoneUidId.EddystoneUidIdBuilder().readObject(jp);
            } else {
                if (!Intrinsics.areEqual(this.keyRangingData, namefield)) {
                    return false;
                }

                this.rangingData = jp.getByteValue();
            }

            return true;
        }

        @Override
        public void validate() {
            // Checked exceptions are rethrown without being declared.
            try {
                if (this.logRecordTime == null) {
                    throw new MissingFieldException("field " + this.keyLogRecordTime + " is missing");
                }
                if (this.address == null) {
                    throw new MissingFieldException("field " + this.keyAddress + " is missing");
                }
                if (this.rssi == null) {
                    throw new MissingFieldException("field " + this.keyRssi + " is missing");
                }
                if (this.eddystoneUidQuantityId == null) {
                    throw new MissingFieldException("field " + this.keyUidQuantityId + " is missing");
                }
                if (this.rangingData == null) {
                    throw new MissingFieldException("field " + this.keyRangingData + " is missing");
                }
            } catch (Throwable thrown) {
                // The catch covers every Throwable, so any exception raised in the block leaves
                // this method unchanged and undeclared.
                throw sneakyThrow(thrown);
            }
        }

        public Builder newBuilder() {
            return new Builder();
        }

        @Override
        public JsonSerializer adapter() {
            return (JsonSerializer)this.newBuilder();
        }

        @Override
        public JsonEntity create() {
            return (JsonEntity)this.build();
        }

        /**
         * T is inferred at the call site and the cast is erased, so the original throwable is
         * thrown as is. The RuntimeException return type only lets callers write "throw
         * sneakyThrow(...)"; the method never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keeps the advertisement's EddystoneUidAdField entries and returns null when there are
         * none. For fields [name, uidA, uidB], uidB supplies the identifier and ranging data,
         * while the time, address and RSSI come from the scan itself.
         */
        public final AndroidEddystoneUidMeasurement fromBeaconData(AndroidBeaconData beaconData) {
            Intrinsics.checkNotNullParameter(beaconData, "beaconData");
            Iterable<AdField> adFields = (Iterable)beaconData.getAdFields();
            Collection uidFields = (Collection)new ArrayList<>();
            for (Object field : adFields) {
                if (field instanceof EddystoneUidAdField) {
                    uidFields.add(field);
                }
            }

            // The last Eddystone-UID field of the advertisement is used.
            EddystoneUidAdField uidField = (EddystoneUidAdField)CollectionsKt.lastOrNull((List)uidFields);
            return uidField != null ? new AndroidEddystoneUidMeasurement(beaconData.getLogRecordTime(), beaconData.getAddress(), beaconData.getRssi(), new EddystoneUidId(uidField), uidField.getRangingData()) : null;
        }
    }

}
