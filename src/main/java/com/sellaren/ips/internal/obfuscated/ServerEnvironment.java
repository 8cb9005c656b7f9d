package com.sellaren.ips.internal.obfuscated;

/**
 * The server environment the SDK talks to.
 */
public enum ServerEnvironment {
    Production
}
