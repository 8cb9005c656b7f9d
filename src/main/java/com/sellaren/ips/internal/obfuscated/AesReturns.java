package com.sellaren.ips.internal.obfuscated;

/**
 *
 * Constants for the returncodes of the AES functions and received messages
 *
 */
public class AesReturns extends AesMessages {

    /**
     *
     * The returncodes for aes
     *
     */
    public enum ReturnCode {

        /**
         * success indicator
         */
        AES_RETURN_SUCCESS((byte) 0x00),

        /**
         * function failure/didn't succeed
         */
        AES_RETURN_FAILURE((byte) 0x01),
        /**
         * parameter content invalid
         */
        AES_RETURN_INVALID_PARAMETER((byte) 0x02),
        /**
         * invalid counter
         */
        AES_RETURN_INVALID_COUNTER((byte) 0x03);

        private byte code;


        ReturnCode(byte code) {
            this.code = code;
        }
    }

}
