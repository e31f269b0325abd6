/*
 * Encrypts and decrypts with triple DES in CBC mode with PKCS5 padding, using the key string's
 * bytes as the key and an IV of eight zero bytes. The String methods wrap the byte methods with
 * Base64 encoding. Every method catches its exceptions and returns null instead, so callers must
 * check for null.
 */
package com.obverex.infinytrade.view;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES + 可逆加密工具
 * transformation ---加密算法：可以为 <算法/模式/填充模式>  具体可参考java支持的加密算法列表。
 */
public final class DesCipherUtil {
    public static String transformation = "DESede/CBC/PKCS5Padding";

    public static String encrypt(String desKey, String text) {
        String encode = null;
        try {
            // text.getBytes() here and new String(bytes) in decrypt both use the platform default
            // charset, so text round-trips only when both sides share that charset.
            byte[] bytes = encryptBytes(desKey, text.getBytes());
            encode = Base64Codec.encode(bytes);
        } catch (Exception e) {
        }

        return encode;
    }

    public static byte[] encryptBytes(String desKey, byte[] bytes) {
        byte[] encryptContext = null;
        try {

            SecretKeySpec secretKey = new SecretKeySpec(desKey.getBytes(), "DESede");
            // Eight bytes matches the 64-bit DES block size. decryptBytes builds the same IV,
            // which CBC decryption needs to recover the first block.
            byte[] ivByte = new byte[8];
            IvParameterSpec iv = new IvParameterSpec(ivByte);

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            encryptContext = cipher.doFinal(bytes);

        } catch (Exception e) {
        }

        return encryptContext;
    }

    public static String decrypt(String desKey, String text) {
        String decrypt = null;
        try {

            byte[] base64 = Base64Codec.decode(text);

            byte[] bytes = decryptBytes(desKey, base64);

            // If decryptBytes failed it returned null, so this line throws, the catch runs and
            // null is returned.
            decrypt = new String(bytes);
        } catch (Exception e) {
        }

        return decrypt;
    }

    public static byte[] decryptBytes(String desKey, byte[] text) {
        byte[] decryptContext = null;
        try {

            SecretKeySpec secretKey = new SecretKeySpec(desKey.getBytes(), "DESede");
            byte[] ivByte = new byte[8];
            IvParameterSpec iv = new IvParameterSpec(ivByte);

            Cipher decryptCipher = Cipher.getInstance(transformation);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            decryptContext = decryptCipher.doFinal(text);

        } catch (Exception e) {
        }
        return decryptContext;
    }

}
