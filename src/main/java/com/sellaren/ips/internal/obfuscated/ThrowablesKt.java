/*
 * Holds one static helper that attaches a suppressed exception to a throwable through the Kotlin
 * runtime's platform implementations.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

class ThrowablesKt {

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Skips self-suppression, because Throwable.addSuppressed throws IllegalArgumentException
        // when it is given the same throwable.
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
