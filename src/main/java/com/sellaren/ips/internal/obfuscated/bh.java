/*
 * Two flags, both off by default, whose masks come from declaration order (1, then 2), so
 * reordering the constants changes their bit values.
 */
package com.sellaren.ips.internal.obfuscated;

public enum bh implements dd {
    CAN_WRITE_BINARY_NATIVELY(false),
    CAN_WRITE_FORMATTED_NUMBERS(false);

    private final boolean enabledByDefault;
    private final int mask;

    @Override
    public boolean b() {
        return enabledByDefault;
    }

    @Override
    public int c() {
        return mask;
    }

    private bh(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
        this.mask = 1 << ordinal();
    }
}
