/*
 * Reads one field of the first user object held by Myappliaction.
 */
package com.cylero.news.utils;

import android.content.Context;

import com.cylero.news.app.Myappliaction;

import org.json.JSONObject;

import java.util.List;

public class StrUtils {

    /**
     * 登录用户信息（第一条）中 key 对应的值，没有时为 ""
     */
    public static String getUserDataXX(String key, Context context) {
        List<Object> users = Myappliaction.getUser_date();
        // With no user stored the result is "".
        if (users.size() > 0) {
            // The element is cast to JSONObject, and optString returns "" when the key is absent.
            return ((JSONObject) users.get(0)).optString(key);
        }
        return "";
    }
}
