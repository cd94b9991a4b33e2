/*
 * Stand-in for Umeng's analytics SDK, which no registry serves and whose service can't be had:
 * session calls that record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
