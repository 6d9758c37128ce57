/*
 * Keeps the account on the device in the "YYPaySDK" preferences as a session ID and a VIP expiry
 * string. The static getters read them with any Context, while the instance writes them with the
 * Context handed to init. getVip counts an account as VIP whenever the expiry is non-empty.
 * checkVIP chains the pieces: a confirm dialog, then checkLogin, which sends a user with no
 * session to LoginActivity, then PayVIPActivity for a user who has one.
 */
package com.telvalix.xiazmtimeauto.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvalix.xiazmtimeauto.Util.ActivityUtil;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;

/**
 * The account state kept on the device: the session of the signed-in account and its VIP expiry
 * ("" when it is no VIP). The server behind it is YYHttpSDK.
 */
public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();
    /**
     * Set by init. saveUser and loginOut write through it, so init has to run before either of
     * them.
     */
    private Context mContext;

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    /**
     * With no session this opens LoginActivity and returns true.
     */
    public boolean checkLogin(Activity activity) {
        // An empty stored value and the "" default for a missing key both count as signed out.
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    void saveUser(String sessionID, String offTime) {
        // Both keys go into one edit, so the session and the expiry are replaced together.
        prefs(mContext).edit().putString("sessionID", sessionID).putString("offTime", offTime).apply();
    }

    public void loginOut() {
        // clear empties the whole preferences file, including keys that only the getters read,
        // such as wxNickName and loginByWx.
        prefs(mContext).edit().clear().apply();
    }

    public void showSureDialog(Activity activity, boolean showTitle, String title, String msg, boolean cancelable, boolean showCancel,
                               String cancelText, String sureText, final OnResultClickListener listener) {
        // When showTitle is false the dialog gets null for its title.
        LayoutDialogUtil.showSureDialog(activity, showTitle ? title : null, msg, cancelable, showCancel, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        listener.result(isSure);
                    }
                });
    }

    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    public static boolean getVip(Context context) {
        return !TextUtils.isEmpty(getOffTime(context));
    }

    /**
     * The VIP prompt: confirming signs in first if needed, then opens PayVIPActivity.
     */
    public static void checkVIP(final Activity activity, String msg) {
        INSTANCE.showSureDialog(activity, true, "温馨提示", msg, true, true, "取消", "开通会员", new OnResultClickListener() {
            @Override
            public void result(boolean isOk) {
                // checkLogin returns true when it has opened LoginActivity instead, so the pay
                // screen opens only for an existing session; a cancel does nothing.
                if (isOk && !INSTANCE.checkLogin(activity)) {
                    ActivityUtil.skipActivity(activity, PayVIPActivity.class);
                }
            }
        });
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return prefs(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return prefs(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return prefs(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return prefs(context).getString("offTime", "");
    }
}
