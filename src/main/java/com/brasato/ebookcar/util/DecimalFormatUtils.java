/*
 * Rounds a double to at most two decimals by formatting it with US symbols, so the '.' separator
 * stays parseable, then parsing the text back.
 */
package com.brasato.ebookcar.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 保留小数点后两位
 *
 */
public class DecimalFormatUtils {

    public static double roundTwoDecimals(double d) {
        DecimalFormat df = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(d));
    }

}
