/*
 * Exercises the SKU dialog for a custom-size product built by SkuFixture: how a preset SKU is
 * shown, how the attribute selector narrows and completes a choice, how the size inputs follow
 * each SKU's pricing unit, how submit validates, and what the logo opens. setUp signs in a store
 * account and creates a plain Activity to host every dialog. open sets includeWidth, hands the
 * product and position to setData, and installs a listener that flattens the eight reported values
 * into added, so a single list comparison checks a whole submission. Positions 0 to 3 preset the
 * fixture's SKUs S1 to S4.
 */
package com.cylero.news.ui.moretype;

import static com.cylero.news.TestSupport.findText;
import static com.cylero.news.TestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.activity.LookImageActivity;
import com.cylero.news.wheelview.WheelView;
import com.example.iDengBao.PlaceOrder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DingzhiProductSkuDialogTest {

    private Activity activity;
    /**
     * Holds the values reported by the listener, in this order: spu id, quantity, size, spec,
     * remark, style, tejia and width. It grows only when a submission passes validation, and it is
     * cleared by hand between submissions.
     */
    private final List<Object> added = new ArrayList<>();

    @Before
    public void setUp() {
        signIn("终端店面");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Uses the unmodified fixture product.
     */
    private DingzhiProductSkuDialog open(int position, boolean includeWidth) {
        return open(SkuFixture.product(), position, includeWidth);
    }

    private DingzhiProductSkuDialog open(DingzhiProduct product, int position, boolean includeWidth) {
        // Each call builds a new dialog on the same activity, and earlier dialogs are not
        // dismissed.
        DingzhiProductSkuDialog dialog = new DingzhiProductSkuDialog(activity);
        dialog.setIncludeWidth(includeWidth);
        dialog.setData(product, position, (sku, quantity, size, spec, remark, style, tejia, width) ->
                added.addAll(Arrays.asList(sku.getSpuId(), quantity, size, spec, remark, style, tejia, width)));
        dialog.show();
        return dialog;
    }

    private static String text(DingzhiProductSkuDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(DingzhiProductSkuDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * The search is limited to the selector's scroll view, so the same text elsewhere, such as in
     * tv_sku_info, is not matched.
     */
    private static void choose(DingzhiProductSkuDialog dialog, String value) {
        findText(dialog.findViewById(R.id.scroll_sku_list), value).performClick();
    }

    private static void submit(DingzhiProductSkuDialog dialog) {
        dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
    }

    @Test
    public void presetSkuShowsItsNamePricesAndInfo() {
        DingzhiProductSkuDialog dialog = open(0, false);
        // Position 0 presets S1, and the name shows productName and productSize joined by a slash.
        assertEquals("木门/A款", text(dialog, R.id.tv_names));
        assertEquals("¥ 88", text(dialog, R.id.tv_sku_selling_price));
        TextView original = dialog.findViewById(R.id.tv_dingzhi_yuanjia);
        assertEquals("¥ 100", original.getText().toString());
        assertEquals(View.VISIBLE, original.getVisibility());
        // S1's original price of 100 is shown with a strike-through next to its selling price of
        // 88.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The selected attribute values are joined by an ideographic space.
        assertEquals("已选：白色\u3000600", text(dialog, R.id.tv_sku_info));
        // S1's qdl of 0 is shown as unlimited, while S2's qdl of 2 below is shown as the number.
        assertEquals("存货编码:S1 装箱规格:1套 起订量:无限制", text(dialog, R.id.tv_dingzhi_info));

        dialog = open(1, false);
        // S2's original price of 100 is below its selling price of 120, and the original-price
        // label is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dingzhi_yuanjia).getVisibility());
        assertEquals("存货编码:S2 装箱规格:1套 起订量:2", text(dialog, R.id.tv_dingzhi_info));
    }

    @Test
    public void staffSeeNoPriceAndNoSubmitRow() {
        // Signing in as staff replaces the store account from setUp before the dialog opens.
        signIn("员工");
        DingzhiProductSkuDialog dialog = open(0, false);
        assertEquals("¥--", text(dialog, R.id.tv_sku_selling_price));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dingzhi_yuanjia).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_input).getVisibility());
    }

    @Test
    public void selectorClearsOffersOnlyMatchingValuesAndCompletesTheSku() {
        DingzhiProductSkuDialog dialog = open(0, false);
        View scroll = dialog.findViewById(R.id.scroll_sku_list);
        // With S1's 白色 and 600 preset, 700 is disabled because the only SKU with it, S3, is 黑色,
        // while 定制 matches S2, which is 白色.
        assertFalse(findText(scroll, "700").isEnabled());
        assertTrue(findText(scroll, "定制").isEnabled());

        // Clicking the selected 600 again deselects it, so no SKU is complete and the info line
        // asks for a width.
        choose(dialog, "600");
        assertEquals("请选择：宽度", text(dialog, R.id.tv_sku_info));
        type(dialog, R.id.et_chang, "2000");
        // With no SKU chosen, this control and the quantity input are disabled, yet submit still
        // answers with the same prompt as a toast.
        assertFalse(dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large).isEnabled());
        assertFalse(dialog.findViewById(R.id.et_sku_quantity_input).isEnabled());
        submit(dialog);
        assertEquals("请选择：宽度", ShadowToast.getTextOfLatestToast());

        choose(dialog, "定制");
        // Choosing 定制 completes S2, so the info line and the price of 120 follow it.
        assertEquals("已选：白色\u3000定制", text(dialog, R.id.tv_sku_info));
        assertEquals("¥ 120", text(dialog, R.id.tv_sku_selling_price));
        assertTrue(dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large).isEnabled());

        // Deselecting both 白色 and 定制 clears the choice, so 700 (S3) becomes selectable; picking it
        // alone leaves the color open, and the price shows 0.
        choose(dialog, "白色");
        choose(dialog, "定制");
        assertTrue(findText(scroll, "700").isEnabled());
        choose(dialog, "700");
        assertEquals("¥ 0", text(dialog, R.id.tv_sku_selling_price));
        assertEquals("请选择：颜色", text(dialog, R.id.tv_sku_info));
    }

    @Test
    public void sizeRowsFollowThePricingUnit() {
        DingzhiProductSkuDialog dialog = open(0, false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_kuan).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_gao).getVisibility());
        // The hints come from S1's doorHeight 800-2400 and doorWidth 500-900, with the hyphen
        // shown as " ~ ".
        assertEquals("800 ~ 2400", ((EditText) dialog.findViewById(R.id.et_chang)).getHint().toString());
        assertEquals("500 ~ 900", ((EditText) dialog.findViewById(R.id.et_kuan)).getHint().toString());
        type(dialog, R.id.et_chang, "2400");
        type(dialog, R.id.et_kuan, "600");
        // S1 is priced by area (SQUARE), so 2400 by 600 gives 2.4 x 0.6 = 1.44 ㎡.
        assertEquals("= 1.44㎡", text(dialog, R.id.tv_sum));

        dialog = open(2, false);
        // S3 is priced per piece (PCS) and its doorHeight is 2400-2400, so the length is fixed at
        // 2400 and cannot be edited, the width row is invisible, and the sum is 2.4 m.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_kuan).getVisibility());
        assertEquals("2400", text(dialog, R.id.et_chang));
        assertFalse(dialog.findViewById(R.id.et_chang).isFocusable());
        assertEquals("= 2.4m", text(dialog, R.id.tv_sum));

        dialog = open(1, true);
        WheelView wheel = dialog.findViewById(R.id.wl_kuan);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.et_kuan).getVisibility());
        // With includeWidth set, S2's width list of 600,650,700,750,800 becomes a wheel that shows
        // only 650 and 750.
        assertArrayEquals(new String[]{"650", "750"}, wheel.getDisplayedValues());
        assertTrue(wheel.isEnabled());

        dialog = open(SkuFixture.customWidthInARange(), 1, true);
        // When S2's width is the range 500-900 instead of a list, the width field is plain text
        // starting at 0, and 2000 by 650 gives 1.3 ㎡.
        assertEquals("0", text(dialog, R.id.et_kuan));
        type(dialog, R.id.et_chang, "2000");
        type(dialog, R.id.et_kuan, "650");
        assertEquals("= 1.3㎡", text(dialog, R.id.tv_sum));

        dialog = open(3, false);
        // S4 is sold by pack (PACK) and shows no size row at all.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dingzhi_men).getVisibility());
    }

    @Test
    public void submitRejectsEachBadInputThenAddsAndCloses() {
        DingzhiProductSkuDialog dialog = open(1, true);
        // Each step sets the quantity and the length, then submits; the toast names the first
        // check that fails: quantity is not a number, quantity is zero, quantity is below S2's qdl
        // of 2, then a length of 3000 outside 800 to 2400.
        String[][] steps = {
                {"", "", "请输入规范的数字"},
                {"0", "", "购买数量不能为0!"},
                {"1", "", "数量不能低于该产品的最低起订量:2，请重新输入！"},
                {"2", "3000", "请输入定制长度(800.0～2400.0)"}};
        for (String[] step : steps) {
            type(dialog, R.id.et_sku_quantity_input, step[0]);
            type(dialog, R.id.et_chang, step[1]);
            submit(dialog);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(added.isEmpty());
        type(dialog, R.id.et_chang, "2000");
        type(dialog, R.id.select_produce_remark, "急用");
        submit(dialog);
        // An accepted S2 submission reports the quantity as the Integer 2, the length as the size,
        // and a spec of length, "* " and the wheel's width of 650. Style and tejia are empty, and
        // the width is reported again on its own.
        assertEquals(Arrays.asList("S2", 2, "2000", "2000* 650", "急用", "", "", "650"), added);
        assertFalse(dialog.isShowing());

        dialog = open(0, false);
        type(dialog, R.id.et_chang, "2000");
        type(dialog, R.id.et_kuan, "950");
        submit(dialog);
        // A width of 950 is above S1's doorWidth maximum of 900 and is rejected, and the message
        // quotes the range.
        assertEquals("请输入定制宽度(500.0～900.0)", ShadowToast.getTextOfLatestToast());

        added.clear();
        dialog = open(3, false);
        type(dialog, R.id.et_sku_quantity_input, "7");
        submit(dialog);
        // S4 has packNum 6, so 7 is rejected while 12, which is 2 x 6, is accepted with every size
        // field empty.
        assertEquals("数量应该是6的倍数，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_sku_quantity_input, "12");
        submit(dialog);
        assertEquals(Arrays.asList("S4", 12, "", "", "", "", "", ""), added);

        added.clear();
        // In the cube variant S1 is priced by volume and shows a height row; a missing height is
        // rejected, and the spec joins all three sizes with "*" while the size stays empty.
        dialog = open(SkuFixture.cube(), 0, false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_gao).getVisibility());
        type(dialog, R.id.et_chang, "2000");
        type(dialog, R.id.et_kuan, "600");
        submit(dialog);
        assertEquals("请输入定制高度", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_gao, "900");
        submit(dialog);
        assertEquals(Arrays.asList("S1", 1, "", "2000*600*900", "", "", "", ""), added);
    }

    @Test
    public void logoShowsTheSkuOrMainImageAndOpensTheLargeImage() {
        DingzhiProductSkuDialog dialog = open(0, false);
        // The logo's Glide request names the preset SKU's own image; after 白色 is deselected it
        // falls back to mainImage, and clicking the logo opens that image.
        assertTrue(SkuFixture.logo(dialog).contains("model=" + URLinterface.Image_URL + "img/a.png,"));
        choose(dialog, "白色");
        assertTrue(SkuFixture.logo(dialog).contains("model=" + URLinterface.Image_URL + "img/main.png,"));
        dialog.findViewById(R.id.iv_sku_logo).performClick();
        assertEquals(URLinterface.Image_URL + "img/main.png", shadowOf(activity).getNextStartedActivity().getStringExtra("img_url"));
        // Choosing 白色 again, with 600 still selected, completes S1 once more, so the logo opens
        // a.png in LookImageActivity.
        choose(dialog, "白色");
        dialog.findViewById(R.id.iv_sku_logo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URLinterface.Image_URL + "img/a.png", intent.getStringExtra("img_url"));
        // None of these clicks shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
