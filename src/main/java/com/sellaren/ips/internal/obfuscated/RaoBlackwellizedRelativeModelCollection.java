package com.sellaren.ips.internal.obfuscated;

public final class RaoBlackwellizedRelativeModelCollection extends BaseModelCollection {

    public RaoBlackwellizedRelativeModelCollection(ExtendedRadioSettings extendedRadioSettings) {
        // Settings are null-checked before the first residual is built, and both residuals share
        // that settings object.
        super(new RaoBlackwellizedRelativeResidual(checkSettings(extendedRadioSettings)), new RaoBlackwellizedRelativeResidual(extendedRadioSettings), null);
    }

    private static ExtendedRadioSettings checkSettings(ExtendedRadioSettings extendedRadioSettings) {
        Intrinsics2.checkNotNullParameter(extendedRadioSettings, "settings");
        return extendedRadioSettings;
    }
}
