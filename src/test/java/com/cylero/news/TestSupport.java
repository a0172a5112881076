package com.cylero.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.utils.RxSPTool;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** What the tests share: sign-in as the sign-in screen would do it, a backend, and waiting for answers. */
public final class TestSupport {

    public static void signIn(String yhz) {
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_date",
                "[{\"DWDM\":\"A001\",\"YHZ\":\"" + yhz + "\"}]");
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "yhz", yhz);
    }

    /** A MockWebServer that the app's URLinterface points at, answering the given bodies in turn. */
    public static MockWebServer backend(String... bodies) throws IOException {
        MockWebServer server = new MockWebServer();
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
        server.start();
        URLinterface.Image_URL = server.url("/").toString();
        return server;
    }

    /** Runs the main looper until done holds (answers arrive on OkHttp's threads), for at most 5 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows exactly text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
