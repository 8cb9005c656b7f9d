package com.sellaren.ips.internal.obfuscated;

/**
 * A {@link Scan} that can produce a copy of itself.
 * 
 * @see Scan
 */
public interface ScanSnapshot extends Scan {
	/**
	 * The copy is itself a ScanSnapshot, so it can be copied again.
	 */
	ScanSnapshot copy();
}
