/*
 * Wraps a string id so edges can be used as map keys. Two EdgeIds are equal exactly when their
 * strings are equal, and the hash is the string's hash.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeId {

    private String stringValue;

    public EdgeId(String stringValue) {
        Intrinsics.checkNotNullParameter(stringValue, "stringValue");
        this.stringValue = stringValue;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof EdgeId && stringValue.equals(((EdgeId) other).stringValue);
    }

    @Override
    public int hashCode() {
        return stringValue.hashCode();
    }
}
