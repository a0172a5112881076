/*
 * Checks that StrUtils.getUserDataXX reads fields of the signed-in user record held in
 * Myappliaction.getUser_date(). It gives an empty string both before sign-in and for a key the
 * record lacks.
 */
package com.cylero.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cylero.news.TestSupport;
import com.cylero.news.app.Myappliaction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Test
    public void userRecordComesFromTheSavedSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any sign-in, the user list is expected to be empty, so a lookup of YHZ falls back
        // to an empty string.
        assertTrue(Myappliaction.getUser_date().isEmpty());
        assertEquals("", StrUtils.getUserDataXX("YHZ", context));

        // After signIn, the first list entry must be a JSONObject whose DWDM is A001 and whose YHZ
        // is the name passed in.
        TestSupport.signIn("终端店面");
        assertEquals("A001", ((JSONObject) Myappliaction.getUser_date().get(0)).optString("DWDM"));
        assertEquals("终端店面", StrUtils.getUserDataXX("YHZ", context));
        assertEquals("", StrUtils.getUserDataXX("MISSING", context));
    }
}
