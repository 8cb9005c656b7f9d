/*
 * Declares a vectored value that also reports a numeric accuracy.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Accuracy extends Vectored {
	double getAccuracy();
}
