package com.sellaren.ips.internal.obfuscated;

/**
 *
 * various util messages
 *
 *
 */
public enum AesUtilCommand {

    /**
     *  stay connected
     */
    AES_UTIL_STAYCONNECTED((byte) 0x00),
    /**
     *  reset counter
     */
    AES_UTIL_RESETCOUNTER((byte) 0x01),
    /**
     *  device reset
     */
    AES_UTIL_DEVICE_RESET((byte) 0x02),
    /**
     *  cause exception
     */
    AES_UTIL_CAUSE_EXECPTION((byte) 0x55);

    private byte code;


    AesUtilCommand(byte code) {
        this.code = code;
    }
}
