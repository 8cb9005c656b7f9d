package com.sellaren.ips.internal.obfuscated;

/**
 * structs and enums for the messages of type AES_SETTINGS
 */
public class AesSettings extends AesMessages {

    /**
     * the type of setting to get/set
     */
    private enum SettingType {

        IOS_WAKEUP_MESSAGE_SETTING((byte) 0x01),

        NAME_MESSAGE_STATUS((byte) 0x02),

        IBEACON_MESSAGE_STATUS((byte) 0x03),

        ROTATING_ID_SETTINGS((byte) 0x04);

        private byte code;


        SettingType(byte code) {
            this.code = code;
        }
    }

}
