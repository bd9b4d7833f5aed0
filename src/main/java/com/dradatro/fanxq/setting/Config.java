package com.dradatro.fanxq.setting;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Config {

    /** 接口签名密钥 */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** MD5 hex of the request's json plus the key; the server checks it. */
    public static String request_signStr(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((json + SIGN_KEY).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
