/*
 * Signs the device in with one button: the click asks YYHttpSDK for a device session, stores it
 * with an empty VIP expiry, shows a success toast and closes the screen.
 */
package com.telvalix.xiazmtimeauto.wxapi;

import android.os.Bundle;
import android.view.View;

import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.R;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Signs this device in: the server gives a session, which YYPaySDK keeps.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty expiry leaves YYPaySDK.getVip false until a non-empty expiry is saved
                // for this session.
                YYPaySDK.getInstance().saveUser(YYHttpSDK.getInstance().loginByDevice(), "");
                ToastUtil.success("登录成功！");
                finish();
            }
        });
    }
}
