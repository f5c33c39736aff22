/*
 * Decrypts hex-encoded AES ciphertext with a key held in a static code field, reached through a
 * singleton that init creates. The key normally comes from the native getCode through setCode;
 * getInstance copies in an uppercased ScreenScaler.rawCode as a fallback while no code is set.
 * padToBlockSize forces the key to a multiple of sixteen characters before use, and decrypt
 * returns an empty string whenever any step fails.
 */
package com.drarirel.ginrummy.util;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Security {
    /**
     * Kept only so padToBlockSize can borrow characters from the package name.
     */
    Context context;

    private static Security instance;

    private Security(Context c) {
        context = c;
    }

    /**
     * Only the first call creates the singleton; later calls keep the original context.
     */
    public static void init(Context c) {
        if (instance == null) {
            instance = new Security(c);
        }
    }

    /**
     * Makes the key length a multiple of 16: a 10-character key gains the first 6 characters of
     * the package name, a 20-character key loses 4 characters, and a 40-character key drops 8 to
     * reach 32. Lengths that are already a multiple of 16 are returned unchanged.
     */
    private String padToBlockSize(String buffer) {
        String retval = buffer;

        int len = retval.length();

        int blockSize = 16;// we assume 128 bit (16 byte) blocks

        int offset = len % blockSize;

        int pad = blockSize - offset;

        StringBuilder sb = new StringBuilder(buffer);
        // adjust for either Short or Long buffer
        if (offset != 0) {
            // short buffer
            if (len < blockSize) {
                // The package name must be at least pad characters long, or charAt throws.
                for (int i = 0; i < pad; i++) {
                    sb.append(context.getPackageName().charAt(i));
                }
                retval = sb.toString();
            }// more than one block, so trim characters
            else {
                offset = len % blockSize;
                pad = blockSize - offset;

                // Each deletion shifts the rest left, so with offset 4 the characters removed are
                // those originally at positions 0, 2, 4 and 6.
                for (int i = 0; i < offset; i++) {
                    sb.deleteCharAt(i);
                }

                retval = sb.toString();
            }
        }
        return retval;
    }

    /**
     * Reads two hex digits per byte, so "7f80" gives 127 and then -128 once byteValue narrows 128.
     * An odd trailing digit is ignored, and a non-hex pair throws NumberFormatException.
     */
    private static byte[] hexStringToByteArray(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            data[i] = Integer.valueOf(s.substring(start, start + 2), 16).byteValue();
        }
        return data;
    }

    /**
     * Static, so one value is shared by every use of the singleton and survives independently of
     * it.
     */
    private static String code;

    public void setCode(String c) {
        code = c;
    }

    private String decryptWithKey(String key, String encBlob)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // Key and plaintext bytes are converted with the platform default charset.
        byte[] dec = aesDecrypt(padToBlockSize(key).getBytes(),
                hexStringToByteArray(encBlob));
        return new String(dec);
    }

    private byte[] aesDecrypt(byte[] keyBytes, byte[] encrypted)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Naming only AES leaves the cipher mode and padding to the provider's default.
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

        // Instantiate the cipher
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);

        return decrypted;
    }

    /**
     * Returns null until init has run.
     */
    public static Security getInstance() {

        // falls back to the code held by ScreenScaler when none was set
        if (ScreenScaler.rawCode != null) {
            // The uppercase copy is taken only while code is null, so a later setCode still wins.
            code = (code == null ? ScreenScaler.rawCode.toUpperCase() : code);
        }

        return instance;
    }

    /**
     * Any failure, such as a null code or malformed hex, is printed and gives an empty string.
     */
    public String decrypt(String encStr) {
        String decStr = "";
        try {
            decStr = decryptWithKey(code, encStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decStr;
    }

    /**
     * Implemented in the native library that PreferenceManager.onCreate loads; calling it before
     * that load throws UnsatisfiedLinkError.
     */
    public native static String getCode();
}
