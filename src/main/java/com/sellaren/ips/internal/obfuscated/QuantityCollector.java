package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers quantities by radio id, in the order they are added, into a QuantityContainer. A radio
 * added twice keeps the later quantity.
 */
public final class QuantityCollector {
    private final Map<BeaconIdentifier, Quantity> quantities = new LinkedHashMap<>();

    public void add(Quantity quantity) {
        quantities.put(quantity.getId(), quantity);
    }

    public QuantityContainer build() {
        return new QuantityContainer(new LinkedHashMap<>(quantities));
    }
}
