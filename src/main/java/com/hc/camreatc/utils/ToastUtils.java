/*
 * Shows a short toast on App's context, so callers need no activity.
 */
package com.hc.camreatc.utils;

import android.widget.Toast;

import com.hc.camreatc.App;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
