/*
 * Keeps the signed-in user's name, password, token and VIP flag in SharedPreferences through
 * SPUtils, and reads the toll flag from the manifest. saveUser writes all four after a login,
 * while setVip also lets the pay flow raise the flag on its own.
 */
package com.hc.camreatc;

import com.hc.camreatc.utils.AppInfoUtils;
import com.hc.camreatc.utils.SPUtils;

/**
 * The signed-in user, kept in SharedPreferences after a login, and the build's toll flag.
 */
public class APPConfig {
    /**
     * Keys in the SPUtils preference file; renaming one loses whatever was saved under the old
     * key.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_PASSWORD = "user_password";
    private static final String TOKEN = "token";
    private static final String VIP = "vip";

    /**
     * "" before any login, as OkHttp's addHeader rejects null.
     */
    public static String getToken() {
        return (String) SPUtils.getParam(TOKEN, "");
    }

    public static String getUserName() {
        return (String) SPUtils.getParam(USER_NAME, "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam(USER_PASSWORD, "");
    }

    public static boolean isVip() {
        // The Boolean default selects SPUtils' boolean getter, and false stands for no stored
        // flag, so a fresh install is not VIP.
        return (boolean) SPUtils.getParam(VIP, false);
    }

    public static void setVip(boolean vip) {
        SPUtils.setParam(VIP, vip);
    }

    /**
     * The IS_TOLL meta-data of the manifest: a toll build lets only VIP users scan.
     */
    public static boolean isToll() {
        return Boolean.parseBoolean(AppInfoUtils.metadata("IS_TOLL"));
    }

    public static void saveUser(String name, String password, String token, boolean vip) {
        SPUtils.setParam(USER_NAME, name);
        SPUtils.setParam(USER_PASSWORD, password);
        SPUtils.setParam(TOKEN, token);
        setVip(vip);
    }
}
