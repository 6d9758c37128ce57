package com.telvalix.xiazmtimeauto.wxapi;

import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.AD.OnBasicListener;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

/**
 * Asks the account server for the signed-in user and keeps the answer in YYPaySDK.
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro INSTANCE = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return INSTANCE;
    }

    /**
     * A session the server no longer knows is signed out here and reported as off line.
     */
    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        String sessionID = YYPaySDK.getSessionID(MyApp.getContext());
        YYHttpSDK.User user = YYHttpSDK.getInstance().findUser(sessionID);
        if (user == null) {
            YYPaySDK.getInstance().loginOut();
        } else {
            YYPaySDK.getInstance().saveUser(sessionID, user.offTime);
        }
        onOffLine.result(user == null);
        listener.result(user != null, user == null ? "登录已过期" : "");
    }

    public interface OnOffLine {
        void result(boolean offLine);
    }
}
