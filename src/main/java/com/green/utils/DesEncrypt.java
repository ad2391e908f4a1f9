/*
 * Produces the request signature hash and the encrypted request parameters. MD532 hex-encodes an
 * MD5 digest, and encrypt runs DES in CBC mode with PKCS5 padding, then Base64-encodes the
 * ciphertext. The two methods share no state, and encrypt reads OpmsConstans.key afresh on each
 * call.
 */
package com.green.utils;

import android.util.Base64;

import com.milevex.OPMS.util.OpmsConstans;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 请求用的加密：MD532 为签名用的 MD5（32 位小写十六进制），encrypt 为参数的 DES 加密
 * （DES/CBC/PKCS5Padding，密钥取 OpmsConstans.key 的前 8 个字节，向量与密钥相同，结果 Base64）。
 */
public class DesEncrypt {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String MD532(String sourceStr) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(sourceStr.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf
                // drops the sign bits of negative bytes, so leading zeros are kept and the result
                // is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DES 加密后 Base64（不换行）
     */
    public static String encrypt(String message) throws Exception {
        byte[] key = OpmsConstans.key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses only the first 8 bytes of key and throws InvalidKeyException if there
        // are fewer than 8.
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        IvParameterSpec iv = new IvParameterSpec(key, 0, 8);
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(desKeySpec), iv);
        // PKCS5 padding rounds the UTF-8 input up to the next multiple of 8 bytes. For example, a
        // 10-byte message becomes 16 bytes, which is 24 Base64 characters.
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
