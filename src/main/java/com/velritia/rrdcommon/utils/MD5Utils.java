/*
 * Returns the MD5 digest of a string as lowercase hex: 32 characters for any non-empty input. Null
 * or empty input returns "", and so does a missing MD5 algorithm.
 */
package com.velritia.rrdcommon.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * MD5加密
     */
    public static String md5(String pass) {
        if (TextUtils.isEmpty(pass)) return "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() without a charset uses the platform default, so the digest depends on
            // that encoding.
            byte[] bytes = messageDigest.digest(pass.getBytes());
            StringBuilder buffer = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff reads the byte as unsigned, so -1 gives 255 and "ff". A value
                // like 10 gives "a", which is padded to "0a" so each byte always takes two digits.
                int number = b & 0xff;
                String  str = Integer.toHexString(number);
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            // 标准的md5加密后的结果
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
