/*
 * Keeps the application context in a static field for code outside components, and reads the
 * logged-in user's records from the "user_date" preference.
 */
package com.cylero.news.app;

import android.app.Application;
import android.content.Context;

import com.cylero.news.utils.RxSPTool;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Myappliaction extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 登录用户的信息：登录时以 JSON 数组保存在 "user_date" 下，每项一个 JSONObject；未登录时为空列表。
     */
    public static List<Object> getUser_date() {
        List<Object> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(RxSPTool.getString(context, "user_date"));
            // An element that is not an object stops the loop, but entries parsed before it stay.
            // For example, [obj, 5] yields a list of one.
            for (int i = 0; i < array.length(); i++) {
                users.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            // 未登录或数据损坏
        }
        return users;
    }
}
