/*
 * Creates a PositioningSession. Unlike NavigationController's constructor, it takes no settings or
 * location source, so implementations supply those.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavigationControllerFactory
{
    PositioningSession create(final PositioningSessionListener p0, final NavFilterFactory p1, final MapDataSource p2, final boolean p3, final ReinitPrior p4);
}
