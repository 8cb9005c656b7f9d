package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Filters a list of measurements down to those it keeps.
 */
public interface ScanFilter2 {
    List<Measurement> filter(List<? extends Measurement> scans);
}
