/*
 * Holds one immutable beacon scan result: its log time, address, signal strength, an integer type
 * and the parsed advertisement fields. equals and hashCode both use all five fields.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidBeaconData {
    private final LogRecordTime logRecordTime;

    private final String address;

    private final int rssi;

    private final int type;

    private final List<AdField> adFields;

    public AndroidBeaconData(
        LogRecordTime logRecordTime,
        String address,
        int rssi,
        int type,
        List<? extends AdField> adFields) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(adFields, "adFields");
        this.logRecordTime = logRecordTime;
        this.address = address;
        this.rssi = rssi;
        this.type = type;
        // The raw cast only widens List<? extends AdField> to List<AdField>; the caller's list
        // reference itself is kept, and getAdFields returns that same reference.
        this.adFields = (List)adFields;
    }

    public double getRssi() {
        // The stored int is widened to double on return; toString, equals and hashCode use the int
        // field directly.
        return this.rssi;
    }

    public final LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public String getAddress() {
        return this.address;
    }

    public int getType() {
        return this.type;
    }

    public List<AdField> getAdFields() {
        return this.adFields;
    }

    @Override
    public String toString() {
        return "AndroidBeaconData(logRecordTime=" + this.logRecordTime + ", address=" + this.getAddress() + ", rssiInt=" + this.rssi + ", type=" + this.getType() + ", adFields=" + this.getAdFields() + ")";
    }

    @Override
    public int hashCode() {
        LogRecordTime time = this.logRecordTime;
        int result = time != null ? time.hashCode() : 0;
        result *= 31;
        String address = this.getAddress();
        // Combines the five fields as result * 31 + next, in the same order equals compares them.
        return (((result + (address != null ? address.hashCode() : 0)) * 31 + this.rssi) * 31 + this.getType()) * 31 + this.getAdFields().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AndroidBeaconData) {
                AndroidBeaconData other = (AndroidBeaconData)o;
                // The adFields lists are compared with areEqual, so they match when their elements
                // are equal in the same order.
                if (Intrinsics.areEqual(this.logRecordTime, other.logRecordTime) && Intrinsics.areEqual(this.getAddress(), other.getAddress()) && this.rssi == other.rssi && this.getType() == other.getType() && Intrinsics.areEqual(this.getAdFields(), other.getAdFields())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
