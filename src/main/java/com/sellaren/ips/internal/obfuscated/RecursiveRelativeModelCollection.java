/*
 * Fills the generic and iBeacon slots with separate RecursiveRelativeResidual instances, so each
 * keeps its own shared estimate and history.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class RecursiveRelativeModelCollection extends BaseModelCollection {

    public RecursiveRelativeModelCollection(RadioSettings radioSettings) {
        super(new RecursiveRelativeResidual(checkSettings(radioSettings)), new RecursiveRelativeResidual(radioSettings), null);
    }

    /**
     * Runs the null check inside the super argument list, ahead of both constructions.
     */
    private static RadioSettings checkSettings(RadioSettings radioSettings) {
        Intrinsics.checkNotNullParameter(radioSettings, "settings");
        return radioSettings;
    }
}
