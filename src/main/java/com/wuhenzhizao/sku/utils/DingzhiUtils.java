/*
 * Stateless lookups over SKU attribute lists and value lists. Each returns a fallback ("", 0 or a
 * shorter list) instead of failing when nothing matches.
 */
package com.wuhenzhizao.sku.utils;

import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.List;

public class DingzhiUtils {

    /**
     * 属性名含 englishWord 或 chineseWord（如 length / 长）的属性值，没有时为 ""
     */
    public static String getSelectWidthHeightString(List<SkuAttribute> attributes, String englishWord, String chineseWord) {
        for (SkuAttribute attribute : attributes) {
            // Substring match where the first hit wins, so with the words length/长 a key 长度
            // matches; list order decides between several matching keys.
            if (attribute.getKey().contains(englishWord) || attribute.getKey().contains(chineseWord)) {
                return attribute.getValue();
            }
        }
        return "";
    }

    /**
     * 取值为 value 的属性名，没有时为 ""
     */
    public static String getSelectKeyFromValue(List<SkuAttribute> attributes, String value) {
        for (SkuAttribute attribute : attributes) {
            if (attribute.getValue().equals(value)) {
                return attribute.getKey();
            }
        }
        return "";
    }

    /**
     * 除已选值与“定制”以外的其他取值
     */
    public static List<String> getRemoveVlueList(String selected, List<String> values) {
        List<String> others = new ArrayList<>();
        for (String value : values) {
            // Order is kept: selected 2400 with values [2400, 2600, 定制] gives [2600].
            if (!value.equals(selected) && !value.equals("定制")) {
                others.add(value);
            }
        }
        return others;
    }

    /**
     * items 中去掉 removed 的各项
     */
    public static String[] getNonDingzhiList(List<String> items, List<String> removed) {
        List<String> kept = new ArrayList<>(items);
        // removeAll drops every occurrence and works on a copy, so items itself is untouched.
        kept.removeAll(removed);
        return kept.toArray(new String[0]);
    }

    /**
     * value 在 items 中的位置，没有时为 0
     */
    public static int getFixWidthPositionFromList(String[] items, String value) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                return i;
            }
        }
        // This cannot be told apart from a match at the first slot.
        return 0;
    }
}
