package com.sellaren.ips.internal.obfuscated;

/**
 * The shortened local name a device advertises (AD type 0x08).
 */
public final class ShortLocalNameField implements AdField {
    private final String name;

    public ShortLocalNameField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
