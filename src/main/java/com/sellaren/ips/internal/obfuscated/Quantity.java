package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A radio of a radio map: its id, the index under which its levels are stored in the map file
 * ("radio-levels/" plus the index) and the system of the devices its levels were recorded with.
 */
public final class Quantity {
    private final BeaconIdentifier id;
    private final int index;
    private final DeviceOs deviceOs;

    public Quantity(BeaconIdentifier id, int index, DeviceOs deviceOs) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.index = index;
        this.deviceOs = deviceOs;
    }

    /**
     * A radio named only by its id, as a JSON radio map names it; its levels stay in the map and
     * their system is undefined.
     */
    public static Quantity createDefaultQuantity(BeaconIdentifier id) {
        return new Quantity(id, 0, DeviceOs.UNDEFINED);
    }

    public BeaconIdentifier getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public DeviceOs getDeviceOs() {
        return deviceOs;
    }

    public QuantityWrapper wrap(SerializationId uid) {
        return new QuantityWrapper(uid, this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Quantity && ((Quantity) other).id.equals(id) && ((Quantity) other).index == index
                && ((Quantity) other).deviceOs == deviceOs;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + index;
    }

    @Override
    public String toString() {
        return "Quantity(id=" + id + ", index=" + index + ", deviceOs=" + deviceOs + ")";
    }
}
