package com.brasato.ebookcar.util;

public class StringUtil {

    /**
     * null、"" 以及 String.valueOf(null) 得到的 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        // A real value "null", typed by a user, also counts as empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * "尾号" and the last four characters of a phone, e.g. "13812345678" gives "尾号5678"; a missing
     * phone gives "".
     */
    public static String phoneTail(String phone) {
        // A phone shorter than four characters is kept whole, e.g. "123" gives "尾号123".
        return phone == null || phone.length() == 0 ? "" : "尾号" + phone.substring(Math.max(0, phone.length() - 4));
    }
}
