/*
 * Immutable description of one detection zone: its ids, floor, version ids, active flag and the
 * geometry used to test positions. Equality and hashing cover all eight fields, including
 * geometry, so two zones with the same id but a different shape or version are unequal.
 * ZoneDetectionManager and ZoneSessionManager track zones by ZoneId, so a changed zone with the
 * same id still matches its earlier entry there.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.FloorId;
import kotlin.jvm.internal.Intrinsics;

public final class Zone {

    private final ZoneId zoneId;
    private final String externalId;
    private final String buildingId;
    private final FloorId floorId;
    private final String sliVersionId;
    private final String slnrVersionId;
    private final boolean active;
    /**
     * Shape that DefaultZoneClassifier tests with includes and excludes.
     */
    private final GeometryFilter geometry;

    public Zone(ZoneId zoneId,
                String externalId,
                String buildingId,
                FloorId floorId,
                String sliVersionId,
                String slnrVersionId,
                boolean active, GeometryFilter geometry
    ) {
        super();
        // Every reference argument must be non-null. A null throws here, before any field is
        // assigned; only active, a primitive, escapes the checks.
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(buildingId, "buildingId");
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        Intrinsics.checkNotNullParameter(sliVersionId, "sliVersionId");
        Intrinsics.checkNotNullParameter(slnrVersionId, "slnrVersionId");
        Intrinsics.checkNotNullParameter(geometry, "geometry");
        this.zoneId = zoneId;
        this.externalId = externalId;
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.sliVersionId = sliVersionId;
        this.slnrVersionId = slnrVersionId;
        this.active = active;
        this.geometry = geometry;
    }

    public final ZoneId getZoneId() {
        return this.zoneId;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getBuildingId() {
        return this.buildingId;
    }

    public final GeometryFilter getGeometry() {
        return this.geometry;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Zone) {
            Zone other = (Zone)object;
            // Compares every field in declaration order. The geometry comparison depends on the
            // GeometryFilter implementation's equals.
            return Intrinsics.areEqual(this.zoneId, other.zoneId)
                    && Intrinsics.areEqual(this.externalId, other.externalId)
                    && Intrinsics.areEqual(this.buildingId, other.buildingId)
                    && Intrinsics.areEqual(this.floorId, other.floorId)
                    && Intrinsics.areEqual(this.sliVersionId, other.sliVersionId)
                    && Intrinsics.areEqual(this.slnrVersionId, other.slnrVersionId)
                    && this.active == other.active 
                    && Intrinsics.areEqual(this.geometry, other.geometry);
        } else {
            return false;
        }
    }

    public int hashCode() {
        ZoneId id = this.zoneId;
        int hashCode = 0;
        // Folds the fields in the same order equals compares them, multiplying by 31 at each step;
        // for two leading field hashes a and b the partial result is a*31+b.
        int hash = ((((((id != null ? id.hashCode() : 0) * 31
                + this.externalId.hashCode()) * 31
                + this.buildingId.hashCode()) * 31
                + this.floorId.hashCode()) * 31
                + this.sliVersionId.hashCode()) * 31
                + this.slnrVersionId.hashCode()) * 31;

        int activeHash;
        boolean isActive = this.active;
        // The active flag contributes 1 or 0 before the last multiply by 31.
        if (isActive) {
            activeHash = 1;
        } else {
            activeHash = 0;
        }

        hash = (hash + activeHash) * 31;
        GeometryFilter filter = this.geometry;
        hash += (filter != null ? filter.hashCode() : hashCode);

        return hash;
    }

    public String toString() {
        // The text is labelled ZoneInternal rather than Zone and prints the active field as
        // isActive.
        return "ZoneInternal(zoneId=" + this.zoneId + ", externalId=" + this.externalId
                + ", buildingId=" + this.buildingId + ", floorId=" + this.floorId
                + ", sliVersionId=" + this.sliVersionId + ", slnrVersionId=" + this.slnrVersionId
                + ", isActive=" + this.active + ", geometry=" + this.geometry + ")";
    }
}
