/*
 * Marker subtype of PositionVector that adds no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimedPosition extends PositionVector {
}
