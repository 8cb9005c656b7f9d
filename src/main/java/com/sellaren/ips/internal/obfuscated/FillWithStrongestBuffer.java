package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * RadioMeasurementBuffer whose fill step uses StrongestNSelector, so the slots a scan leaves free
 * are filled with the highest-confidence buffered measurements.
 */
public final class FillWithStrongestBuffer extends RadioMeasurementBuffer {
    public FillWithStrongestBuffer(BufferSettings settings) {
        super(settings, StrongestNSelector.INSTANCE, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
