/*
 * Signs bytes with HMAC-SHA1 under the given key and returns the digest as Base64 on one line,
 * since NO_WRAP adds no line breaks.
 */
package com.garsalix.common.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 签名, 结果为 Base64 字符串
 */
public class HmacSha1 {

    private static final String ALGORITHM = "HmacSHA1";

    public static String getSignature(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
