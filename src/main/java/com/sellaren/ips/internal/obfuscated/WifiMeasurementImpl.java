/*
 * Wraps one scan result as a measurement for the filters and round-trips it through JSON. The rssi
 * is exposed as the confidence and the id's type as the origin, while both times come from the log
 * receive time. On reading, the adapter gathers fields in any order into nullable holders,
 * validate requires all four, and create rebuilds the id class from the stored type.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.Objects;

/**
 * One access point heard in a Wi-Fi scan: its id (the BSSID, whose id type gives the band) and the
 * rssi, with the log time of the scan. Written and read by WifiMeasurementImplAdapter.
 */
public final class WifiMeasurementImpl implements WifiMeasurement, JsonEntity {
    private final LogRecordTime logRecordTime;
    private final WifiId id;
    private final double rssi;

    public WifiMeasurementImpl(LogRecordTime logRecordTime, WifiId id, double rssi) {
        this.logRecordTime = logRecordTime;
        this.id = id;
        this.rssi = rssi;
    }

    @Override
    public BeaconIdentifier getPoint() {
        return id;
    }

    @Override
    public double getConfidence() {
        return rssi;
    }

    @Override
    public BeaconType getOrigin() {
        return id.getType();
    }

    @Override
    public TxPowerLevel getType() {
        return Measurement.MeasurementDefaults.getType(this);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public long getTimeNanos() {
        // The measurement time is the log receive time; getTimeSeconds scales the same value, so
        // 1_500_000_000 ns gives 1.5 s.
        return logRecordTime.receiveTimeNs;
    }

    @Override
    public double getTimeSeconds() {
        return logRecordTime.receiveTimeNs * 1e-9;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WifiMeasurementImpl)) return false;
        WifiMeasurementImpl that = (WifiMeasurementImpl) o;
        // Double.compare treats two NaN levels as equal and 0.0 as different from -0.0, which
        // keeps equals consistent with hashCode.
        return Double.compare(rssi, that.rssi) == 0 && Objects.equals(logRecordTime, that.logRecordTime) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(logRecordTime, id, rssi);
    }

    /** The id goes by its BSSID and its type (the band), which picks the id class on reading. */
    public static final class WifiMeasurementImplAdapter extends JsonSerializer<WifiMeasurementImpl> {
        /**
         * Holders for one object's fields, filled by readField; because an adapter keeps state,
         * adapter() hands out a fresh one.
         */
        private LogRecordTime logRecordTime;
        private String bssid;
        private BeaconType type;
        private Double rssi;

        @Override
        public JsonSerializer<WifiMeasurementImpl> adapter() {
            return new WifiMeasurementImplAdapter();
        }

        @Override
        public boolean readField(String name, JsonReader reader) throws IOException, JsonParseException {
            if ("logRecordTime".equals(name)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if ("id".equals(name)) {
                bssid = reader.getText();
            } else if ("type".equals(name)) {
                // valueOf throws IllegalArgumentException on a type name the enum does not know.
                type = BeaconType.valueOf(reader.getText());
            } else if ("rssi".equals(name)) {
                rssi = reader.getDoubleValue();
            } else {
                // Unknown keys are reported back as not consumed rather than failing here.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (bssid == null) throw new MissingFieldException("id field is missing");
            if (type == null) throw new MissingFieldException("type field is missing");
            if (rssi == null) throw new MissingFieldException("rssi field is missing");
        }

        @Override
        public WifiMeasurementImpl create() throws JsonParseException {
            // The stored type picks the id class: 2.4 GHz and 5 GHz get their own classes, and any
            // other type gets the generic one; each constructor rejects a malformed BSSID with
            // JsonParseException.
            WifiId id = type == BeaconType.WIFI_2p4GHz ? new Wifi2p4GHzId(bssid)
                    : type == BeaconType.WIFI_5GHz ? new Wifi5GHzId(bssid) : new WifiGenericId(bssid);
            return new WifiMeasurementImpl(logRecordTime, id, rssi);
        }

        @Override
        public void write(JsonWriter writer, WifiMeasurementImpl m) throws IOException {
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().write(writer, m.logRecordTime);
            writer.writeEndObject();
            writer.writeStringField("id", m.id.getIdString());
            // The type is taken from the id itself, so reading it back selects the matching id
            // class.
            writer.writeStringField("type", m.id.getType().name());
            writer.writeNumberField("rssi", m.rssi);
        }
    }
}
