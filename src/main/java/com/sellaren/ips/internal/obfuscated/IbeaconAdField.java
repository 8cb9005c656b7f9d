package com.sellaren.ips.internal.obfuscated;

/**
 * The iBeacon frame of a manufacturer-specific field: proximity UUID, major, minor and the
 * calibrated transmit power at one metre.
 */
public final class IbeaconAdField implements AdField {
    private final Uuid proximityUuid;
    private final int major;
    private final int minor;
    private final int txPower;

    public IbeaconAdField(Uuid proximityUuid, int major, int minor, int txPower) {
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
    }

    public Uuid getProximityUuid() {
        return proximityUuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getTxPower() {
        return txPower;
    }
}
