/*
 * Parameterless event whose source is the native step counter; PositionVariabilityComputerImpl
 * turns this source into VARIABLE and resets its steady count.
 */
package com.sellaren.ips.internal.obfuscated;

public final class NativeStepCounterEvent implements NavFilterEvent {
    private final double timeDiffInSec;
    private final MeasurementSource status;

    public NativeStepCounterEvent() {
        this.timeDiffInSec = -1.0D;
        this.status = MeasurementSource.NATIVE_STEP_COUNTER;
    }

    @Override
    public MeasurementSource getStatus() {
        return this.status;
    }
}
