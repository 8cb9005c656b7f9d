/*
 * Function object that calls onZoneRemoved with its captured zone on the ZoneDetectionListener it
 * is applied to. ZoneDetectionManager creates one for each recorded zone that a result lists as
 * outside.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZoneRemovedNotification extends Lambda implements Function1 {

    final Zone zone;

    ZoneRemovedNotification(Zone zone) {
        super(1);
        this.zone = zone;
    }

    /**
     * Casts the argument to ZoneDetectionListener and returns Unit, as Function1 requires.
     */
    @Override
    public Object invoke(Object it) {
        notifyZoneRemoved((ZoneDetectionListener)it);
        return Unit.INSTANCE;
    }

    public final void notifyZoneRemoved(ZoneDetectionListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onZoneRemoved(this.zone);
    }
}
