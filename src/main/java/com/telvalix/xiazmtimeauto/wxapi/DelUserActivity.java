/*
 * Lets the user delete their account. A tap on the button asks for confirmation; then the server
 * delete, the sign-out, a toast and the closing of the screen happen in that order.
 */
package com.telvalix.xiazmtimeauto.wxapi;

import android.os.Bundle;
import android.view.View;

import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Deletes the signed-in account on the server, after a confirmation, and signs out.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_user);
        findViewById(R.id.bt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelable; dismissing it with back calls neither button, so
                // nothing happens.
                LayoutDialogUtil.showSureDialog(DelUserActivity.this, "温馨提示", "注销后账号的全部信息将被删除，是否继续？", true, true, "取消", "注销", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // The session ID is read here, before loginOut runs on the next line.
                            YYHttpSDK.getInstance().delUser(YYPaySDK.getSessionID(DelUserActivity.this));
                            YYPaySDK.getInstance().loginOut();
                            ToastUtil.success("账号已注销！");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
