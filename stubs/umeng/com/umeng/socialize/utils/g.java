/*
 * Stand-in for the Umeng social SDK's log helper com.umeng.socialize.utils.g: c(tag, msg) writes
 * one log line.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class g {

    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }
}
