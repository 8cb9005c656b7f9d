/*
 * Function object that calls onZoneRemoved with its captured zone on the ZoneDetectionListener it
 * is applied to. ZoneDetectionManager.stop creates one for each active zone, so clearing uses the
 * same callback as leaving a zone.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZoneClearedNotification extends Lambda implements Function1 {

    final Zone zone;

    ZoneClearedNotification(Zone zone) {
        super(1);
        this.zone = zone;
    }

    /**
     * Casts the argument to ZoneDetectionListener and returns Unit, as Function1 requires.
     */
    @Override
    public Object invoke(Object it) {
        notifyZoneCleared((ZoneDetectionListener)it);
        return Unit.INSTANCE;
    }

    public final void notifyZoneCleared(ZoneDetectionListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onZoneRemoved(this.zone);
    }
}
