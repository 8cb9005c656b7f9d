package com.sellaren.ips.internal.obfuscated;

/**
 * Data that places something; PositionSource says where, on which floor of which building.
 */
public interface PositionData {
}
