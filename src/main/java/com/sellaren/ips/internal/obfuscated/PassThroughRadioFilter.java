package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter that does not reject anything; it returns a copy of the scan.
 */
public final class PassThroughRadioFilter implements ScanFilter2 {

    /**
     * Returns a new list, so callers can modify it without touching the input.
     */
    @Override
    public List<Measurement> filter(List<? extends Measurement> radioScan) {
        return new ArrayList<>(radioScan);
    }
}
