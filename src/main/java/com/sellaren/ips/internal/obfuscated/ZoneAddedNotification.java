/*
 * Function object that calls onZoneAdded with its captured zone on the ZoneDetectionListener it is
 * applied to. ZoneDetectionManager creates one for each zone it newly records as entered.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZoneAddedNotification extends Lambda implements Function1 {

    final Zone zone;

    ZoneAddedNotification(Zone zone) {
        super(1);
        this.zone = zone;
    }

    /**
     * Casts the argument, so anything other than a ZoneDetectionListener throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object it) {
        notifyZoneAdded((ZoneDetectionListener)it);
        return Unit.INSTANCE;
    }

    public final void notifyZoneAdded(ZoneDetectionListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onZoneAdded(this.zone);
    }
}
