/*
 * Runs the payment for the stored session from one button: a true result from YYHttpSDK.pay shows
 * the success toast and closes the screen, while a false one shows a warning and keeps the screen
 * open for another try.
 */
package com.telvalix.xiazmtimeauto.wxapi;

import android.os.Bundle;
import android.view.View;

import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.R;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Opens VIP through the pay server; an unpaid order leaves the account as it was.
 */
public class PayVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSessionID gives "" when no session is stored; YYPaySDK.checkVIP signs the
                // user in before it opens this screen.
                if (YYHttpSDK.getInstance().pay(YYPaySDK.getSessionID(PayVIPActivity.this))) {
                    ToastUtil.success("开通成功！");
                    finish();
                } else {
                    ToastUtil.warning("支付未完成！");
                }
            }
        });
    }
}
