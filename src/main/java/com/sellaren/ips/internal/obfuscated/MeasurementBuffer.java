package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Buffers radio measurements across scans and returns what a scan, taken at the given time in
 * nanoseconds, is used with.
 */
public interface MeasurementBuffer {
    List<Measurement> buffer(List<? extends Measurement> radioScan, long time);
}
