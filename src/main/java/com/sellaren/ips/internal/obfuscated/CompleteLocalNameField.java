package com.sellaren.ips.internal.obfuscated;

/**
 * The complete local name a device advertises (AD type 0x09).
 */
public final class CompleteLocalNameField implements AdField {
    private final String name;

    public CompleteLocalNameField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
