package com.sellaren.ips.internal.obfuscated;

/**
 * Transmission power levels.
 */
public enum TxPowerLevel {

    UNDEFINED("UNDEFINED", -1),

    TX_POWER_MINUS_21_DBM("TX_POWER_MINUS_21_DBM", 0),

    TX_POWER_MINUS_18_DBM("TX_POWER_MINUS_18_DBM", 1),

    TX_POWER_MINUS_15_DBM("TX_POWER_MINUS_15_DBM", 2),

    TX_POWER_MINUS_12_DBM("TX_POWER_MINUS_12_DBM", 3),

    TX_POWER_MINUS_9_DBM("TX_POWER_MINUS_9_DBM", 4),

    TX_POWER_MINUS_6_DBM("TX_POWER_MINUS_6_DBM", 5),

    TX_POWER_MINUS_3_DBM("TX_POWER_MINUS_3_DBM", 6),

    TX_POWER_0_DBM("TX_POWER_0_DBM", 7),

    TX_POWER_1_DBM("TX_POWER_1_DBM", 8),

    TX_POWER_2_DBM("TX_POWER_2_DBM", 9),

    TX_POWER_3_DBM("TX_POWER_3_DBM", 10),

    TX_POWER_4_DBM("TX_POWER_4_DBM", 11),

    TX_POWER_5_DBM("TX_POWER_5_DBM", 12);


    /**
     * Retrieves the enum constant matching the provided level.
     *
     * @param level The level to match.
     *
     * @return the constant or {@link #UNDEFINED}, if no matching constant is available
     */
    public static TxPowerLevel fromLevel(int level) {
        for (TxPowerLevel val : TxPowerLevel.values()) {
            if (val.getLevel() == level) {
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
    public static TxPowerLevel fromKey(String keyName) {
        for (TxPowerLevel val : TxPowerLevel.values()) {
            if (val.getKeyName().equalsIgnoreCase(keyName)) {
                return val;
            }
        }

        return UNDEFINED;
    }

    private String keyName;

    private int level;


    TxPowerLevel(String keyName, int level) {
        this.keyName = keyName;
        this.level = level;
    }


    public int getLevel() {
        return level;
    }


    public String getKeyName() {
        return keyName;
    }

}
