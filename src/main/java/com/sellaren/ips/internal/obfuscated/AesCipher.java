package com.sellaren.ips.internal.obfuscated;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A wrapper class for the AES crypto cipher (to enable easier usage).
 */
public class AesCipher {

    public enum CipherMode {
        ENCRYPT, DECRYPT
    }

    private static byte[] ZERO_IV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    private Cipher cipher;

    private SecretKeySpec keySpec;

    private byte[] iv;

    private CipherMode mode;


    /**
     * Constructor.
     * @param encKey The encryption key to be used.
     * @param mode The desired cipher mode.
     * @throws Exception If any crypto exception occurs.
     */
    public AesCipher(AesKey encKey, CipherMode mode) throws Exception {
        this(ZERO_IV, encKey, mode);
    }


    /**
     * Constructor.
     * @param iv The initialization vector to use.
     * @param encKey The encryption key to be used.
     * @param mode The desired cipher mode.
     * @throws Exception If any crypto exception occurs.
     */
    public AesCipher(byte[] iv, AesKey encKey, CipherMode mode)
        throws Exception {
        this.keySpec = new SecretKeySpec(encKey.getBytes(), "AES");
        this.iv = iv;
        this.mode = mode;
        init();
    }


    /**
     * Initialization.
     * @throws Exception If any crypto exception occurs.
     */
    public void init() throws Exception {

        this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        if (this.mode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
        } else if (this.mode.equals(CipherMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        }
    }


    /**
     * Updates the cipher with the input.
     * @param input The input to include.
     * @return The processed data.
     */
    public byte[] update(byte[] input) {
        return cipher.update(input);
    }

}
