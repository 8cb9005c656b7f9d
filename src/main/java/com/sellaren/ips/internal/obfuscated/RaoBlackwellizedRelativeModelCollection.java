/*
 * Fills the generic and iBeacon slots with two separate RaoBlackwellizedRelativeResidual instances
 * that share one settings object.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class RaoBlackwellizedRelativeModelCollection extends BaseModelCollection {

    public RaoBlackwellizedRelativeModelCollection(ExtendedRadioSettings extendedRadioSettings) {
        super(new RaoBlackwellizedRelativeResidual(checkSettings(extendedRadioSettings)), new RaoBlackwellizedRelativeResidual(extendedRadioSettings), null);
    }

    /**
     * Lets the null check run before super(), as an expression inside its arguments.
     */
    private static ExtendedRadioSettings checkSettings(ExtendedRadioSettings extendedRadioSettings) {
        Intrinsics.checkNotNullParameter(extendedRadioSettings, "settings");
        return extendedRadioSettings;
    }
}
