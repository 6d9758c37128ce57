package com.telvalix.xiazmtimeauto.AD;

import android.app.Activity;
import android.app.Application;

import com.telvalix.xiazmtimeauto.R;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad and answers at once. It also
 * holds the policy pages' base address (the setting policy_host) and the app's version number.
 */
public class ADSDK {
    /** Base address of the service agreement and privacy policy pages. */
    public static String HOST = MyApp.getContext().getString(R.string.policy_host);
    public static int nowCheckVersion = 1;
    /** True hides the account entries of the drawer. */
    public static boolean mIsGDT = false;
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public void showAD(Activity activity, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
