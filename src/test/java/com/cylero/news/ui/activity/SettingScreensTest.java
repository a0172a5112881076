/*
 * Checks the four screens that the settings rows open, each built on its own with Robolectric's
 * setup. The about and privacy policy screens only show text and close, while feedback and change
 * password post forms to a MockWebServer started by backend. As in SettingActivityTest, server is
 * kept so the @After method can shut it down, and submit presses btn_submit and then idles the
 * main looper. Tests that post wait until the activity finishes, because the request completes off
 * the main thread, and only then read the recorded request.
 */
package com.cylero.news.ui.activity;

import static com.cylero.news.TestSupport.backend;
import static com.cylero.news.TestSupport.signIn;
import static com.cylero.news.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.iDengBao.PlaceOrder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The four screens the settings rows open: about, privacy policy, feedback, change password. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * The id must name a TextView or a subclass such as EditText, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(Activity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutAndPolicyShowTheirTextAndClose() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.public_title));
        // The about screen shows the same 1.0 version as the settings screen, here with a prefix.
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        about.findViewById(R.id.public_return).performClick();
        assertTrue(about.isFinishing());

        YszcActivity policy = Robolectric.buildActivity(YszcActivity.class).setup().get();
        assertEquals("隐私政策", text(policy, R.id.public_title));
        // The policy text is compared with the string resource itself, so the check holds whatever
        // that resource says.
        assertEquals(policy.getString(R.string.yszc_text), text(policy, R.id.tv_yszc));
    }

    @Test
    public void feedbackPostsTheTextAndCloses() throws Exception {
        signIn("终端店面");
        server = backend("OK");
        YjfkActivity activity = Robolectric.buildActivity(YjfkActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("好用");
        // The text typed into et_content is what gets posted.
        submit(activity);
        waitUntil(activity::isFinishing);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/feedback", request.getPath());
        // The form body URL-encodes the UTF-8 bytes of the content, so the two characters typed
        // become six percent escapes after content=.
        assertEquals("agent_code=A001&content=%E5%A5%BD%E7%94%A8", request.getBody().readUtf8());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChecksItsFieldsThenPostsAndAnswersOk() throws Exception {
        signIn("终端店面");
        server = backend("OK");
        PassWordActivity activity = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old)).setText("111111");
        // With only the old password filled in, the empty new-password field stops the submit with
        // a toast.
        submit(activity);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_new)).setText("222222");
        ((EditText) activity.findViewById(R.id.et_confirm)).setText("222223");
        // The two new-password fields differ only in their last digit, and that mismatch alone
        // blocks the submit.
        submit(activity);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Failed checks stop before any request is made, so the server has seen nothing and the
        // screen stays open.
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_confirm)).setText("222222");
        submit(activity);
        waitUntil(activity::isFinishing);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/user/password", request.getPath());
        String body = request.getBody().readUtf8();
        // Each field is checked on its own because the order of fields in the body is not
        // asserted; the body is passed as the message so a failure shows it.
        assertTrue(body, body.contains("agent_code=A001") && body.contains("old_password=111111") && body.contains("new_password=222222"));
        // A successful change finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
