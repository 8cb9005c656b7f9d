package com.sellaren.ips.internal.obfuscated;

/**
 * A zone's id as the zone service gives it. Zones are keyed by it, so two ids with the same value
 * are equal.
 */
public final class ZoneId {
    private final String value;

    public ZoneId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoneId && value.equals(((ZoneId) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ZoneId(value=" + value + ")";
    }
}
