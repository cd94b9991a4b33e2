/*
 * Opens every screen the same way: intent builds an explicit Intent on the application context,
 * and go adds FLAG_ACTIVITY_NEW_TASK and starts it. The public methods differ only in the target
 * class and in extras such as the WebActivity type or the device list.
 */
package com.hc.camreatc.utils;

import android.content.Context;
import android.content.Intent;

import com.hc.camreatc.App;
import com.hc.camreatc.bean.ScanDevice;
import com.hc.camreatc.ui.activity.DeviceListActivity;
import com.hc.camreatc.ui.activity.MainActivity;
import com.hc.camreatc.ui.activity.PayActivity;
import com.hc.camreatc.ui.activity.WebActivity;
import com.hc.camreatc.ui.activity.login.LoginActivity;
import com.hc.camreatc.ui.activity.login.RegisteredActivity;

import java.util.ArrayList;

/**
 * Opens the screens with explicit Intents from the application context, hence NEW_TASK.
 */
public class JumpUtils {

    private static void go(Intent intent) {
        Context context = App.getContext();
        // Starting an activity from the application context without NEW_TASK throws
        // AndroidRuntimeException.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(App.getContext(), cls);
    }

    public static void goMain() {
        go(intent(MainActivity.class));
    }

    public static void goLogin() {
        go(intent(LoginActivity.class));
    }

    public static void goRegistered() {
        go(intent(RegisteredActivity.class));
    }

    /**
     * type 0 opens 软件协议, 1 opens 隐私政策, both from bundled files. Every caller passes false
     * for online, and no online copy exists, so it is not read.
     */
    public static void goWeb(int type, boolean online) {
        // type must be 0 or 1 here, because WebActivity indexes its title and file arrays with it.
        go(intent(WebActivity.class).putExtra(WebActivity.TYPE, type));
    }

    public static void goHowUse() {
        // TYPE_HOW_USE, 2, picks the third title and file in WebActivity.
        go(intent(WebActivity.class).putExtra(WebActivity.TYPE, WebActivity.TYPE_HOW_USE));
    }

    public static void goPay() {
        go(intent(PayActivity.class));
    }

    public static void goDeviceList(ArrayList<ScanDevice> list) {
        // Takes an ArrayList, not a List, because putParcelableArrayListExtra needs one of
        // Parcelable elements.
        go(intent(DeviceListActivity.class).putParcelableArrayListExtra(DeviceListActivity.LIST, list));
    }
}
