/*
 * Builds two separate ConstantRelativeResidual models, each with the default k, for generic BLE
 * and iBeacon scans.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ConstantRelativeModelCollection extends BaseModelCollection {

    public ConstantRelativeModelCollection() {
        super(new ConstantRelativeResidual((double) 0, 1, null), new ConstantRelativeResidual((double) 0, 1, null), null);
    }
}
