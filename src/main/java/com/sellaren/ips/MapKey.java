/*
 * Wraps one map's key string as a value, so two keys are equal and hash alike exactly when their
 * strings are equal.
 */
package com.sellaren.ips;

/**
 * The key of one map (a building) that the SDK positions on.
 */
public final class MapKey {
    private final String value;

    public MapKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes a null value equal only another null value.
        return this == o || (o instanceof MapKey && java.util.Objects.equals(this.value, ((MapKey) o).value));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "MapKey(value=" + this.value + ")";
    }
}
