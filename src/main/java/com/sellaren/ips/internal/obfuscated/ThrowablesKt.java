package com.sellaren.ips.internal.obfuscated;

class ThrowablesKt {

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics2.checkParameterIsNotNull(throwable, "$this$addSuppressed");
        Intrinsics2.checkParameterIsNotNull(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses
        // itself, so that case is skipped.
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
