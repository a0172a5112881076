/*
 * Drives the settings screen under Robolectric and checks each of its controls: the title and
 * version labels, the stored switch, the rows that start the dialer or other screens, the avatar
 * picker and its upload, account cancellation and the update check. Tests that reach the network
 * start a MockWebServer through backend and keep it in server, so the @After method can shut it
 * down, then read each request back with takeRequest to check its path and body. Clicks on the
 * activity's own views go through click, which idles the main looper after each one. Dialogs are
 * found with ShadowDialog.getLatestDialog and their contents with findText.
 */
package com.cylero.news.ui.activity;

import static com.cylero.news.TestSupport.backend;
import static com.cylero.news.TestSupport.findText;
import static com.cylero.news.TestSupport.signIn;
import static com.cylero.news.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.cylero.news.utils.RxSPTool;
import com.example.iDengBao.PlaceOrder.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.pgyer.pgyersdk.PgyerSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Mock backend of the current test, or null for tests that make no requests; stopServer uses
     * that null to know there is nothing to shut down.
     */
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * setup runs the activity through create, start and resume, so its views are bound; each call
     * returns a fresh instance, which is how one test checks two exits.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Dialog buttons are clicked with performClick directly; only the activity's own views go
     * through here.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife ignores a second click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTitleAndVersion() {
        SettingActivity activity = open();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.public_title)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void personalisedSwitchRestoresAndSaves() {
        // The stored value is written before the activity opens, so the check below shows that the
        // switch takes its initial state from the preference rather than from the layout.
        RxSPTool.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_gxh", true);
        SettingActivity activity = open();
        Switch gxh = activity.findViewById(R.id.switch_gxh);
        assertTrue(gxh.isChecked());
        gxh.performClick();
        // The click turns the switch off, and the new state is already stored under the same key
        // with no looper idling in between.
        assertFalse(RxSPTool.getBoolean(activity, "is_gxh"));
    }

    @Test
    public void backArrowAndLogOutClose() {
        SettingActivity activity = open();
        click(activity, R.id.public_return);
        // The back arrow only finishes the activity; no result code is checked for it.
        assertTrue(activity.isFinishing());

        activity = open();
        click(activity, R.id.tuichuzhanghao);
        // Logging out finishes with result code 6002, the same code that
        // cancelAccountAsksThenPostsAndLeaves expects after a cancellation.
        assertEquals(6002, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenDialerAndScreens() {
        SettingActivity activity = open();
        click(activity, R.id.rl_lxkf);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The contact row starts ACTION_DIAL, which opens the dialer with the number filled in
        // rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        // rows and screens are parallel arrays: index i pairs the row clicked with the class it
        // must start, e.g. rows[1], rl_yszc, must start YszcActivity. getNextStartedActivity takes
        // each started intent off the queue, so each pass sees only its own.
        int[] rows = {R.id.main_about_idh, R.id.rl_yszc, R.id.rl_yjfk, R.id.setting_rl4};
        Class<?>[] screens = {AboutActivity.class, YszcActivity.class, YjfkActivity.class, PassWordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedAvatarIsSavedCompressedAndUploadedWithAgentCode() throws Exception {
        // The agent_code of A001 checked in the upload query is the one this test expects for the
        // account signIn sets up.
        signIn("终端店面");
        server = backend("OK");
        SettingActivity activity = open();
        // The avatar row opens a menu offering both camera and album; choosing the album must
        // close the menu before the picker starts.
        click(activity, R.id.setting_img);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(findText(menu.getWindow().getDecorView(), "拍照"));
        findText(menu.getWindow().getDecorView(), "从相册选择").performClick();
        assertFalse(menu.isShowing());

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 188, which is the code its result
        // is delivered back under below.
        assertEquals(188, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        // An 800x600 image is written into the cache directory so that the media handed back from
        // the picker names a file that exists.
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // receiveResult delivers the one-item media list as if the picker had returned RESULT_OK
        // for that same intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picked path is stored under user_icon as soon as the result is handled, before the
        // upload is awaited.
        assertEquals(image.getPath(), RxSPTool.getString(activity, "user_icon"));

        // The upload runs off the main thread, so the test polls until the server has seen a
        // request before reading it.
        waitUntil(() -> server.getRequestCount() > 0);
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/user/headImage?type=head&agent_code=A001", upload.getPath());
        // The body is multipart, and the image travels in a part named file.
        assertTrue(upload.getBody().readUtf8().contains("name=\"file\""));
        // The dialog shown last during the upload is the loading dialog; it has to be dismissed
        // once the response has arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void cancelAccountAsksThenPostsAndLeaves() throws Exception {
        signIn("终端店面");
        server = backend("OK");
        SettingActivity activity = open();
        click(activity, R.id.btn_zhuxiao);
        Dialog sure = ShadowDialog.getLatestDialog();
        // the dialog's window is transparent: the question stands on the layout's own panel
        assertNotNull(((View) sure.findViewById(R.id.tv_no).getParent().getParent()).getBackground());
        // Answering no dismisses the question and leaves the activity open, with nothing posted
        // yet.
        sure.findViewById(R.id.tv_no).performClick();
        assertFalse(sure.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.btn_zhuxiao);
        Dialog again = ShadowDialog.getLatestDialog();
        // Each click builds a new dialog instead of showing the dismissed one again.
        assertNotSame(sure, again);
        again.findViewById(R.id.tv_yes).performClick();
        assertFalse(again.isShowing());
        // Answering yes posts off the main thread, and the activity finishes only after that, so
        // the test waits for it.
        waitUntil(activity::isFinishing);

        RecordedRequest cancel = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/user/cancel", cancel.getPath());
        // The cancel request is form-encoded and carries only the agent code.
        assertEquals("agent_code=A001", cancel.getBody().readUtf8());
        assertEquals(6002, shadowOf(activity).getResultCode());
        // After a cancellation the stored user_date is the empty string.
        assertEquals("", RxSPTool.getString(activity, "user_date"));
    }

    @Test
    public void updateCheckShowsDialogOnlyForNewerBuild() throws Exception {
        // Two responses are queued for the two checks below: first the same build 1.0 with number
        // 1, then a newer 1.1 with number 2 marked as a forced update.
        server = backend(
                "{\"buildVersion\":\"1.0\",\"buildVersionNo\":1}",
                "{\"buildVersion\":\"1.1\",\"buildVersionNo\":2,\"needForceUpdate\":true,"
                        + "\"buildUpdateDescription\":\"修复问题\",\"downloadURL\":\"http://127.0.0.1/app.apk\"}");
        // The update check URL points at the mock server, so both checks are answered by the
        // responses above.
        PgyerSDKManager.CHECK_URL = server.url("/pgyer/check").toString();
        SettingActivity activity = open();
        // Whatever dialog is latest before any check is kept, so the test can tell whether a check
        // opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();

        click(activity, R.id.rl_update);
        // When there is no newer build, the activity only logs under the tag SettingActivity and
        // opens no dialog; the test waits for that log line.
        waitUntil(() -> !ShadowLog.getLogsForTag("SettingActivity").isEmpty());
        assertEquals("onNonentityVersionExist: 无新版本", ShadowLog.getLogsForTag("SettingActivity").get(0).msg);
        assertSame(before, ShadowDialog.getLatestDialog());

        click(activity, R.id.rl_update);
        // The second check completes asynchronously, so the test waits until a different dialog
        // has become the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(findText(update.getWindow().getDecorView(), "发现新版本 v1.1"));
        assertNotNull(findText(update.getWindow().getDecorView(), "修复问题"));
        // a forced update has no close control and cannot be cancelled
        assertEquals(null, findText(update.getWindow().getDecorView(), "以后再说"));
        assertFalse(shadowOf(update).isCancelable());
        // The update button starts ACTION_VIEW on the downloadURL from the response.
        findText(update.getWindow().getDecorView(), "立即更新").performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
    }
}
