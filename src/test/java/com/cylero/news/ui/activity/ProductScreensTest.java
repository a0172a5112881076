/*
 * Every test signs in and gets a backend whose dispatcher answers by path. It then opens the
 * product list and works forward to the detail screen, the spec popup or the two customized-SKU
 * dialogs. Each path ends in a cart post whose form body is checked field by field. PRODUCTS holds
 * one customized product with one SKU and one standard product with two specs plus length and
 * width options.
 */
package com.cylero.news.ui.activity;

import static com.cylero.news.TestSupport.backend;
import static com.cylero.news.TestSupport.findText;
import static com.cylero.news.TestSupport.signIn;
import static com.cylero.news.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylero.news.ui.moretype.DingzhiProductSkuDialog;
import com.cylero.news.ui.moretype.DingzhiProductSkuOnlyShowDialog;
import com.cylero.news.wheelview.WheelView;
import com.example.iDengBao.PlaceOrder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The product list (launcher) and detail screens, their spec popups and the spec dialogs they open. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    /**
     * In these tests P1, which carries skus, opens the SKU dialogs, while P2, which carries specs
     * and size lists, opens the spec popup.
     */
    private static final String PRODUCTS = "[{\"id\":\"P1\",\"name\":\"定制门套\",\"price\":50,\"mainImage\":\"img/p1.png\",\"skus\":[{\"spuId\":\"S3\",\"productName\":\"门套\",\"productImage\":\"img/s3.png\","
            + "\"productPrice\":50,\"oldProductPrice\":50,\"pcsDj\":\"PCS\",\"doorHeight\":\"1000-3000\",\"doorWidth\":\"\",\"listMap\":{},"
            + "\"attributes\":[{\"key\":\"颜色\",\"value\":\"黑色\"},{\"key\":\"长度\",\"value\":\"2400\"}]}]},"
            + "{\"id\":\"P2\",\"name\":\"铝合金门\",\"price\":1200,\"mainImage\":\"img/p2.png\",\"specs\":[{\"name\":\"标准款\",\"price\":1200},{\"name\":\"加厚款\",\"price\":1500}],"
            + "\"length\":\"1800,1900,2000\",\"width\":\"800,900\",\"height\":\"\"}]";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        signIn("终端店面");
        // Started with no queued bodies; the dispatcher set next replaces the queue and answers
        // any number of requests.
        server = backend();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the product list, the cart; the images Glide asks for are not there
                return request.getPath().startsWith("/api/") ? new MockResponse().setBody(
                        request.getPath().equals("/api/product/list") ? PRODUCTS : "OK") : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private ProductListActivity openList() throws Exception {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // The list request must come first. Waiting for two child views ensures both rows are
        // bound and laid out.
        assertEquals("/api/product/list", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitUntil(() -> activity.rvProducts.getChildCount() == 2);
        return activity;
    }

    private static View row(ProductListActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // fails here.
        return activity.rvProducts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ProductDetialActivity openDetail(ProductListActivity list, int position) {
        row(list, position).performClick();
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built from it by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetialActivity.class, intent).setup().get();
    }

    private void assertAddedToCart(String... fields) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith("/api/"));
        assertEquals("/api/cart/add", request.getPath());
        String body = URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8.name());
        // agent_code=A001 comes from sign-in. Each field must appear as a whole &-separated pair,
        // so "height=" passes only for an empty height. Wrapping the body in & lets the first and
        // last pairs match.
        for (String field : ("agent_code=A001," + String.join(",", fields)).split(",")) {
            assertTrue(body, ("&" + body + "&").contains("&" + field + "&"));
        }
    }

    /** In the open popup: picks the spec tag, sets the quantity and confirms. */
    private static void confirmSpec(BaseProductActivity activity, String spec, String quantity) {
        View popu = activity.popu.getContentView();
        findText(popu.findViewById(R.id.flow_spec), spec).performClick();
        ((EditText) popu.findViewById(R.id.et_popu_num)).setText(quantity);
        popu.findViewById(R.id.btn_popu_sure).performClick();
    }

    @Test
    public void listShowsTheProductsAndARowOpensItsDetail() throws Exception {
        ProductListActivity list = openList();
        assertEquals("定制门套", text(row(list, 0), R.id.tv_product_name));
        // The price shows as ¥, a space, then the integer 1200.
        assertEquals("¥ 1200", text(row(list, 1), R.id.tv_product_price));
        ProductDetialActivity detail = openDetail(list, 1);
        assertEquals("铝合金门", text(detail.getWindow().getDecorView(), R.id.tv_product_name));
        assertEquals("¥ 1200", text(detail.getWindow().getDecorView(), R.id.tv_product_price));
    }

    @Test
    public void listPopupChoosesOneSpecAndAddsTheLine() throws Exception {
        ProductListActivity list = openList();
        row(list, 1).findViewById(R.id.btn_spec).performClick();
        View popu = list.popu.getContentView();
        View sure = popu.findViewById(R.id.btn_popu_sure);
        // Confirm stays disabled until a spec is picked.
        assertFalse(sure.isEnabled());
        // performClick calls the listener even on a disabled view, so the screen's own check shows
        // the toast.
        sure.performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        findText(popu, "标准款").performClick();
        findText(popu, "加厚款").performClick();
        // Specs are single-choice: picking 加厚款 deselects 标准款.
        assertFalse(findText(popu, "标准款").isSelected());
        assertTrue(findText(popu, "加厚款").isSelected());
        // Name and price follow the chosen spec: product name plus spec name, and 1500 instead of
        // 1200.
        assertEquals("铝合金门 加厚款", text(popu, R.id.tv_popu_name));
        assertEquals("¥ 1500", text(popu, R.id.tv_popu_price));
        // The length wheel lists the comma-separated length string in its given order.
        assertArrayEquals(new String[]{"1800", "1900", "2000"}, ((WheelView) popu.findViewById(R.id.wl_popu_chang)).getDisplayedValues());
        assertEquals(View.VISIBLE, popu.findViewById(R.id.ll_popu_kuan).getVisibility());
        // The width row shows because width is non-empty; the height row hides because height is
        // "".
        assertEquals(View.GONE, popu.findViewById(R.id.ll_popu_gao).getVisibility());
        assertEquals("1", text(popu, R.id.et_popu_num));
        assertTrue(sure.isEnabled());

        confirmSpec(list, "加厚款", "0");
        // A zero quantity is refused before any request is made.
        assertEquals("购买数量不能为0!", ShadowToast.getTextOfLatestToast());
        // the first line the cart gets is this one: nothing was posted above
        confirmSpec(list, "加厚款", "3");
        assertFalse(list.popu.isShowing());
        // The wheels were never turned, so length and width are their first entries, 1800 and 800;
        // the empty height posts as height=.
        assertAddedToCart("product_id=P2", "spec=加厚款", "length=1800", "width=800", "height=", "quantity=3");
        // The toast follows the OK answer, which arrives off the main thread.
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailPopupAndBothSpecDialogsAddToTheCart() throws Exception {
        ProductListActivity list = openList();
        ProductDetialActivity detail = openDetail(list, 1);
        detail.findViewById(R.id.btn_add_cart).performClick();
        confirmSpec(detail, "标准款", "2");
        assertFalse(detail.popu.isShowing());
        // Only these fields are checked; the others may carry any value.
        assertAddedToCart("product_id=P2", "spec=标准款", "length=1800", "quantity=2");

        // Runs main-thread work left over from the first add before the next screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        detail = openDetail(list, 0);
        detail.findViewById(R.id.btn_add_cart).performClick();
        DingzhiProductSkuDialog dialog = (DingzhiProductSkuDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
        // The id sent is the SKU's spuId S3, not the product id P1. Quantity defaults to 1, and
        // length comes from the 长度 attribute.
        assertAddedToCart("product_id=S3", "quantity=1", "length=2400", "size=");

        // On the list, the customized row's spec button opens the display-only dialog rather than
        // a popup.
        row(list, 0).findViewById(R.id.btn_spec).performClick();
        DingzhiProductSkuOnlyShowDialog onlyShow = (DingzhiProductSkuOnlyShowDialog) ShadowDialog.getLatestDialog();
        // the SKU's 长度 attribute fixes the length within the SKU's 1000-3000 range
        assertEquals("2400", text(onlyShow.getWindow().getDecorView(), R.id.et_chang));
        // 2400 reads as 2.4 m, that is, divided by 1000.
        assertEquals("= 2.4m", text(onlyShow.getWindow().getDecorView(), R.id.tv_sum));
        onlyShow.findViewById(com.qd.testcodeobfuscation.R.style.TextAppearance_AppCompat_Large_Inverse).performClick();
        // Unlike the detail dialog's post, size is not checked here.
        assertAddedToCart("product_id=S3", "quantity=1", "length=2400");
    }
}
