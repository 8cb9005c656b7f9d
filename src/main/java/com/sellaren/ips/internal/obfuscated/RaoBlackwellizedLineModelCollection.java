/*
 * Fills the generic and iBeacon slots with two separate LineResidualRadioBiasModel instances built
 * from the same settings. Those settings must also be BiasSettings, or the cast throws
 * ClassCastException.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class RaoBlackwellizedLineModelCollection extends BaseModelCollection {

    public RaoBlackwellizedLineModelCollection(ExtendedRadioSettings extendedRadioSettings) {
        super(new LineResidualRadioBiasModel((BiasSettings) checkSettings(extendedRadioSettings)), new LineResidualRadioBiasModel((BiasSettings) extendedRadioSettings), null);
    }

    /**
     * Runs the null check as an expression inside the super argument list, since no statement may
     * come before super().
     */
    private static ExtendedRadioSettings checkSettings(ExtendedRadioSettings extendedRadioSettings) {
        Intrinsics.checkNotNullParameter(extendedRadioSettings, "settings");
        return extendedRadioSettings;
    }
}
