package com.sellaren.ips.internal.obfuscated;

/**
 * Wraps the string id of an edge, such as "Edge12A" or "ExtraEndEdge0".
 */
public final class EdgeId {

    private String stringValue;

    public EdgeId(String stringValue) {
        cbv.b(stringValue, "stringValue");
        this.stringValue = stringValue;
    }
}
