package com.sellaren.ips.internal.obfuscated;

/**
 * Pads scans with the highest-RSSI buffered entries, via StrongestNSelector.
 */
public final class FillWithStrongestBuffer extends RadioMeasurementBuffer {
    public FillWithStrongestBuffer(BufferSettings settings) {
        super(settings, (caz) StrongestNSelector.INSTANCE, (cbq) null);
        cbv.b(settings, "settings");
    }
}
