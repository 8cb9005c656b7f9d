package com.sellaren.ips.internal.obfuscated;

/**
 * The state a Sellaren beacon reports in its message: its radio settings and its IWM setting.
 */
public final class SellarenMessageData {
    private final BeaconSettings beaconSettings;
    private final IwmSwitchState iwmStatus;

    public SellarenMessageData(BeaconSettings beaconSettings, IwmSwitchState iwmStatus) {
        this.beaconSettings = beaconSettings;
        this.iwmStatus = iwmStatus;
    }

    public BeaconSettings getBeaconSettings() {
        return beaconSettings;
    }

    public IwmSwitchState getIwmStatus() {
        return iwmStatus;
    }
}
