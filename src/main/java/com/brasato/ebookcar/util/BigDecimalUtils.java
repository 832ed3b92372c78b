/*
 * Rounds num to two decimal places with half-up rounding, e.g. 2.345 becomes 2.35.
 */
package com.brasato.ebookcar.util;

import java.math.BigDecimal;

public class BigDecimalUtils {

  public static double round(int type, double num){
     BigDecimal b = BigDecimal.valueOf(num);
     num = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
     return num;
  }
}
