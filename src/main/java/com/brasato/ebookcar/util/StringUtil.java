package com.brasato.ebookcar.util;

public class StringUtil {

    /**
     * null、"" 以及 String.valueOf(null) 得到的 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
