/*
 * Wraps one ZoneDetectionError as a one-argument function that calls onError with that error on
 * the ZoneDetectionListener it is applied to. ZoneDetectionManager hands it to addCallback when
 * the zone provider reports an error.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorNotification extends Lambda implements Function1 {

    final ZoneDetectionError error;

    ErrorNotification(ZoneDetectionError error) {
        super(1);
        this.error = error;
    }

    /**
     * Casts the argument, so anything other than a ZoneDetectionListener throws
     * ClassCastException. It returns Unit as Function1 requires.
     */
    @Override
    public Object invoke(Object it) {
        notifyError((ZoneDetectionListener)it);
        return Unit.INSTANCE;
    }

    public final void notifyError(ZoneDetectionListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onError(this.error);
    }
}
