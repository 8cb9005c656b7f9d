/*
 * Uses the single RelativeCappedResidualModel instance for both slots, so generic and iBeacon
 * scans share it.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RelativeCappedModelCollection extends BaseModelCollection {

    public RelativeCappedModelCollection() {
        super(RelativeCappedResidualModel.INSTANCE, RelativeCappedResidualModel.INSTANCE, null);
    }
}
