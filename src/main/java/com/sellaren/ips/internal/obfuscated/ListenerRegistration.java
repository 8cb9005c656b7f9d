package com.sellaren.ips.internal.obfuscated;

/**
 * The handle of a PositioningListener's subscription to a NavFilterPositioningEngine.
 */
public interface ListenerRegistration extends Subscription {
}
