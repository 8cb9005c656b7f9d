/*
 * PositionVector subtype that adds no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimedSample extends PositionVector {
}
