/*
 * Shows an update prompt built from the builder's fields: a version line, the update log, and an
 * 立即更新 row that opens downloadUrl with an ACTION_VIEW intent. Unless the update is forced, it also
 * adds a 以后再说 row that dismisses the dialog.
 */
package com.aftersale.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aftersale.common.BaseDialog;

/**
 * 版本更新：显示版本与更新日志，“立即更新”用浏览器打开下载地址；强制更新时不能取消，也没有关闭按钮
 */
public final class UpdateDialog {

    public static final class Builder {

        private final Context context;
        private String versionName;
        private boolean forceUpdate;
        private String updateLog;
        private String downloadUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.addText("发现新版本 v" + versionName, null);
            dialog.addText(updateLog, null);
            // The click launches the browser intent but does not dismiss the dialog, so a forced
            // prompt stays open after the browser starts.
            dialog.addText("立即更新", v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));
            if (!forceUpdate) {
                dialog.addText("以后再说", v -> dialog.dismiss());
            }
            // With forceUpdate, back press and outside touches cannot close the dialog, and no row
            // dismisses it either.
            dialog.setCancelable(!forceUpdate);
            dialog.show();
            return dialog;
        }
    }
}
