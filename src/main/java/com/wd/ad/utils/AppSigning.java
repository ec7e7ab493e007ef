/*
 * Hashes the first signing certificate of the running package, read through PackageManager, with
 * the named MessageDigest algorithm. It then formats the hash bytes as hex pairs joined by colons,
 * and both public methods share this one private routine.
 */
package com.wd.ad.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Digests of the app's signing certificate, as colon-separated upper-case hex.
 */
public class AppSigning {

    public static String getSha1(Context context) {
        return digest(context, "SHA1");
    }

    public static String getSHA256(Context context) {
        return digest(context, "SHA256");
    }

    private static String digest(Context context, String algorithm) {
        try {
            // Only signatures[0] is hashed. Any failure, such as a missing package, an unknown
            // algorithm or an empty array, is printed and turns into a null result.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] hash = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The colon goes before every byte except the first, so the two bytes 0xAB and
                // 0x0C give "AB:0C".
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // b & 0xFF widens the signed byte to 0..255, so -1 prints as FF rather than as a
                // negative number, and Locale.US keeps the digits ASCII.
                hex.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
