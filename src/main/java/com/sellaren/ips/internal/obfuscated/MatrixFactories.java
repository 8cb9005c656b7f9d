/*
 * Creates one MatrixFactory when the class loads, and getDefault hands that same instance to every
 * caller.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The shared MatrixFactory.
 */
public final class MatrixFactories {
    private static final MatrixFactory DEFAULT = new MatrixFactory();

    private MatrixFactories() {
    }

    public static MatrixFactory getDefault() {
        return DEFAULT;
    }
}
