/*
 * Splits a comma-separated size string into trimmed items.
 */
package com.cylero.news.utils;

public class DZmenUtils {

    /**
     * 逗号分隔的尺寸，如 "1800,1900,2000"，拆成各项
     */
    public static String[] SET_GAP(String sizes) {
        // String.split drops trailing empty strings: "1800, 1900," gives ["1800", "1900"], but
        // ",1800" keeps a leading "".
        String[] items = sizes.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }
}
