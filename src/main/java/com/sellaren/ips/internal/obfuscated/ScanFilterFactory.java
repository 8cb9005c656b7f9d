/*
 * A singleton that turns the rejection mode in the settings into a matching scan filter.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ScanFilterFactory {
    public static final ScanFilterFactory instance = new ScanFilterFactory();

    private ScanFilterFactory() {
    }

    public final ScanFilter2 createFilter(RejectionSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        RejectionMode mode = settings.getRejectionMode();
        ScanFilter2 filter;
        // A null mode throws at the switch itself; the default branch only covers a constant that
        // is not listed here. Only the basic and time-based filters receive the settings.
        switch(mode) {
            case NO_REJECTION:
                filter = (ScanFilter2)(new PassThroughRadioFilter());
                break;
            case BASIC_REJECTION:
                filter = (ScanFilter2)(new RadioScanFilter(settings));
                break;
            case TIME_BASED_REJECTION:
                filter = (ScanFilter2)(new TimeBasedScanFilter(settings));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return filter;
    }
}
