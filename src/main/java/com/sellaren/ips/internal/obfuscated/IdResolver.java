package com.sellaren.ips.internal.obfuscated;

/**
 * Turns the number that a map file stores for an id into the id.
 */
public interface IdResolver<T> {
    T calcId(int number);
}
