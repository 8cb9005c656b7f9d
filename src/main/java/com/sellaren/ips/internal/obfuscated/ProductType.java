package com.sellaren.ips.internal.obfuscated;

/**
 * The kind of product this build of the SDK is; uploads name it by its parsing name.
 */
public enum ProductType {
    SDK;

    public String getParsingName() {
        return name();
    }
}
