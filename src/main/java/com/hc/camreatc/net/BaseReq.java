/*
 * Base for request bodies. An instance initializer fills app and device details from AppInfoUtils
 * and Build, so every subclass request object carries them for Gson to serialize.
 */
package com.hc.camreatc.net;

import android.os.Build;

import com.hc.camreatc.utils.AppInfoUtils;

public class BaseReq {
    public String application="sxtjc";
    public String agencyChannel ; //协议渠道
    public String appMarket;
    public String appPackage; //包名
    public String appName; // 应用名称
    public String appVersion;
    public String appVersionName;
    public String deviceName;
    public String deviceBrand;
    public String deviceManufacturer;

    {
        agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
        appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
        appPackage = AppInfoUtils.getAppPackage();
        appName = AppInfoUtils.getAppName();
        // The version code is turned into text, so 12 becomes "12".
        appVersion = AppInfoUtils.getAppVersionCode()+"";
        appVersionName = AppInfoUtils.getAppInfo().versionName;
        deviceName = Build.MODEL;
        deviceBrand = Build.BRAND;
        deviceManufacturer = Build.MANUFACTURER;
    }
}
