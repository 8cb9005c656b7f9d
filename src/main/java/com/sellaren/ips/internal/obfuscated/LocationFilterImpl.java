package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the current positioning session through its getter at each call, and the motion events
 * of the position provider it is given.
 */
public final class LocationFilterImpl implements LocationFilter {
    private final Function0<PositioningSession> singleMapManagerGetter;
    private final PositionProvider positionProvider;

    public LocationFilterImpl(Function0<PositioningSession> singleMapManagerGetter, PositionProvider positionProvider) {
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        Intrinsics.checkNotNullParameter(positionProvider, "positionProvider");
        this.singleMapManagerGetter = singleMapManagerGetter;
        this.positionProvider = positionProvider;
    }
}
