/*
 * Turns a raw beacon scan into a measurement keyed by the device address rather than by a decoded
 * beacon identity. The constructor derives every other field from the address and the log record
 * time. The identifier is an interned GenericBeaconName, the type is UNDEFINED and the platform is
 * ANDROID. getTimeNanos and getTimeSeconds both come from the wall-clock receiveTimeMs1970, while
 * sequenceNumber takes receiveTimeNs. withValue builds a copy with a new RSSI by running the
 * constructor again.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Determines a measurement made by beacon scanning.
 */
public final class BeaconMeasurement implements ScalableMeasurement, Measurement {

    private final String address;
    private final LogRecordTime logRecordTime;
    private final double rssi;
    private final BeaconIdentifier beaconId;
    private final BeaconType beaconType;
    private final String name;
    private final long sequenceNumber;
    private final double timeInSeconds;
    private final DeviceOs platform;
    private final boolean enabled;
    private boolean valid;
    private final long timeInNanos;

    public BeaconMeasurement(AndroidBeaconData beaconData) {
        // Takes log record time, address and RSSI from the scan data. The other constructor's
        // checks then reject a null address or log record time.
        this(beaconData.getLogRecordTime(), beaconData.getAddress(), beaconData.getRssi());
    }

    public BeaconMeasurement(LogRecordTime logRecordTime, String address, double rssi) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(address, "address");
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        // Interning the name built from the address makes the identifier the instance returned by
        // IdentifierCache. The next check throws if that call returns null.
        GenericBeaconName beaconName = (GenericBeaconName) IdentifierCache.intern(new GenericBeaconName(this.getAddress()));
        Intrinsics.checkNotNullExpressionValue(beaconName, "QuantityIdCache.getCache\u2026Name(BeaconName(address))");
        this.beaconId = (BeaconIdentifier) beaconName;
        this.beaconType = BeaconType.UNDEFINED;
        this.name = this.getAddress();
        this.sequenceNumber = this.logRecordTime.receiveTimeNs;
        // Converts epoch milliseconds to seconds: 1_500 ms gives 1.5.
        this.timeInSeconds = (double) this.logRecordTime.receiveTimeMs1970 * 0.001;
        this.platform = DeviceOs.ANDROID;
        this.enabled = true;
        this.valid = true;
        // Converts the same epoch milliseconds to nanoseconds: 1_500 ms gives 1_500_000_000.
        this.timeInNanos = this.logRecordTime.receiveTimeMs1970 * 1_000_000L;
    }

    @Override
    public ScalableMeasurement withValue(double rssi) {
        // Running the constructor again recomputes every derived field from the same address and
        // log record time, so only the RSSI differs from the original.
        return new BeaconMeasurement(this.logRecordTime, this.getAddress(), rssi);
    }

    public final String getAddress() {
        return this.address;
    }

    @Override
    public BeaconIdentifier getPoint() {
        return this.beaconId;
    }

    @Override
    public BeaconType getOrigin() {
        return this.beaconType;
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public long getTimeNanos() {
        return this.timeInNanos;
    }

    @Override
    public double getConfidence() {
        return this.rssi;
    }

    @Override
    public TxPowerLevel getType() {
        return ScalableMeasurement.Util.asMeasurement(this);
    }

    @Override
    public double getTimeSeconds() {
        return this.timeInSeconds;
    }
}
