/*
 * Main screen: a bottom navigation bar swaps HomeFragment and SettingFragment in one container.
 * onCreate binds the bar and, in release builds, exits the app when YYSDK reports a wrong
 * signature. It then seeds two sample alarms on the first run, sets up the menu and selects the
 * home tab. MyApp.checkAlarm runs on every onResume and once after seeding, so the timer follows
 * the current set of enabled alarms. Debug builds add a long-press on the bar that opens the debug
 * screens.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.AD.HomeFragment;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.AD.SettingFragment;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.AlarmType;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.MoveType;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.ActivityUtil;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.Util.DebugUtli;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    private BottomNavigationView mNavigation;
    /*自动化*/
    private HomeFragment mAutoFragment;
    private SettingFragment mSettingFragment;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        //其他标示就是不是正确的
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            // The signature check runs only when DebugUtli reports a non-debug build.
            if (!YYSDK.getInstance().isRightSign(SignEnum.telvalix)) {
                MyApp.getInstance().exit();
            }
        }
        initFirstData();
        setMenu();
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The two activities are started in a row, so DebugMenuActivity, started last,
                    // ends up on top of DebugUserActivity; returning true consumes the long press.
                    ActivityUtil.skipActivity(MainActivity.this, DebugUserActivity.class);
                    ActivityUtil.skipActivity(MainActivity.this, DebugMenuActivity.class);
                    return true;
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Back from AddActivity_Dao (or any screen), start or stop the timer by the enabled alarms.
        MyApp.getInstance().checkAlarm();
    }


    private void initFirstData() {
        // The DataUtil first-data flag guards seeding, so the samples are inserted only while the
        // flag is still set.
        if (DataUtil.getFisrtData(this)) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Each sample gets a new ID from TimeUtils.createID, today's date, a time from
                    // getAlarmTimeDelay (5 here, 20 for the second), type Dao, the current week
                    // value, and the URL to open as the last argument.
                    AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, TimeUtils.createID(), "定时打开抢购页面", AlarmType.Dao.toString(), "", TimeUtils.getAlarmTimeDelay(5), TimeUtils.getAlarmDateNow(),
                            "", 0, 0, 1, 0L, "", "", MoveType.LeftAndRigh.toString(), "0123456", false, true, 1, 1,TimeUtils.getWeek(),
                            "https://e.tb.cn/h.TlJfZivTfLb5S7Q?tk=hgG1ee6rzcD"));
                    AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, TimeUtils.createID(), "定时打开百度示例", AlarmType.Dao.toString(), "", TimeUtils.getAlarmTimeDelay(20), TimeUtils.getAlarmDateNow(),
                            "", 0, 0, 1, 0L, "", "", MoveType.LeftAndRigh.toString(), "0123456", false, true, 1, 1,TimeUtils.getWeek(),
                            //百度
                            "https://www.baidu.com"));
                    // Cleared only after both inserts on the background thread; if an insert
                    // throws, the flag stays set and seeding runs again on the next launch.
                    DataUtil.setFisrtData(MainActivity.this, false);
                    // The samples are enabled: start the timer on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.getInstance().checkAlarm();
                        }
                    });
                }
            });
        }
    }

    private void setMenu() {
        mAutoFragment = new HomeFragment(this);
        mSettingFragment = new SettingFragment(this);
        MainActivityHelper.disableShiftMode(mNavigation);// 去除爆炸效果
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.id_menu_auto:
                        // commitAllowingStateLoss lets the switch go through even after state has
                        // been saved, at the cost of losing it if the activity is later restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAutoFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true tells the bar to show the tapped item as selected.
                return true;
            }
        });
        // Selecting the item in code fires the listener above, so the home fragment is installed
        // at startup.
        mNavigation.setSelectedItemId(R.id.id_menu_auto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mNavigation = findViewById(R.id.navigation);
    }


}
