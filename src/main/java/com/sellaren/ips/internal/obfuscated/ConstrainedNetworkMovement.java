/*
 * Moves positions the same way as BaseNetworkMovement, except that moveAlongLink passes true, so
 * the map may change direction when the position hops onto the next link.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ConstrainedNetworkMovement extends BaseNetworkMovement {
    public ConstrainedNetworkMovement(NetworkMap networkMap, NavFilterSettings settings) {
        super(networkMap, settings);
        Intrinsics.checkNotNull(networkMap);
        Intrinsics.checkNotNull(settings);
    }

    @Override
    public void moveAlongLink(GridPoint netPos, double heading) {
        Intrinsics.checkNotNullParameter(netPos, "netPos");
        advanceOnLink(netPos, heading, LinkDirectionUtils.directionSign(getNetworkMap().getLinkHeading(netPos), heading), true);
    }
}
