package com.telvalix.xiazmtimeauto.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telvalix.xiazmtimeauto.AD.MyApp;

/**
 * Registers each screen with MyApp, so that exit finishes it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
