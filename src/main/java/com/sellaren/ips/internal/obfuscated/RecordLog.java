package com.sellaren.ips.internal.obfuscated;

/**
 * Takes the SDK's output records.
 */
public interface RecordLog {
    void record(TypedRecord record);
}
