/*
 * Holds a floor id string as its own type. Ids are equal, and hash alike, exactly when their
 * strings are equal, and this is how Location and LocationCoordinates compare their floors.
 */
package com.sellaren.ips;

/**
 * The id of a floor, as the map data names it.
 */
public final class FloorId {
    private final String value;

    public FloorId(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof FloorId && java.util.Objects.equals(this.value, ((FloorId) o).value));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "FloorId(value=" + this.value + ")";
    }
}
