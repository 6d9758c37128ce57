/*
 * Shows the device ID from PhoneUtil and the session, member status and expiry time that YYPaySDK
 * holds, as one block of text.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;
import com.telvalix.xiazmtimeauto.wxapi.YYPaySDK;

/**
 * Debug screen: the device ID and the account state that YYPaySDK keeps.
 */
public class DebugUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_user);
        TextView info = findViewById(R.id.id_info);
        // The values are read once in onCreate, so the text does not refresh while the screen
        // stays open.
        info.setText("设备ID：" + PhoneUtil.getIMEI(this)
                + "\n会话：" + YYPaySDK.getSessionID(this)
                + "\n会员：" + YYPaySDK.getVip(this)
                + "\n到期时间：" + YYPaySDK.getOffTime(this));
    }
}
