/*
 * An immutable vertical-axis estimate as X, Y and Z components, together with the still measure at
 * that moment, the reason for the update and both time forms. MotionTracker dispatches it
 * unchanged to listeners, and PositionProviderImpl passes it on to its own listeners. Equality
 * covers the seven constructor values.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalAxisUpdate {
    private final long timeMillis1970;
    private final double relativeTimeInSec;
    private final double stillMeasure;
    /**
     * Checked for null in the constructor, so it is always one of UNDEFINED, INIT or
     * STILL_DETECTION.
     */
    private final UpdateReason reasonForUpdate;
    private final double verticalAxisX;
    private final double verticalAxisY;
    private final double verticalAxisZ;
    private final double timeInSec;

    public VerticalAxisUpdate(long timeMillis1970, double relativeTimeInSec, double stillMeasure, UpdateReason reasonForUpdate, double verticalAxisX, double verticalAxisY, double verticalAxisZ) {
        Intrinsics.checkNotNullParameter(reasonForUpdate, "reasonForUpdate");
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.stillMeasure = stillMeasure;
        this.reasonForUpdate = reasonForUpdate;
        this.verticalAxisX = verticalAxisX;
        this.verticalAxisY = verticalAxisY;
        this.verticalAxisZ = verticalAxisZ;
        // For example, 1000 ms gives 1.0 s. This is derived and takes no part in equality.
        this.timeInSec = timeMillis1970 * 0.001d;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VerticalAxisUpdate) {
                VerticalAxisUpdate verticalAxisUpdate = (VerticalAxisUpdate) other;
                // The reason is compared by identity through equals, and each double is compared
                // with Double.compare, so 0.0 and -0.0 count as different.
                if (this.timeMillis1970 != verticalAxisUpdate.timeMillis1970 || Double.compare(this.relativeTimeInSec, verticalAxisUpdate.relativeTimeInSec) != 0 || Double.compare(this.stillMeasure, verticalAxisUpdate.stillMeasure) != 0 || !Intrinsics.areEqual(this.reasonForUpdate, verticalAxisUpdate.reasonForUpdate) || Double.compare(this.verticalAxisX, verticalAxisUpdate.verticalAxisX) != 0 || Double.compare(this.verticalAxisY, verticalAxisUpdate.verticalAxisY) != 0 || Double.compare(this.verticalAxisZ, verticalAxisUpdate.verticalAxisZ) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long timeMillis = this.timeMillis1970;
        long doubleToLongBits = Double.doubleToLongBits(this.relativeTimeInSec);
        long doubleToLongBits2 = Double.doubleToLongBits(this.stillMeasure);
        // Enum hashCode is identity-based, so the result can differ between JVM runs and should
        // not be stored.
        UpdateReason updateReason = this.reasonForUpdate;
        long doubleToLongBits3 = Double.doubleToLongBits(this.verticalAxisX);
        long doubleToLongBits4 = Double.doubleToLongBits(this.verticalAxisY);
        long doubleToLongBits5 = Double.doubleToLongBits(this.verticalAxisZ);
        return ((((((((int) (timeMillis ^ (timeMillis >>> 32))) * 31 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31 + (updateReason != null ? updateReason.hashCode() : 0)) * 31 + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31 + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))) * 31) + ((int) (doubleToLongBits5 ^ (doubleToLongBits5 >>> 32)));
    }

    public String toString() {
        // The printed label differs from the class name.
        return "ForkliftVerticalAxisUpdate(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ", reasonForUpdate=" + this.reasonForUpdate + ", verticalAxisX=" + this.verticalAxisX + ", verticalAxisY=" + this.verticalAxisY + ", verticalAxisZ=" + this.verticalAxisZ + ")";
    }
}
