/*
 * Declares the callbacks a sensor listener receives for start, readings, raw events, batches and
 * errors.
 */
package com.sellaren.ips.internal.obfuscated;
import android.hardware.SensorEvent;

public interface SensorListener3 {

    void onStart();

    void onReading(Reading reading);

    void onEvent(SensorEvent event);

    void onBatch(AvailabilityState availabilityState, BatchInfo batchInfo);

    void onError(AppForegroundState error);
}
