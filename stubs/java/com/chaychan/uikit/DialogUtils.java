/*
 * Stand-in (stubs/) for com.chaychan.uikit.DialogUtils, an outside UI kit that no registry serves:
 * a plain loading dialog with the two members the app calls.
 */
package com.chaychan.uikit;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    private final Context context;
    private ProgressDialog dialog;

    public DialogUtils(Context context) {
        this.context = context;
    }

    public void showLoadingDialog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
