package com.telvalix.xiazmtimeauto.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.telvalix.xiazmtimeauto.AD.MyApp;

import java.util.UUID;

/**
 * The device and app facts that feedback, the account and the version rows show.
 */
public class PhoneUtil {

    /**
     * This device's ID: made once and kept on the device.
     */
    public static String getIMEI(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The version name and code, as feedback gives them; "" when they can't be read.
     */
    public static String getAPPVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName + "(" + info.versionCode + ")";
    }

    /**
     * The version name; "" when it can't be read.
     */
    public static String getVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
