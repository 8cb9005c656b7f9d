/*
 * Value wrapper for a non-null geometry id string. Equality, hash code and text form all depend on
 * that string alone.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public class SLGeometryId {
    private final String geometryId;

    public SLGeometryId(String geometryId) {
        Intrinsics.checkNotNullParameter(geometryId, "geometryId");
        this.geometryId = geometryId;
    }

    public final String getGeometryId() {
        return this.geometryId;
    }

    @Override
    public boolean equals(Object that) {
        // Checks identity first. Otherwise the object is equal only to another SLGeometryId,
        // including a subclass, that holds an equal string.
        if (this != that) {
            if (that instanceof SLGeometryId) {
                SLGeometryId other = (SLGeometryId) that;
                if (Intrinsics.areEqual(this.geometryId, other.geometryId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.geometryId;
        // Matches equals: equal ids give equal hashes. The constructor rejects null, so the 0
        // branch is not reached through it.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SLGeometryId(geometryId=" + this.geometryId + ")";
    }
}
