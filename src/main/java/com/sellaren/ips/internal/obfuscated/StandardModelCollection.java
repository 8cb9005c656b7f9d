/*
 * Puts the single StandardResidualModel instance in both slots, shared by generic and iBeacon
 * scans.
 */
package com.sellaren.ips.internal.obfuscated;

public final class StandardModelCollection extends BaseModelCollection {

    public StandardModelCollection() {
        super(StandardResidualModel.INSTANCE, StandardResidualModel.INSTANCE, null);
    }
}
