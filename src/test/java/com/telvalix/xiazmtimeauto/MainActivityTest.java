/*
 * Checks MainActivity's first-run seeding of two sample alarms and the switch between the bottom
 * tabs. It also checks that NowTime ticks are posted on EventBus only while an enabled alarm
 * exists, and that the debug long press opens the debug screens. The test object itself subscribes
 * to EventBus and counts the ticks.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.AD.HomeFragment;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.AD.SettingFragment;
import com.telvalix.xiazmtimeauto.Activity.MainActivity;
import com.telvalix.xiazmtimeauto.Activity.TabMainActivity;
import com.telvalix.xiazmtimeauto.Activity.DebugMenuActivity;
import com.telvalix.xiazmtimeauto.Activity.DebugUserActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.NowTime;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Counts the NowTime events received while this test object is registered.
     */
    private int mTicks;

    @Subscribe
    public void onTick(NowTime event) {
        mTicks++;
    }

    @Test
    public void firstRunSeedsTwoSamplesAndTheTabsSwitch() throws InterruptedException {
        MyApp app = Host.start();
        // Host.start clears the first-run flag, so it is set again here to make MainActivity seed
        // the samples.
        DataUtil.setFisrtData(app, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This waits in real time, up to 100 sleeps of 50 ms, until the seeding turns the flag
        // off.
        for (int i = 0; i < 100 && DataUtil.getFisrtData(app); i++) {
            Thread.sleep(50);
        }
        assertEquals(2, AlarmBeanSqlUtil.getInstance().searchAll().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof HomeFragment);

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        // idle(0) lets the fragment transaction commit before the framelayout is checked.
        Host.idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof SettingFragment);
    }

    @Test
    public void timerRunsOnlyWhileEnabledAlarmsExist() {
        // Registering before the app starts means no tick is missed; unregistering before the
        // assert stops later ticks from changing the count.
        EventBus.getDefault().register(this);
        Host.start();
        AlarmBeanSqlUtil.getInstance().add(Host.alarm("过去", System.currentTimeMillis() - 60000, false, ""));
        Robolectric.setupActivity(MainActivity.class);
        // With only a disabled past alarm, three seconds pass without a single tick.
        Host.idle(3);
        assertEquals(0, mTicks);

        AlarmBeanSqlUtil.getInstance().add(Host.alarm("将来", System.currentTimeMillis() + 3600000, true, ""));
        Robolectric.setupActivity(MainActivity.class);
        Host.idle(3);
        EventBus.getDefault().unregister(this);
        // With an enabled alarm an hour away, three seconds give three ticks, one per second.
        assertEquals(3, mTicks);
    }

    @Test
    public void debugLongPressOpensTheDeviceAndScreenMenus() {
        Host.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Host.start marks the app as debuggable, and under that flag the long press starts the
        // device screen and the menu screen, in the order checked below.
        activity.findViewById(R.id.navigation).performLongClick();
        assertEquals(DebugMenuActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals(DebugUserActivity.class.getName(), Host.next().getComponent().getClassName());

        DebugUserActivity user = Robolectric.setupActivity(DebugUserActivity.class);
        String info = ((TextView) user.findViewById(R.id.id_info)).getText().toString();
        // The info text includes the device ID that PhoneUtil keeps in preferences.
        assertTrue(info.contains(PhoneUtil.getIMEI(user)));

        DebugMenuActivity menu = Robolectric.setupActivity(DebugMenuActivity.class);
        ListView list = menu.findViewById(R.id.id_listview);
        int position = 0;
        // The menu's adapter items are class names; this finds the row for TabMainActivity, which
        // the loop expects to be present.
        while (!TabMainActivity.class.getName().equals(list.getAdapter().getItem(position))) {
            position++;
        }
        // Clicking that row starts the activity it names.
        list.performItemClick(null, position, 0);
        assertEquals(TabMainActivity.class.getName(), Host.next().getComponent().getClassName());
    }
}
