/*
 * A whole-string regex test: for example, "12" fails "\\d" because the match must cover all of the
 * input.
 */
package com.brasato.ebookcar.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * input整体是否符合正则regex
     */
    public static boolean matches(String input, String regex) {
        return Pattern.matches(regex, input);
    }
}
