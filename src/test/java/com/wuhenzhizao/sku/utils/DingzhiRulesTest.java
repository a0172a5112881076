/*
 * Pins down the rules the custom-size dialogs rely on, each checked against fixed inputs:
 * attribute lookups over SkuAttribute lists, the size-list helpers in DingzhiUtils and
 * DZmenUtils.SET_GAP, and the rounding in NumberUtils.formatNumber.
 */
package com.wuhenzhizao.sku.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cylero.news.ui.moretype.NumberUtils;
import com.cylero.news.utils.DZmenUtils;
import com.cylero.news.utils.ImagUtils;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The size and number rules the custom-size dialogs rest on. */
public class DingzhiRulesTest {

    /**
     * Names mix Chinese and English on purpose. The lookups below are expected to match on either
     * the English key ("门宽 width" for width) or the Chinese character alone ("长度" for 长).
     */
    private final List<SkuAttribute> attributes = Arrays.asList(
            new SkuAttribute("颜色", "白色"), new SkuAttribute("门宽 width", "定制"), new SkuAttribute("长度", "2400"));

    @Test
    public void attributeLookups() {
        assertEquals("定制", DingzhiUtils.getSelectWidthHeightString(attributes, "width", "宽"));
        assertEquals("2400", DingzhiUtils.getSelectWidthHeightString(attributes, "length", "长"));
        // Neither height nor 高 appears in any name, so the expected answer is an empty string, not
        // null.
        assertEquals("", DingzhiUtils.getSelectWidthHeightString(attributes, "height", "高"));
        assertEquals("长度", DingzhiUtils.getSelectKeyFromValue(attributes, "2400"));
        assertEquals("", DingzhiUtils.getSelectKeyFromValue(attributes, "黑色"));
        // An address that is already complete is expected back unchanged.
        assertEquals("https://img.example/a.png", ImagUtils.setProductImgUrl("https://img.example/a.png"));
    }

    @Test
    public void customSizesLeaveOutTheListedOnes() {
        // Both the given value 600 and the 定制 entry are expected to drop out of ["600", "定制",
        // "700"], leaving only 700.
        List<String> others = DingzhiUtils.getRemoveVlueList("600", Arrays.asList("600", "定制", "700"));
        assertEquals(Arrays.asList("700"), others);
        // The input has uneven spaces around its commas and a trailing space, yet it must yield
        // three trimmed entries.
        String[] sizes = DZmenUtils.SET_GAP("600, 650,700 ");
        assertArrayEquals(new String[]{"600", "650", "700"}, sizes);
        // Sizes found in the other list are removed: 700 goes, so 600 and 650 stay.
        assertArrayEquals(new String[]{"600", "650"}, DingzhiUtils.getNonDingzhiList(Arrays.asList(sizes), others));
        assertEquals(2, DingzhiUtils.getFixWidthPositionFromList(sizes, "700"));
        // A value absent from the array gives 0, the same as a match at the first index.
        assertEquals(0, DingzhiUtils.getFixWidthPositionFromList(sizes, "定制"));
    }

    @Test
    public void numbersKeepAtMostTwoDecimals() {
        assertEquals("100", NumberUtils.formatNumber(100.0));
        assertEquals("2.4", NumberUtils.formatNumber(2.4));
        assertEquals("1.44", NumberUtils.formatNumber(1.44));
        // 2/3 is 0.666…, which rounds up to 0.67. Whole values lose their ".0" (100.0 becomes
        // "100").
        assertEquals("0.67", NumberUtils.formatNumber(2.0 / 3));
        assertEquals("0", NumberUtils.formatNumber(0.0));
    }
}
