/*
 * Percent-encodes and decodes strings in the style of JavaScript's encodeURIComponent and
 * decodeURIComponent. Encoding keeps each character found in ALLOWED_CHARS and turns every other
 * character into its UTF-8 bytes written as %XX by getHex. Decoding turns %XX pairs and '+' into
 * byte values, then rebuilds characters from UTF-8 lead and continuation bytes.
 */
package com.velritia.rrdcustomize.kefu;

import java.io.UnsupportedEncodingException;

/**
 * @desc: 处理编码与解码的类
 */
public class UrlDeal {

    /**
     * The characters left unescaped, the same set JavaScript's encodeURIComponent leaves as is.
     */
    public final static String ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()";

    /**
     * 对字符串 进行Url编码（和js的encodeURIComponent是一致的）
     *
     * @param s
     * @return 编码后的字符串
     */
    public static String encodeURIComponent(String s) {
        // null and "" are returned unchanged.
        if (s == null || "".equals(s)) {
            return s;
        }
        int length = s.length();
        StringBuilder sb = new StringBuilder(length * 3);
        try {
            for (int i = 0; i < length; ++i) {
                // Example: a space is not in the allowed set and becomes %20; 'é' has UTF-8 bytes
                // C3 A9 and becomes %C3%A9.
                String c = s.substring(i, i + 1);
                if (ALLOWED_CHARS.indexOf(c) == -1) {
                    byte[] bytes = c.getBytes("utf-8");
                    sb.append(getHex(bytes));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;

    }

    private static String getHex(byte[] buf) {
        StringBuilder sb = new StringBuilder(buf.length * 3);
        for (int i = 0; i < buf.length; ++i) {
            int b = buf[i] & 0xFF;
            sb.append("%");
            // Pads single hex digits so every byte gives exactly two, e.g. 10 gives "%0A" rather
            // than "%A".
            if (b < 16) {
                sb.append("0");
            }
            sb.append(Long.toString(b, 16).toUpperCase());
        }
        return sb.toString();
    }

    /**
     * js的decodeURIComponent到的方法
     *
     * @param enc = <code>String</code> to decode.
     * @return The newly decoded <code>String</code>
     */
    public static String decodeURIComponent(String enc) {
        char c;
        int i, v;
        StringBuffer buf = new StringBuffer();
        int state = -1;
        int two = 0;
        for (i = 0; i < enc.length(); i++) {
            switch (c = enc.charAt(i)) {
                // '+' is read as a space, as in form encoding, which JavaScript's
                // decodeURIComponent does not do.
                case '+':
                    c = ' ';
                    break;
                case '%':
                    // Reads the next two characters as hex digits; a '%' within the last two
                    // characters of the input throws StringIndexOutOfBoundsException.
                    c = enc.charAt(++i);
                    v = Character.isDigit(c) ? (c - '0') : ((Character.toLowerCase(c) + 10) - 'a');
                    c = enc.charAt(++i);
                    int w = Character.isDigit(c) ? (c - '0') : ((Character.toLowerCase(c) + 10) - 'a');
                    c = (char) (((v & 0xf) << 4) | (w & 0xf));
                    break;
                default:
                    break;
            }
            // A lead byte sets how many continuation bytes follow and supplies the first bits.
            // Each continuation byte adds six bits, and the char is appended when the count
            // reaches zero. Example: %E4%BD%A0 gives E4 → two=4, state 2; BD → 0x13D; A0 → 0x4F60,
            // appended as one char.
            if ((c & 0xC0) == 0x80) { // 10xxxxxx (continuation byte)
                two = (two << 6) | (c & 0x3F); // Add 6 bits
                --state; // Decrement the multibyte sequence counter
                if (state == 0) { // Is the multibyte sequence finished?
                    buf.append((char) two);
                }
            } else if ((c & 0x80) == 0) { // 0xxxxxxx (yields 7 bits)
                buf.append(c); // Store in normal form
            } else if ((c & 0xE0) == 0xC0) { // 110xxxxx (yields 5 bits)
                two = c & 0x1F;
                state = 1; // Expect 1 more byte
            } else if ((c & 0xF0) == 0xE0) { // 1110xxxx (yields 4 bits)
                two = c & 0x0F;
                state = 2; // Expect 2 more bytes
            } else if ((c & 0xF8) == 0xF0) { // 11110xxx (yields 3 bits)
                two = c & 0x07;
                state = 3; // Expect 3 more bytes
            } else if ((c & 0xFC) == 0xF8) { // 111110xx (yields 2 bits)
                two = c & 0x03;
                state = 4; // Expect 4 more bytes
            } else { // 1111110x (yields 1 bit)
                two = c & 0x01;
                state = 5; // Expect 5 more bytes
            }
        }
        return buf.toString();
    }

    /**
     * Prints a decode, an encode and the raw encoded text so they can be compared by eye.
     */
    public static void main(String[] args) {
        System.out.println(decodeURIComponent("%E4%BD%A0%E5%A5%BD%20%E7%9C%9F%E7%9A%84"));
        System.out.println(encodeURIComponent("你好 真的"));
        System.out.println("%E4%BD%A0%E5%A5%BD%20%E7%9C%9F%E7%9A%84");
    }
}
