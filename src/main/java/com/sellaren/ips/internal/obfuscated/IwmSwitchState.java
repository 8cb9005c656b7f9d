package com.sellaren.ips.internal.obfuscated;

/**
 * states of the IWM setting
 */
public enum IwmSwitchState {

    IWM_UNKNOWN((byte) 0x00, "IWM_UNKNOWN", "Unknown"),

    IWM_ENABLED((byte) 0x01, "IWM_ENABLED", "Enabled"),

    IWM_DISABLED((byte) 0x02, "IWM_DISABLED", "Disabled");


    /**
     * Retrieves the enum constant matching the provided key.
     *
     * @param keyName The key to match.
     *
     * @return the constant or {@link #IWM_UNKNOWN}, if no matching constant is available
     */
    public static IwmSwitchState fromKey(String keyName) {
        for (IwmSwitchState val : IwmSwitchState.values()) {
            if (val.getKeyName().equals(keyName)) {
                return val;
            }
        }

        return IWM_UNKNOWN;
    }

    private byte code;

    private String keyName;

    private String displayName;


    IwmSwitchState(byte code, String keyName, String displayName) {
        this.code = code;
        this.keyName = keyName;
        this.displayName = displayName;
    }


    public String getKeyName() {
        return keyName;
    }

}
