package com.telvalix.xiazmtimeauto.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-run flags, true until they are set.
 */
public class DataUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    /** True until the user has accepted the agreement. */
    public static boolean getFisrtTip(Context context) {
        return prefs(context).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        prefs(context).edit().putBoolean("FisrtTip", value).apply();
    }

    /** True until the sample alarms have been stored. */
    public static boolean getFisrtData(Context context) {
        return prefs(context).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        prefs(context).edit().putBoolean("FisrtData", value).apply();
    }
}
