package com.sellaren.ips.internal.obfuscated;

/**
 * A zone's id as the zone service gives it. It is the id of the zone's geometry too, so zones and
 * their geometries are keyed, compared and hashed by this value.
 */
public final class ZoneId extends SLGeometryId {

    public ZoneId(String value) {
        super(value);
    }

    public String getValue() {
        return getGeometryId();
    }

    @Override
    public String toString() {
        return "ZoneId(value=" + getValue() + ")";
    }
}
