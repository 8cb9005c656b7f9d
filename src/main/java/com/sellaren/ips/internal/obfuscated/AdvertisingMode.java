package com.sellaren.ips.internal.obfuscated;

/**
 * Defines the different modes of advertising messages the beacon may send.
 */
public enum AdvertisingMode {

    /**
     * not specified
     */
    UNDEFINED("UNDEFINED", "Undefined", (byte) -1),
    /**
     * delivery mode
     */
    DELIVERY_MODE("DELIVERY_MODE", "Delivery", (byte) 1),
    /**
     * The beacon has been activated.
     */
    ACTIVATED_MODE("ACTIVATED_MODE", "Activated", (byte) 2),
    /**
     * The beacon is in startup test mode.
     */
    STARTUP_TEST_MODE("STARTUP_TEST_MODE", "Startup", (byte) 3);


    /**
     * Retrieves the enum constant matching the provided code byte.
     *
     * @param code The code to match.
     *
     * @return the constant or {@link #UNDEFINED}, if no matching constant is available
     */
    public static AdvertisingMode fromCode(byte code) {
        for (AdvertisingMode val : AdvertisingMode.values()) {
            if (val.getCode() == code) {
                return val;
            }
        }

        return UNDEFINED;
    }

    /**
     * Retrieves the enum constant matching the provided key.
     *
     * @param keyName The key to match.
     *
     * @return the constant or {@link #UNDEFINED}, if no matching constant is available
     */
    public static AdvertisingMode fromKey(String keyName) {
        for (AdvertisingMode val : AdvertisingMode.values()) {
            if (val.getKeyName().equalsIgnoreCase(keyName)) {
                return val;
            }
        }

        return UNDEFINED;
    }

    private String keyName;

    private String displayName;

    private byte code;


    AdvertisingMode(String keyName, String displayName, byte code) {
        this.keyName = keyName;
        this.displayName = displayName;
        this.code = code;
    }


    public byte getCode() {
        return code;
    }


    public String getKeyName() {
        return keyName;
    }


    public boolean isActivated() {
        return this.equals(ACTIVATED_MODE);
    }

}
