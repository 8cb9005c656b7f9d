/*
 * Four position kinds: predicted, confirmed, unconfirmed or undefined.
 */
package com.sellaren.ips.internal.obfuscated;

public enum PositionType {
    PREDICTED,
    CONFIRMED,
    UNCONFIRMED,
    UNDEFINED;

    private PositionType() {
    }
}
