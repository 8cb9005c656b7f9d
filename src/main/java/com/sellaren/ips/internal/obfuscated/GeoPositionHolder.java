/*
 * Position vector that also exposes a separate GeoPosition through getPosition.
 */
package com.sellaren.ips.internal.obfuscated;

public interface GeoPositionHolder extends PositionVector {
    GeoPosition getPosition();
}
