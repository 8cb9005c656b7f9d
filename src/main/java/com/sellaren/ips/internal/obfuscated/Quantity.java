package com.sellaren.ips.internal.obfuscated;

/**
 * A radio of a radio map: its id and the index under which its levels are stored in the map file
 * ("radio-levels/" plus the index).
 */
public final class Quantity {
    private final BeaconIdentifier id;
    private final int index;

    public Quantity(BeaconIdentifier id, int index) {
        Intrinsics2.checkNotNullParameter(id, "id");
        this.id = id;
        this.index = index;
    }

    /**
     * A radio named only by its id, as a JSON radio map names it; its levels stay in the map.
     */
    public static Quantity createDefaultQuantity(BeaconIdentifier id) {
        return new Quantity(id, 0);
    }

    public BeaconIdentifier getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public QuantityWrapper wrap(SerializationId uid) {
        return new QuantityWrapper(uid, this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Quantity && ((Quantity) other).id.equals(id) && ((Quantity) other).index == index;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + index;
    }

    @Override
    public String toString() {
        return "Quantity(id=" + id + ", index=" + index + ")";
    }
}
