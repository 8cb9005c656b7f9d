package com.sellaren.ips.internal.obfuscated;

/**
 * states of the transmitter and receiver
 */
public enum SwitchState {

    UNKNOWN((byte) 0x00, "UNKNOWN", "Unknown"),

    ENABLED((byte) 0x01, "ENABLED", "Enabled"),

    DISABLED((byte) 0x02, "DISABLED", "Disabled");


    /**
     * Retrieves the enum constant matching the provided key.
     *
     * @param keyName The key to match.
     *
     * @return the matching constant
     *
     * @throws IllegalArgumentException if no matching constant is available
     */
    public static SwitchState fromKey(String keyName) {
        for (SwitchState val : SwitchState.values()) {
            if (val.getKeyName().equals(keyName)) {
                return val;
            }
        }

        throw new IllegalArgumentException();
    }

    private byte code;

    private String keyName;

    private String displayName;


    SwitchState(byte code, String keyName, String displayName) {
        this.code = code;
        this.keyName = keyName;
        this.displayName = displayName;
    }


    public String getKeyName() {
        return keyName;
    }

}
