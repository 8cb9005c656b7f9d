/*
 * Adapts an internal cancellable subscription to the public Subscription type, so callers
 * unsubscribe without seeing the internal type.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Subscription;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionExtensionsKt {
    /**
     * Wraps an internal subscription as a public {@link Subscription}.
     */
    public static final Subscription toSubscription(final com.sellaren.ips.internal.obfuscated.Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "$this$toAndroidSdkSubscription");
        // Each call creates a new wrapper around the same internal subscription.
        return (Subscription)new Subscription() {
            @Override
            public void unsubscribe() {
                // Unsubscribing just cancels the wrapped internal subscription.
                subscription.cancel();
            }
        };
    }
}
