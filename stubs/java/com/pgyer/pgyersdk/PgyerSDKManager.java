/*
 * Stand-in (stubs/) for the Pgyer SDK (an app-distribution service's client, not served by any
 * registry). checkVersionUpdate GETs the newest build's JSON from CHECK_URL, a setting that points
 * at the backend stand-in on this machine, compares its build number with the app's versionCode and
 * answers on the main thread.
 */
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyerSDKManager {

    public static String CHECK_URL = "http://127.0.0.1:8080/pgyer/check";

    public static void checkVersionUpdate(Activity activity, CheckoutCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(CHECK_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    CheckSoftModel model = new Gson().fromJson(response.body().string(), CheckSoftModel.class);
                    int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    model.setBuildHaveNewVersion(model.getBuildVersionNo() > versionCode);
                    main.post(() -> {
                        if (model.isBuildHaveNewVersion()) {
                            callBack.onNewVersionExist(model);
                        } else {
                            callBack.onNonentityVersionExist("当前已是最新版本");
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> callBack.onFail(e.toString()));
                }
            }
        });
    }
}
