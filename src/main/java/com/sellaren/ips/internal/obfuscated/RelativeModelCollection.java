/*
 * Puts the single RelativeResidualModel instance in both slots, shared by generic and iBeacon
 * scans.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RelativeModelCollection extends BaseModelCollection {

    public RelativeModelCollection() {
        super(RelativeResidualModel.INSTANCE, RelativeResidualModel.INSTANCE, null);
    }
}
