/*
 * Hashes text to the hex form of its MD5 digest.
 */
package com.allavan.crmclientapp.android.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The UTF-8 bytes of text hashed with MD5, as 32 lower-case hex digits.
     */
    public static String GetMD5Code(String text) {
        try {
            // MD5 is a required algorithm on every Java platform, so the catch below is not
            // expected to run; null text throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and prints a negative byte as unsigned, e.g. 10
                // gives "0a" and -1 gives "ff", so the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
