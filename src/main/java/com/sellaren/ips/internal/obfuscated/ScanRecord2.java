package com.sellaren.ips.internal.obfuscated;

/**
 * A scan record that a RadioScanSampler chooses among.
 */
public interface ScanRecord2 {
}
