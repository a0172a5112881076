/*
 * Covers the view-and-order variant of the SKU dialog on the points where it behaves differently,
 * using the same SkuFixture product and the same eight-value listener as
 * DingzhiProductSkuDialogTest. Unlike that test, open creates a new host Activity for every dialog
 * and keeps the latest in activity, so started intents are read from the activity that hosts the
 * current dialog. Each test signs in its own account, which sets whether ordering controls are
 * shown. Submissions land in added in listener order and are checked as one list.
 */
package com.cylero.news.ui.moretype;

import static com.cylero.news.TestSupport.findText;
import static com.cylero.news.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.example.iDengBao.PlaceOrder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The view-and-order variant: only where its code differs from DingzhiProductSkuDialog's. */
@RunWith(RobolectricTestRunner.class)
public class DingzhiProductSkuOnlyShowDialogTest {

    /**
     * Values are never cleared, and each test submits at most once, so one list comparison is
     * enough.
     */
    private final List<Object> added = new ArrayList<>();

    private Activity activity;

    private DingzhiProductSkuOnlyShowDialog open(int position) {
        return open(SkuFixture.product(), position, false);
    }

    private DingzhiProductSkuOnlyShowDialog open(DingzhiProduct product, int position, boolean includeWidth) {
        // The field is replaced on every call, so getNextStartedActivity reads from the host of
        // the latest dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DingzhiProductSkuOnlyShowDialog dialog = new DingzhiProductSkuOnlyShowDialog(activity);
        dialog.setIncludeWidth(includeWidth);
        dialog.setData(product, position, (sku, quantity, size, spec, remark, style, tejia, width) ->
                added.addAll(Arrays.asList(sku.getSpuId(), quantity, size, spec, remark, style, tejia, width)));
        dialog.show();
        return dialog;
    }

    @Test
    public void unsetMinimumShowsUnlimitedAndAFixedLengthIsAdded() {
        signIn("终端店面");
        DingzhiProductSkuOnlyShowDialog dialog = open(2);
        // S3 has no qdl in the fixture, and it is shown as unlimited, as S1's qdl of 0 is in the
        // other dialog.
        assertEquals("存货编码:S3 装箱规格:2条 起订量:无限制", ((TextView) dialog.findViewById(R.id.tv_dingzhi_info)).getText().toString());
        assertTrue(SkuFixture.logo(dialog).contains("model=" + URLinterface.Image_URL + "img/c.png,"));
        dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
        // With nothing typed, the quantity is reported as 1, and S3's fixed length of 2400 goes
        // into size while the spec stays empty.
        assertEquals(Arrays.asList("S3", 1, "2400", "", "", "", "", ""), added);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoSkuChosenSizeEditsAndTheLogoStillWork() {
        signIn("终端店面");
        DingzhiProductSkuOnlyShowDialog dialog = open(0);
        // Deselecting 600 leaves no SKU chosen; typing a length must still work, and the logo then
        // opens the main image.
        findText(dialog.findViewById(R.id.scroll_sku_list), "600").performClick();
        ((EditText) dialog.findViewById(R.id.et_chang)).setText("2000");
        dialog.findViewById(R.id.iv_sku_logo).performClick();
        assertEquals(URLinterface.Image_URL + "img/main.png", shadowOf(activity).getNextStartedActivity().getStringExtra("img_url"));
    }

    @Test
    public void customRangeWidthStartsAtZeroAndCubeAddsItsHeight() {
        signIn("终端店面");
        DingzhiProductSkuOnlyShowDialog dialog = open(SkuFixture.customWidthInARange(), 1, true);
        // A range width starts at 0 here too, and typing a length next must not fail.
        assertEquals("0", ((TextView) dialog.findViewById(R.id.et_kuan)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_chang)).setText("2000");

        dialog = open(SkuFixture.cube(), 0, false);
        ((EditText) dialog.findViewById(R.id.et_chang)).setText("2000");
        ((EditText) dialog.findViewById(R.id.et_kuan)).setText("600");
        ((EditText) dialog.findViewById(R.id.et_gao)).setText("900");
        dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
        // The cube's three sizes are joined with "*" into the spec, the same as in the other
        // dialog.
        assertEquals(Arrays.asList("S1", 1, "", "2000*600*900", "", "", "", ""), added);
    }

    @Test
    public void otherUsersOnlyView() {
        // For a distributor account the submit control and the rl_model row are both hidden, so
        // the dialog only shows the product.
        signIn("经销商");
        DingzhiProductSkuOnlyShowDialog dialog = open(0);
        assertEquals(View.GONE, dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_model).getVisibility());
    }
}
