/*
 * AES helpers that pair the JDK Cipher with Android Base64. encrypt runs the cipher and then
 * Base64-encodes the result, while decrypt Base64-decodes its input before running the cipher, so
 * one reverses the other when both get the same key, IV and transformation string.
 */
package com.elrotor.xhn.social_sdk_library;

import android.util.Base64;

import java.security.InvalidParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private AesUtil() {

    }

    /**
     * 解码
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv, String transformation) throws Exception {
        // decrypt requires a key and IV of at least 16 bytes, while encrypt only requires them to
        // be non-empty; bad arguments throw InvalidParameterException before any cipher work
        // starts.
        if (data == null || data.length == 0 || key == null || key.length < 16 || iv == null || iv.length < 16 || transformation == null || transformation.length() == 0) {
            throw new InvalidParameterException();
        }
        data = Base64.decode(data, 0);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, k, ivParameterSpec);
        return cipher.doFinal(data);
    }

    /**
     * 加码
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv, String transformation) throws Exception {
        if (data == null || data.length == 0 || key == null || key.length == 0 || iv == null || iv.length == 0 || transformation == null || transformation.length() == 0) {
            throw new InvalidParameterException();
        }
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, k, ivParameterSpec);
        byte[] bytes = cipher.doFinal(data);
        // Flag 0 is Base64.DEFAULT, whose output contains line breaks; decrypt decodes with the
        // same flag and accepts them.
        return Base64.encode(bytes, 0);
    }
}
