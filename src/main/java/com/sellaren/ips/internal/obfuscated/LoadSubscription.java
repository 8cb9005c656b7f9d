package com.sellaren.ips.internal.obfuscated;

/**
 * The handle of an ErrorListener's subscription; cancel() stops its errors.
 */
public interface LoadSubscription extends Subscription {
}
