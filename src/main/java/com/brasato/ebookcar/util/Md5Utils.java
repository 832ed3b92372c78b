/*
 * Turns a string into a 32-character lowercase hex MD5 digest, or an empty string if MD5 is
 * unavailable.
 */
package com.brasato.ebookcar.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  public static String md5(String key) {
    String cacheKey;
    try {
      final MessageDigest mDigest = MessageDigest.getInstance("MD5");
      mDigest.update(key.getBytes());
      StringBuffer sb = new StringBuffer();
      byte[] hash = mDigest.digest();
      for (int i = 0; i < hash.length; i++) {
        int v = hash[i];
        // Java bytes are signed, so adding 256 maps negatives into 0..255; e.g. -1 gives "ff", and
        // 10 gives "0a" through the zero pad below.
        if (v < 0) {
          v = v + 256;
        }
        if (v < 16) sb.append("0");
        sb.append(Integer.toHexString(v));
      }
      cacheKey = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      cacheKey = "";
    }
    return cacheKey;
  }
}
