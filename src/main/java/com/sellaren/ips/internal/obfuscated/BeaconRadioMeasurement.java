/*
 * Holds one beacon reading that cannot be changed. The constructor computes radioId from the
 * beacon id, and the ScalableMeasurement view treats the rssi as the value it scales and as its
 * confidence. withValue builds a new reading instead of mutating this one. Builder moves a reading
 * to and from JSON. On reading, its separate receiver, transmitter and iwm status fields are
 * gathered back into a SellarenMessageData, and on writing they are flattened out again.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.Objects;

/**
 * A Sellaren beacon's reading: its id, the rssi, and what its message reports (transmit power,
 * distance, channel, advertising mode, setting statuses). Its radio id is the interned
 * VendorBeacon of that id. Written and read by Builder, one JSON object a reading.
 */
public final class BeaconRadioMeasurement implements ScalableMeasurement, JsonEntity {
    private final LogRecordTime logRecordTime;
    private final BeaconId sellarenBeaconId;
    private final VendorBeacon radioId;
    private final double rssi;
    private final Double txPower;
    private final Double distance;
    private final int channel;
    private final AdvertisingMode beaconMode;
    private final SwitchState settingStatus;
    private final SellarenMessageData sellarenMessageData;

    public BeaconRadioMeasurement(LogRecordTime logRecordTime, BeaconId sellarenBeaconId, double rssi, Double txPower,
                                  Double distance, int channel, AdvertisingMode beaconMode, SwitchState settingStatus,
                                  SellarenMessageData sellarenMessageData) {
        this.logRecordTime = logRecordTime;
        this.sellarenBeaconId = sellarenBeaconId;
        // radioId is not a constructor argument: it always follows sellarenBeaconId, so copies
        // made by withValue or by Builder.create get the same identifier.
        this.radioId = IdentifierCache.intern(new VendorBeacon(sellarenBeaconId));
        this.rssi = rssi;
        this.txPower = txPower;
        this.distance = distance;
        this.channel = channel;
        this.beaconMode = beaconMode;
        this.settingStatus = settingStatus;
        this.sellarenMessageData = sellarenMessageData;
    }

    public BeaconId getSellarenBeaconId() {
        return sellarenBeaconId;
    }

    public double getRssi() {
        return rssi;
    }

    public Double getTxPower() {
        return txPower;
    }

    public Double getDistance() {
        return distance;
    }

    public int getChannel() {
        return channel;
    }

    public AdvertisingMode getBeaconMode() {
        return beaconMode;
    }

    public SwitchState getSettingStatus() {
        return settingStatus;
    }

    public SellarenMessageData getSellarenMessageData() {
        return sellarenMessageData;
    }

    public void writeBody(JsonWriter jg) throws IOException {
        new Builder().writeItem(jg, this);
    }

    @Override
    public ScalableMeasurement withValue(double value) {
        return new BeaconRadioMeasurement(logRecordTime, sellarenBeaconId, value, txPower, distance, channel,
                beaconMode, settingStatus, sellarenMessageData);
    }

    @Override
    public BeaconIdentifier getPoint() {
        // This is the interned VendorBeacon built from sellarenBeaconId, not the BeaconId itself.
        return radioId;
    }

    @Override
    public double getConfidence() {
        // The rssi doubles as the confidence, so a reading of -70 reports a confidence of -70.0.
        return rssi;
    }

    @Override
    public BeaconType getOrigin() {
        return radioId.getType();
    }

    @Override
    public TxPowerLevel getType() {
        // The type comes from ScalableMeasurement.Util.asMeasurement applied to this reading, not
        // from a stored field.
        return ScalableMeasurement.Util.asMeasurement(this);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public long getTimeNanos() {
        // Times come from the receive timestamp in nanoseconds carried by logRecordTime.
        return logRecordTime.receiveTimeNs;
    }

    @Override
    public double getTimeSeconds() {
        // Converts nanoseconds to seconds, for example 2500000000 ns gives 2.5.
        return logRecordTime.receiveTimeNs * 1e-9;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BeaconRadioMeasurement)) return false;
        BeaconRadioMeasurement that = (BeaconRadioMeasurement) o;
        // Equality covers the time, beacon id, rssi, txPower, distance, channel, mode and setting
        // status. sellarenMessageData takes no part, and hashCode hashes the same eight fields to
        // stay consistent with it.
        return Double.compare(rssi, that.rssi) == 0 && channel == that.channel
                && Objects.equals(logRecordTime, that.logRecordTime) && Objects.equals(sellarenBeaconId, that.sellarenBeaconId)
                && Objects.equals(txPower, that.txPower) && Objects.equals(distance, that.distance)
                && beaconMode == that.beaconMode && settingStatus == that.settingStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(logRecordTime, sellarenBeaconId, rssi, txPower, distance, channel, beaconMode, settingStatus);
    }

    /**
     * The statuses go by their key names, the id as hex; txPower, distance and the statuses may be
     * left out.
     */
    public static final class Builder extends JsonSerializer<BeaconRadioMeasurement> {
        /**
         * These fields collect one JSON object's values across readField calls. The receiver,
         * transmitter and iwm statuses stay separate here until create merges them.
         */
        private LogRecordTime logRecordTime;
        private BeaconId sellarenBeaconId;
        private Double rssi;
        private Double txPower;
        private Double distance;
        private Integer channel;
        private AdvertisingMode beaconMode;
        private SwitchState settingStatus;
        private ReceiverSwitchState receiverStatus;
        private TransmitterSwitchState transmitterStatus;
        private IwmSwitchState iwmStatus;

        @Override
        public JsonSerializer<BeaconRadioMeasurement> adapter() {
            // Each call returns a fresh Builder, so field values from one object being read cannot
            // leak into the next.
            return new Builder();
        }

        @Override
        public boolean readField(String name, JsonReader jp) throws IOException, JsonParseException {
            // Each known name fills exactly one field from the current token; the id comes back
            // from the hex text that write produces. Returning false tells the caller the name is
            // not a field of this type.
            switch (name) {
                case "logRecordTime": logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp); break;
                case "sellarenBeaconId": sellarenBeaconId = BeaconId.parse(jp.getText()); break;
                case "rssi": rssi = jp.getDoubleValue(); break;
                case "txPower": txPower = jp.getDoubleValue(); break;
                case "distance": distance = jp.getDoubleValue(); break;
                case "channel": channel = jp.getIntValue(); break;
                case "beaconMode": beaconMode = AdvertisingMode.fromKey(jp.getText()); break;
                case "settingStatus": settingStatus = SwitchState.fromKey(jp.getText()); break;
                case "receiverStatus": receiverStatus = ReceiverSwitchState.fromKey(jp.getText()); break;
                case "transmitterStatus": transmitterStatus = TransmitterSwitchState.fromKey(jp.getText()); break;
                case "iwmStatus": iwmStatus = IwmSwitchState.fromKey(jp.getText()); break;
                default: return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            // logRecordTime, id, rssi, channel and beaconMode are required, and every other field
            // is optional. This check must run before create, which unboxes rssi and channel and
            // would throw NullPointerException if either were missing.
            if (logRecordTime == null) throw new MissingFieldException("logRecordTime field is missing");
            if (sellarenBeaconId == null) throw new MissingFieldException("sellarenBeaconId field is missing");
            if (rssi == null) throw new MissingFieldException("rssi field is missing");
            if (channel == null) throw new MissingFieldException("channel field is missing");
            if (beaconMode == null) throw new MissingFieldException("beaconMode field is missing");
        }

        @Override
        public BeaconRadioMeasurement create() {
            // A SellarenMessageData is always built, even when no status field was read, so its
            // parts may be null but the object itself is not. That lets write read its beacon
            // settings.
            return new BeaconRadioMeasurement(logRecordTime, sellarenBeaconId, rssi, txPower, distance, channel, beaconMode,
                    settingStatus, new SellarenMessageData(new BeaconSettings(receiverStatus, transmitterStatus), iwmStatus));
        }

        @Override
        public void write(JsonWriter jg, BeaconRadioMeasurement m) throws IOException {
            // write starts directly with a field, so the enclosing JSON object must already be
            // open. Its field names are the same ones readField accepts, so a reading written here
            // can be read back.
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().write(jg, m.logRecordTime);
            jg.writeEndObject();
            jg.writeStringField("sellarenBeaconId", m.sellarenBeaconId.getHex());
            jg.writeNumberField("rssi", m.rssi);
            // Null optional values are left out entirely rather than written as JSON null, because
            // readField would try to parse a null token as a number or key.
            if (m.txPower != null) jg.writeNumberField("txPower", m.txPower);
            if (m.distance != null) jg.writeNumberField("distance", m.distance);
            jg.writeNumberField("channel", m.channel);
            jg.writeStringField("beaconMode", m.beaconMode.getKeyName());
            if (m.settingStatus != null) jg.writeStringField("settingStatus", m.settingStatus.getKeyName());
            // write expects sellarenMessageData and its BeaconSettings to be non-null, as they
            // always are in readings made by create.
            BeaconSettings settings = m.sellarenMessageData.getBeaconSettings();
            if (settings.getReceiverStatus() != null) jg.writeStringField("receiverStatus", settings.getReceiverStatus().getKeyName());
            if (settings.getTransmitterStatus() != null) jg.writeStringField("transmitterStatus", settings.getTransmitterStatus().getKeyName());
            if (m.sellarenMessageData.getIwmStatus() != null) jg.writeStringField("iwmStatus", m.sellarenMessageData.getIwmStatus().getKeyName());
        }
    }
}
