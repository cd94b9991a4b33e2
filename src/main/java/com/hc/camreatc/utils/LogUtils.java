/*
 * Debug logging under one tag; String.valueOf turns a null message into "null".
 */
package com.hc.camreatc.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "camreatc";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
