/*
 * Maps one double to another; LinearValueScaler clamps the input and then multiplies it.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ValueScaler
{
    double scale(final double p0);
}
