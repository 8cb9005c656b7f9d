/*
 * RadioMeasurementBuffer whose fill step uses FirstNSelector. It takes buffered measurements in
 * the buffer map's iteration order, with no sorting or shuffling.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FillWithRandomBuffer extends RadioMeasurementBuffer {
    public FillWithRandomBuffer(BufferSettings settings) {
        super(settings, FirstNSelector.INSTANCE, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
