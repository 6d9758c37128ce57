/*
 * Shows the about page with the app's version text.
 */
package com.telvalix.xiazmtimeauto.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView version = findViewById(R.id.id_version);
        // The version comes from PhoneUtil and is set once, when the screen opens.
        version.setText("当前版本：" + PhoneUtil.getVersion());
    }
}
