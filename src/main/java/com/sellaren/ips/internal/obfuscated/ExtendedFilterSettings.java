package com.sellaren.ips.internal.obfuscated;

/** A filter switch that NavFilterSettings re-declares from here. */
public interface ExtendedFilterSettings {
    boolean isFlagR();
}
