/*
 * Stand-in for the custom-layout dialog of the Kongzue dialog library, which no registry serves:
 * only the members that this app calls, written from their callers on a plain android.app.Dialog.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {
    private final Dialog dialog;

    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private CustomDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Inflates layoutId, lets onBindView wire its views, then shows it.
     */
    public static CustomDialog show(Context context, int layoutId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        onBindView.onBind(customDialog, rootView);
        customDialog.dialog.setContentView(rootView);
        customDialog.dialog.show();
        return customDialog;
    }

    /**
     * false: neither Back nor a touch outside closes the dialog.
     */
    public CustomDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
