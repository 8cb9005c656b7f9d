/*
 * Immutable input for one detection step: a required location plus an optional building id and
 * optional samples. ZoneDetectionManager uses the building id to trigger zone loading and passes
 * the whole object to the detection computer. DefaultZoneClassifier reads only the location.
 * Equality and hashing cover all three fields and treat null as an ordinary value.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.Location;

public final class ZoneDetectionData {

    private final Location location;
    private final String buildingId;
    private final ZoneSamples samples;

    /**
     * Only location is checked here. A null building id means ZoneDetectionManager requests no
     * zone load for this sample.
     */
    public ZoneDetectionData(Location location, String buildingId, ZoneSamples zoneSamples) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
        this.buildingId = buildingId;
        this.samples = zoneSamples;
    }

    /**
     * Bit 2 of mask replaces buildingId with null and bit 4 replaces the samples with null,
     * whatever was passed. For example, mask 6 keeps only the location.
     */
    public ZoneDetectionData(Location location, String buildingId, ZoneSamples zoneSamples, int mask, DefaultConstructorMarker marker) {
        this(location, (mask & 2) != 0 ? null : buildingId, (mask & 4) != 0 ? null : zoneSamples);
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getBuildingId() {
        return this.buildingId;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ZoneDetectionData) {
                ZoneDetectionData zoneDetectionData = (ZoneDetectionData) object;
                // Intrinsics.areEqual counts two nulls as equal, so two samples that both lack a
                // building id still compare equal.
                if (Intrinsics.areEqual(this.location, zoneDetectionData.location) && Intrinsics.areEqual(this.buildingId, zoneDetectionData.buildingId) && Intrinsics.areEqual(this.samples, zoneDetectionData.samples)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Location location = this.location;
        // Null fields hash as 0. With a null building id and null samples the result is
        // location.hashCode() * 961.
        int hashCode = ((location != null ? location.hashCode() : 0) * 31);
        String buildingId = this.buildingId;
        int hashCode2 = ((hashCode + (buildingId != null ? buildingId.hashCode() : 0)) * 31);
        ZoneSamples zoneSamples = this.samples;
        return (hashCode2 + (zoneSamples != null ? zoneSamples.hashCode() : 0));
    }

    public String toString() {
        return "ZoneDetectionData(location=" + this.location + ", buildingId=" + this.buildingId + ", samples=" + this.samples + ")";
    }
}
