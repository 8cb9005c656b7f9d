package com.sellaren.ips.internal.obfuscated;

/**
 * The kind of product this build of the SDK is.
 */
public enum ProductType {
    SDK
}
