package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Base interface for scan information. The information contains:
 * <ul>
 * <li>{@link #getTime()} of the scan</li>
 * <li>{@link #getMeasurements()} of the scan</li>
 * <li>{@link #getSourceType()} of measurement in this scan</li>
 * </ul>
 * 
 *
 */
public interface Scan extends TimedValue {


    /**
     * 
     * @return {@link SourceType} of this scan
     */
    SourceType getSourceType();

    /**
     * @return the time of the scan
     */ 
    long getTime();

    /**
     * 
     * @return true if this is an empty scan
     */
    boolean isEmpty();

    /**
     * Returns the list of measurements in this scan
     */
    List<Measurement> getMeasurements();
}
