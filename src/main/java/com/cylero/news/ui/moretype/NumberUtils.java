/*
 * Formats a number with at most two decimals.
 */
package com.cylero.news.ui.moretype;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * 最多两位小数，去掉末尾的 0：100、2.4、1.44、0
     */
    public static String formatNumber(double number) {
        // BigDecimal.valueOf uses the double's shortest string form, so 1.445 stays "1.445" and
        // HALF_UP rounds it to 1.45. 100.0 becomes 100.00, which strips to 1E+2, and toPlainString
        // prints "100".
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
