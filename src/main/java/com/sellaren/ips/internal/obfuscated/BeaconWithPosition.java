/*
 * Immutable value pairing a beacon identifier with an XyfMetricPoint position. Both must be
 * non-null when it is built, and both are exposed through getters. Equality, hashing and the text
 * form all derive from these two fields, so two instances built from equal parts behave as the
 * same key.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BeaconWithPosition {
    private final BeaconIdentifier beaconId;
    private final XyfMetricPoint position;

    public BeaconWithPosition(BeaconIdentifier id, XyfMetricPoint position) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(position, "position");
        this.beaconId = id;
        this.position = position;
    }

    public final BeaconIdentifier getBeaconId() {
        return this.beaconId;
    }

    public final XyfMetricPoint getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BeaconWithPosition) {
                BeaconWithPosition other = (BeaconWithPosition) o;
                // Both fields must match. Either comparison tolerates null, although the
                // constructor already rejects null.
                if (Intrinsics.areEqual(beaconId, other.beaconId) && Intrinsics.areEqual(position, other.position)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        BeaconIdentifier beaconId = this.beaconId;
        // Gives 31 * hash(beaconId) + hash(position), which stays consistent with the field-wise
        // equals.
        int result = (beaconId != null ? beaconId.hashCode() : 0) * 31;
        XyfMetricPoint position = this.position;
        return result + (position != null ? position.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BeaconWithPosition(id=" + beaconId + ", position=" + position + ")";
    }
}
