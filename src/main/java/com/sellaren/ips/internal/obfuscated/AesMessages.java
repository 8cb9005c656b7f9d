package com.sellaren.ips.internal.obfuscated;

/**
 *
 * Constants for the different types of AES messages
 *
 */
public abstract class AesMessages {

    /**
     *
     * The different message types
     *
     */
    public enum MessageType {

        /**
         *  iBeacon data
         */
        AES_IBEACON_DATA((byte) 0x01),

        /**
         *  advertising parameters
         */
        AES_ADVERTISEMENT_PARAMS((byte) 0x02),

        /**
         *  beacon mode
         */
        AES_BEACON_MODE((byte) 0x03),

        /**
         *  the reply for AES_BEACON_MODE messages
         */
        AES_BEACON_MODE_REPLY((byte) 0x04),

        /**
         *  generic reply for messages
         */
        AES_GENERIC_REPLY((byte) 0x05),

        /**
         *  iOS wakeup message
         */
        AES_IOSWAKEUP((byte) 0x06),

        /**
         * settings, see {@link AesSettings}
         */
        AES_SETTINGS((byte) 0x07),

        /**
         *  test message
         */
        AES_TEST_MSG((byte) 0x08),

        /**
         * authorization message
         */
        AES_AUTHORIZE_MSG((byte) 0x10),

        /**
         * diverse util messages
         */
        AES_UTIL_MSG((byte) 0x80);


        private byte code;


        MessageType(byte code) {
            this.code = code;
        }
    }

}
