/*
 * Value type for the SDK's own positioning as a location source, with the nested DebugInformation
 * as a second value type. Both compare and hash all their fields through Objects.equals and
 * Objects.hash, which accept nulls. So a source with null debug information is still a comparable
 * value.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Locations from the SDK's own positioning on the map of the given key. The debug information,
 * which may be null, names the map and the map version in use.
 */
public final class SellarenLocationSource implements LocationSource {
    private final MapKey mapKey;
    private final DebugInformation debugInformation;

    public SellarenLocationSource(MapKey mapKey, DebugInformation debugInformation) {
        this.mapKey = mapKey;
        this.debugInformation = debugInformation;
    }

    public MapKey getMapKey() {
        return this.mapKey;
    }

    public DebugInformation getDebugInformation() {
        return this.debugInformation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SellarenLocationSource)) {
            return false;
        }
        SellarenLocationSource other = (SellarenLocationSource) o;
        // The debug information takes part in equality. The same map key with two different map
        // versions, or with and without debug information, gives two unequal sources.
        return Objects.equals(this.mapKey, other.mapKey) && Objects.equals(this.debugInformation, other.debugInformation);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal sources hash alike.
        return Objects.hash(this.mapKey, this.debugInformation);
    }

    @Override
    public String toString() {
        return "SellarenLocationSource(mapKey=" + this.mapKey + ", debugInformation=" + this.debugInformation + ")";
    }

    /**
     * The map version id and the map id of the loaded map data.
     */
    public static final class DebugInformation {
        private final String mapVersionId;
        private final String mapId;

        public DebugInformation(String mapVersionId, String mapId) {
            this.mapVersionId = mapVersionId;
            this.mapId = mapId;
        }

        public String getMapVersionId() {
            return this.mapVersionId;
        }

        public String getMapId() {
            return this.mapId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DebugInformation)) {
                return false;
            }
            DebugInformation other = (DebugInformation) o;
            // Both ids must match. The same map id with another version id is different debug
            // information, and a null id equals only another null id.
            return Objects.equals(this.mapVersionId, other.mapVersionId) && Objects.equals(this.mapId, other.mapId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.mapVersionId, this.mapId);
        }

        @Override
        public String toString() {
            return "DebugInformation(mapVersionId=" + this.mapVersionId + ", mapId=" + this.mapId + ")";
        }
    }
}
