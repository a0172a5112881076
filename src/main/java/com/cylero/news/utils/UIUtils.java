/*
 * Shows a short toast using the application context.
 */
package com.cylero.news.utils;

import android.widget.Toast;

import com.cylero.news.app.Myappliaction;

public class UIUtils {

    public static void showToast(String msg) {
        // Toast needs a thread with a Looper, which is why OkHttpUtils posts its failure toast
        // through a Handler.
        Toast.makeText(Myappliaction.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
