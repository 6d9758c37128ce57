/*
 * Robolectric tests that open the settings tab of MainActivity, click each row, and check the
 * intent, toast or dialog that follows. Both tests call Host.start() before building the activity.
 * Each launched intent is then taken in order with Host.next(). The second test puts HomeFragment
 * and SettingFragment into the main frame through Fragment.instantiate, which gives them no
 * arguments bundle, and checks that their click handlers still work.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.AD.ADSDK;
import com.telvalix.xiazmtimeauto.AD.HomeFragment;
import com.telvalix.xiazmtimeauto.AD.SettingFragment;
import com.telvalix.xiazmtimeauto.Activity.MainActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void rowsSendFeedbackShareShowTheVersionAndOpenPages() {
        Host.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        Host.idle(0);

        activity.findViewById(R.id.bt_email).performClick();
        Intent mail = Host.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must hold each device fact: brand, model, "Android" followed by the
        // release string, IMEI and app version. Passing the fact as the assert message makes a
        // failure name the missing one.
        for (String fact : new String[]{PhoneUtil.getBrand(), PhoneUtil.getModel(), "Android" + Build.VERSION.RELEASE,
                PhoneUtil.getIMEI(activity), PhoneUtil.getAPPVersion()}) {
            assertTrue(fact, body.contains(fact));
        }

        activity.findViewById(R.id.bt_share).performClick();
        // Share launches a chooser that wraps the real send intent, so the text is read from the
        // EXTRA_INTENT parcelable and not from the chooser itself.
        Intent chooser = Host.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

        ViewGroup version = activity.findViewById(R.id.bt_version);
        // The label is the version row's second child (index 1), so reordering that layout breaks
        // this lookup.
        assertEquals("当前版本：1.0", ((TextView) version.getChildAt(1)).getText().toString());
        version.performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt_share_list).performClick();
        // For these two rows only the VIEW action is checked, not the address they open.
        assertEquals(Intent.ACTION_VIEW, Host.next().getAction());
        activity.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals(Intent.ACTION_VIEW, Host.next().getAction());
        activity.findViewById(R.id.bt_server).performClick();
        Intent page = Host.next();
        assertEquals("《服务协议》", page.getStringExtra("title"));
        // The agreement page gets its title and address as extras, and the address is built from
        // ADSDK.HOST.
        assertEquals(ADSDK.HOST + "/server.html", page.getStringExtra("url"));

        activity.findViewById(R.id.id_bt_exit).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否要退出APP?", shadowOf(sure).getMessage().toString());
        // The negative button of the exit prompt must leave the activity running; only the
        // positive path may finish it.
        sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void tabsTheSystemRecreatesWithoutArgumentsStillOpenTheirPages() {
        Host.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow attaches the fragment at once, so its title bar is in the view tree for the
        // click on the next line.
        fragments.beginTransaction().replace(R.id.id_main_framelayout, Fragment.instantiate(activity, HomeFragment.class.getName())).commitNow();
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertEquals(AddActivity_Dao.class.getName(), Host.next().getComponent().getClassName());

        fragments.beginTransaction().replace(R.id.id_main_framelayout, Fragment.instantiate(activity, SettingFragment.class.getName())).commitNow();
        activity.findViewById(R.id.bt_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, Host.next().getAction());
    }
}
