package com.sellaren.ips.internal.obfuscated;

/**
 * The SDK's data log: takes records while something records them.
 */
public interface DataLogger extends RecordLog {
    void log(TypedRecord record);

    boolean isRecording();
}
