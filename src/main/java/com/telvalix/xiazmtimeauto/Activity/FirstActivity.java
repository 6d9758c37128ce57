/*
 * Splash screen that gates startup on consent. On a first run, as recorded by DataUtil, it shows a
 * non-cancellable agreement dialog whose links open the service and privacy pages. Confirming with
 * the box checked clears the first-run flag, starts MyApp initialisation and moves on; declining
 * closes the activity. Later runs skip the dialog and go straight on. Either path then calls
 * showAD, and whatever the ad result, jumMain opens MainActivity and finishes this screen.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalix.xiazmtimeauto.AD.ADSDK;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    /**
     * Reused by both agreement links; rebuilt on each click.
     */
    private Intent mIntent;
    /**
     * Kept so that a dialog still showing from an earlier call is dismissed before a new one
     * replaces it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showTip();
    }

    private void showTip() {
        if (DataUtil.getFisrtTip(this)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // Not cancellable, so Back or an outside tap cannot skip it; only the cancel and
            // confirm buttons close it.
            mDialog.setCancelable(false);
            TextView content = mDialog.findViewById(R.id.id_content);
            TextView tvServer = mDialog.findViewById(R.id.tv_server);
            TextView tvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);

            content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining finishes the splash without init or the ad, and the first-run flag
                    // stays set, so the dialog appears again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming without the box checked only shows a toast and keeps the dialog
                    // open.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag is cleared before init so the next launch takes the else branch; in
                    // both branches startInit runs before any ad is requested.
                    DataUtil.setFisrtTip(FirstActivity.this, false);
                    MyApp.getInstance().startInit();
                    mDialog.dismiss();
                    showAD();
                }
            });
        } else {
            MyApp.getInstance().startInit();
            showAD();
        }

    }

    private void showAD() {
        // isSuccess is ignored: a failed ad leads to MainActivity just as a shown one does.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                jumMain();
            }
        });
    }


    private void jumMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing drops the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows these keys, so Back cannot leave the splash while the consent
        // and ad flow is running.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
