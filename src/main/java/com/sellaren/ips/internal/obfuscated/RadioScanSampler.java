/*
 * Contract that selects scan records from a list, given a long parameter.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface RadioScanSampler {
    List<ScanRecord2> sample(List<? extends ScanRecord2> list, long j);
}
