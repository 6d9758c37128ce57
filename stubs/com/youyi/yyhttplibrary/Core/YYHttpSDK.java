// Stand-in for the maker's yyhttplibrary and its account and pay server, which is not rebuilt: it keeps
// this device's one account on the device. Device sign-in gives a new session, pay always answers unpaid,
// and only a test's own call to setVip makes the account VIP. Nothing goes over a network.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private SharedPreferences mServer;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int version, String deviceId) {
        mServer = context.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE);
    }

    /** Signs this device in and returns the new session. */
    public String loginByDevice() {
        String sessionID = UUID.randomUUID().toString();
        mServer.edit().putString("session", sessionID).apply();
        return sessionID;
    }

    /** The account behind the session, or null when the server does not know the session. */
    public User findUser(String sessionID) {
        if (TextUtils.isEmpty(sessionID) || !sessionID.equals(mServer.getString("session", null))) {
            return null;
        }
        return new User(mServer.getString("offTime", ""));
    }

    /** The pay service is not rebuilt: every order stays unpaid. */
    public boolean pay(String sessionID) {
        return false;
    }

    public boolean delUser(String sessionID) {
        if (findUser(sessionID) == null) {
            return false;
        }
        mServer.edit().clear().apply();
        return true;
    }

    /** For tests only: makes the account VIP until offTime. */
    public void setVip(String offTime) {
        mServer.edit().putString("offTime", offTime).apply();
    }

    public static class User {
        public final String offTime;

        User(String offTime) {
            this.offTime = offTime;
        }
    }
}
