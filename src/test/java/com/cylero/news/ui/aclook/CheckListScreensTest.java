/*
 * Each test signs in, queues backend answers in the order the screen requests them, and drives one
 * list screen through clicks and dialogs. It then checks both the outgoing query and the rendered
 * totals. Helpers click and idle the main looper, pick a text in the latest dialog, set a month
 * through the date picker and take the next recorded request. Each test ends by finishing and
 * destroying the activity, then checks that the view fields are nulled and that a fresh binding
 * unbinds exactly once.
 */
package com.cylero.news.ui.aclook;

import static com.cylero.news.TestSupport.backend;
import static com.cylero.news.TestSupport.findText;
import static com.cylero.news.TestSupport.signIn;
import static com.cylero.news.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import butterknife.Unbinder;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/** The 补贴 and 退货 list screens behind the committed view bindings. */
@RunWith(RobolectricTestRunner.class)
public class CheckListScreensTest {

    /**
     * Assigned by each test; the after-hook shuts it down.
     */
    private MockWebServer server;

    @Before
    public void signInFirst() {
        // The stored user record's DWDM A001 is what later appears as agent_code.
        signIn("终端店面");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs work the click posted, such as showing a dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(String value) {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), value).performClick();
    }

    private static void pickMonth(View monthCell, int monthOfYear) {
        click(monthCell);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 10 selects November and the cell then ends in -11.
        picker.updateDate(2026, monthOfYear, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private HttpUrl nextRequest() throws InterruptedException {
        // takeRequest returns null when no request arrives within 5 s, so a missing call fails
        // here.
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
    }

    private static void assertUnbindsOnce(Unbinder binding) {
        binding.unbind();
        // The first unbind must succeed, and the second must throw with ButterKnife's message.
        assertEquals("Bindings already cleared.", assertThrows(IllegalStateException.class, binding::unbind).getMessage());
    }

    @Test
    public void subsidyLoadsTheMonthFiltersByTypeAndSearchesAnotherMonth() throws Exception {
        // The first answer serves the initial load; the empty second one serves the later search.
        server = backend("[{\"product\":\"木门\",\"btlx\":\"返利补贴\",\"amount\":120.5},{\"product\":\"门套\",\"btlx\":\"运费补贴\",\"amount\":36},"
                + "{\"product\":\"木门\",\"btlx\":\"返利补贴\",\"amount\":80}]", "[]");
        ActivityController<CheckSubsidyActivity> controller = Robolectric.buildActivity(CheckSubsidyActivity.class).setup();
        CheckSubsidyActivity activity = controller.get();
        assertEquals("补贴查询", activity.publicTitle.getText().toString());
        assertEquals(View.GONE, activity.cbtXz.getVisibility());
        HttpUrl first = nextRequest();
        assertEquals("/api/subsidy/list", first.encodedPath());
        assertEquals("A001", first.queryParameter("agent_code"));
        // The initial request uses whatever month the date cell shows.
        assertEquals(activity.cbtRiqiTxt.getText().toString(), first.queryParameter("month"));
        waitUntil(() -> activity.finanRvNews.getAdapter().getItemCount() == 3);
        // 120.5 + 36 + 80 = 236.5 over three rows.
        assertEquals("共3条  合计：¥236.5", activity.cxlAll.getText().toString());

        click(activity.cbtBtlx);
        pick("返利补贴");
        assertEquals("返利补贴", activity.cbtBtlxTxt.getText().toString());
        // Filtering is local: no request is made, and the two 返利补贴 rows sum to 120.5 + 80 = 200.5.
        assertEquals(2, activity.finanRvNews.getAdapter().getItemCount());
        assertEquals("共2条  合计：¥200.5", activity.cxlAll.getText().toString());

        pickMonth(activity.cbtRiqi, 10);
        assertEquals("2026-11", activity.cbtRiqiTxt.getText().toString());
        click(activity.cbtSearch);
        assertEquals("2026-11", nextRequest().queryParameter("month"));
        waitUntil(() -> activity.finanRvNews.getAdapter().getItemCount() == 0);
        // With no rows, the total prints as ¥0, not ¥0.0.
        assertEquals("共0条  合计：¥0", activity.cxlAll.getText().toString());

        click(activity.publicReturn);
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroy has cleared the bound fields, so they read null.
        assertNull(activity.cbtSearch);
        assertNull(activity.finanRvNews);
        assertUnbindsOnce(new CheckSubsidyActivity_ViewBinding(activity));
    }

    @Test
    public void returnsFilterByManagerAndDownloadTheShownRowsAsCsv() throws Exception {
        String records = "[{\"date\":\"11-05\",\"product\":\"门锁,把手\",\"qyjl\":\"张经理\",\"amount\":880},"
                + "{\"product\":\"合页\",\"qyjl\":\"李经理\",\"amount\":60},{\"product\":\"门套\",\"qyjl\":\"张经理\",\"quantity\":2}]";
        // The same records answer the initial load and the November search; the empty third answer
        // serves the October search.
        server = backend(records, records, "[]");
        ActivityController<CheckReturnActivity> controller = Robolectric.buildActivity(CheckReturnActivity.class).setup();
        CheckReturnActivity activity = controller.get();
        assertEquals("退货查询", activity.publicTitle.getText().toString());
        assertEquals("/api/return/list", nextRequest().encodedPath());
        waitUntil(() -> activity.finanRvNews.getAdapter().getItemCount() == 3);

        click(activity.chkQyjl);
        pick("张经理");
        // 张经理 has two rows: one with 880, and one with a quantity only, which adds nothing to the
        // amount.
        assertEquals("共2条  合计：¥880", activity.cxlAll.getText().toString());

        pickMonth(activity.chkRiqi, 10);
        assertEquals("2026-11", activity.chkRiqiTxt.getText().toString());
        click(activity.chkSearch);
        assertEquals("2026-11", nextRequest().queryParameter("month"));
        // The manager filter survives the reload, so the three returned rows show as two.
        waitUntil(() -> server.getRequestCount() == 2 && activity.finanRvNews.getAdapter().getItemCount() == 2);

        // October is picked but not searched: the file is named for November, whose rows are shown
        pickMonth(activity.chkRiqi, 9);
        click(activity.chkXz);
        String header = "agent_code,month,date,product,qyjl,quantity,amount\n";
        // The header fixes the column order. Fields absent from a record stay empty, and 门锁,把手 is
        // quoted because it contains a comma.
        File csv = new File(activity.getExternalFilesDir(null), "退货_2026-11.csv");
        assertEquals(header + ",,11-05,\"门锁,把手\",张经理,,880\n,,,门套,张经理,2,\n",
                new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
        assertEquals("已保存到 " + csv.getPath(), ShadowToast.getTextOfLatestToast());

        click(activity.chkSearch);
        waitUntil(() -> server.getRequestCount() == 3 && activity.finanRvNews.getAdapter().getItemCount() == 0);
        click(activity.chkXz);
        // With no rows, the file holds only the header, and it is named for the searched October.
        assertEquals(header, new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null), "退货_2026-10.csv").toPath()),
                StandardCharsets.UTF_8));

        click(activity.publicReturn);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertNull(activity.chkXz);
        assertUnbindsOnce(new CheckReturnActivity_ViewBinding(activity));
    }
}
