/*
 * Reads facts about the running app from the PackageManager through App's context: its package,
 * label, version code and manifest meta-data. Every call needs App.onCreate to have run.
 */
package com.hc.camreatc.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hc.camreatc.App;

public class AppInfoUtils {

    /**
     * A meta-data value of the manifest as text (aapt stores "true" or "123" as boolean or int),
     * null when absent.
     */
    public static String metadata(String key) {
        try {
            ApplicationInfo info = App.getContext().getPackageManager()
                    .getApplicationInfo(getAppPackage(), PackageManager.GET_META_DATA);
            // A missing meta-data block and a missing key both give null, which APPConfig.isToll's
            // parseBoolean reads as false.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns a stored Boolean true into "true", which parseBoolean accepts.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackage() {
        return App.getContext().getPackageName();
    }

    public static String getAppName() {
        return String.valueOf(App.getContext().getApplicationInfo().loadLabel(App.getContext().getPackageManager()));
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static PackageInfo getAppInfo() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, and its checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
