package com.sellaren.ips.internal.obfuscated;

/**
 * Pads scans with the first buffered entries in selector input order, via FirstNSelector.
 */
public final class FillWithRandomBuffer extends RadioMeasurementBuffer {
    public FillWithRandomBuffer(BufferSettings settings) {
        super(settings, (caz) FirstNSelector.INSTANCE, (cbq) null);
        cbv.b(settings, "settings");
    }
}
