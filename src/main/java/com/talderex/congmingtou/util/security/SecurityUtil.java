/*
 * Builds a request signature: KEY is appended to the data, the result is hashed with SHA-256, and
 * the digest is Base64-encoded. Any failure prints the stack trace and returns "".
 */
package com.talderex.congmingtou.util.security;

import com.talderex.congmingtou.util.security.common.Base64;

import java.security.MessageDigest;

/**
 * 描述:请求参数的签名,服务器用同样的算法重新计算后比对
 */
public class SecurityUtil {

    /** 签名用的密钥 */
    private static final String KEY = "congmingtou";

    /**
     * 对参数做 SHA-256 摘要后 BASE64 编码
     */
    public static String encrypt(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((data + KEY).getBytes("UTF-8"));
            // trim drops any whitespace around the encoded text, so the signature has no padding
            // characters on either side.
            return new String(Base64.encode(hash), "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
