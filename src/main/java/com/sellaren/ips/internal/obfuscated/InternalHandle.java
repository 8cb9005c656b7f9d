package com.sellaren.ips.internal.obfuscated;

/**
 * The SDK's own kind of client handle (what an attachment hands its client); nothing is called on
 * it through this type.
 */
public interface InternalHandle {
}
