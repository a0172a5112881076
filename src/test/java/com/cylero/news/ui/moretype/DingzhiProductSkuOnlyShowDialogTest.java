package com.cylero.news.ui.moretype;

import static com.cylero.news.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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

    private final List<Object> added = new ArrayList<>();

    private DingzhiProductSkuOnlyShowDialog open(int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DingzhiProductSkuOnlyShowDialog dialog = new DingzhiProductSkuOnlyShowDialog(activity);
        dialog.setData(SkuFixture.product(), position, (sku, quantity, size, spec, remark, style, tejia, width) ->
                added.addAll(Arrays.asList(sku.getSpuId(), quantity, size, spec, remark, style, tejia, width)));
        dialog.show();
        return dialog;
    }

    @Test
    public void unsetMinimumShowsUnlimitedAndAFixedLengthIsAdded() {
        signIn("终端店面");
        DingzhiProductSkuOnlyShowDialog dialog = open(2);
        assertEquals("存货编码:S3 装箱规格:2条 起订量:无限制", ((TextView) dialog.findViewById(R.id.tv_dingzhi_info)).getText().toString());
        assertTrue(SkuFixture.logo(dialog).contains("model=" + URLinterface.Image_URL + "img/c.png,"));
        dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
        assertEquals(Arrays.asList("S3", 1, "2400", "", "", "", "", ""), added);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherUsersOnlyView() {
        signIn("经销商");
        DingzhiProductSkuOnlyShowDialog dialog = open(0);
        assertEquals(View.GONE, dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_model).getVisibility());
    }
}
