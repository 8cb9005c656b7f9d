/*
 * Anything that can report its position as a GridPoint.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Positioned {
    GridPoint getNetPosition();
}
