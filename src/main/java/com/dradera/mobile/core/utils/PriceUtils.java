/*
 * Always two decimals, for example 3.5 gives 3.50 and 129 gives 129.00.
 */
package com.dradera.mobile.core.utils;

import java.util.Locale;

/** 价格格式：两位小数，小数点与设备语言无关 */
public class PriceUtils {
    public static String format(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
