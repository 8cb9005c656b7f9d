package com.sellaren.ips.internal.obfuscated;

/**
 * Passes a provider error to each listener's onError. It carries no zone.
 */
final class ErrorNotification extends LambdaBase implements Transform {

    final ZoneDetectionError error;

    ErrorNotification(ZoneDetectionError error) {
        this.error = error;
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        notifyError((ZoneDetectionListener)it);
        return Unit2.INSTANCE;
    }

    public final void notifyError(ZoneDetectionListener it) {
        Intrinsics2.checkParameterIsNotNull(it, "it");
        it.onError(this.error);
    }
}
