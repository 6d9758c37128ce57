/*
 * Robolectric tests of TabMainActivity covering the alarm list and its free limit, the alarm
 * timer, VIP state, sign-in, sign-out, account deletion, the about page, GDT mode and stored
 * festivals. setUp calls Host.start and keeps the resumed activity's controller in mTab. Tests
 * change stored state (the SQL utils, YYHttpSDK, YYPaySDK, ADSDK.mIsGDT) and then call
 * mTab.pause().resume() so the same activity reads it again. Intents the activity launches are
 * checked in order through Host.next, and dialogs are answered through the latest
 * ShadowAlertDialog.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.AD.ADSDK;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.Activity.TabMainActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.AddAlarm.FestListActivity;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.SaveBean;
import com.telvalix.xiazmtimeauto.Bean.SaveBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.wxapi.AboutUsActivity;
import com.telvalix.xiazmtimeauto.wxapi.DelUserActivity;
import com.telvalix.xiazmtimeauto.wxapi.LoginActivity;
import com.telvalix.xiazmtimeauto.wxapi.PayVIPActivity;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;
import com.telvalix.xiazmtimeauto.wxapi.YYPaySDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {
    private MyApp mApp;
    /**
     * The controller is kept, not just the activity, so tests can pause and resume the same
     * instance or replace it with a rebuilt one.
     */
    private ActivityController<TabMainActivity> mTab;

    @Before
    public void setUp() {
        mApp = Host.start();
        mTab = Robolectric.buildActivity(TabMainActivity.class).setup();
    }

    private String text(int id) {
        return ((TextView) mTab.get().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        mTab.get().findViewById(id).performClick();
    }

    /**
     * Clicks a button of the most recent alert dialog, then calls Host.idle(0) before the caller
     * reads the result.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle(0);
    }

    /**
     * Sign-in happens on a separate LoginActivity, so the tab is paused and resumed afterwards to
     * redraw the account rows from the new session.
     */
    private void signIn() {
        Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.bt_login).performClick();
        mTab.pause().resume();
    }

    private void addAlarms(int count) {
        for (int i = 0; i < count; i++) {
            // Each alarm is enabled, has an empty link and is due one hour (3600000 ms) from now,
            // so none fires during the test. The names run 定时0, 定时1 and so on.
            AlarmBeanSqlUtil.getInstance().add(Host.alarm("定时" + i, System.currentTimeMillis() + 3600000, true, ""));
        }
    }

    private String next() {
        return Host.next().getComponent().getClassName();
    }

    @Test
    public void firstRunSeedsOneSampleAndTheFreeLimitStopsAtThree() {
        // The first-run flag is set before the activity is rebuilt so that the seeding path runs;
        // the list then holds exactly one sample alarm.
        DataUtil.setFisrtData(mApp, true);
        mTab = Robolectric.buildActivity(TabMainActivity.class).setup();
        assertEquals(1, ((ListView) mTab.get().findViewById(R.id.id_listview)).getAdapter().getCount());
        click(R.id.bt_add_remind);
        assertEquals(AddActivity_Dao.class.getName(), next());

        // The seeded sample plus these two makes three alarms. The next add is refused: Host.next
        // gives null, the membership prompt appears, and its positive button leads to
        // LoginActivity.
        addAlarms(2);
        click(R.id.bt_add_remind);
        assertNull(Host.next());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先开通会员后再使用哦！", shadowOf(prompt).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void resumeStartsTheTimerSoADueAlarmOpensItsPage() {
        // The alarm is due now and carries a link. After the resume starts the timer, Host.idle(1)
        // must produce a launch whose data is that link.
        AlarmBeanSqlUtil.getInstance().add(Host.alarm("抽屉里加的", System.currentTimeMillis(), true, "https://mall.test/drawer"));
        mTab.pause().resume();
        Host.idle(1);
        assertEquals("https://mall.test/drawer", Host.next().getDataString());
    }

    @Test
    public void vipAddsBeyondTheFreeLimit() {
        // Three alarms reach the free limit. VIP is granted on the signed-in account, and after a
        // resume the expiry date shows and adding opens the editor again.
        addAlarms(3);
        signIn();
        YYHttpSDK.getInstance().setVip("2030-01-01");
        mTab.pause().resume();
        assertEquals("到期时间：2030-01-01", text(R.id.id_offtime));
        click(R.id.bt_add_remind);
        assertEquals(AddActivity_Dao.class.getName(), next());
    }

    @Test
    public void signInShowsTheDeviceAccountAndPayLeavesItUnpaid() {
        assertEquals("登录账号", text(R.id.id_user_name));
        click(R.id.id_login_layout);
        assertEquals(LoginActivity.class.getName(), next());
        signIn();
        // A signed-in account without VIP shows brand and model joined by a carriage return, the
        // IMEI as the id, and 普通用户 as the expiry line.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), text(R.id.id_user_name));
        assertEquals(PhoneUtil.getIMEI(mApp), text(R.id.id_user_id));
        assertEquals("普通用户", text(R.id.id_offtime));

        click(R.id.id_user_id_copy);
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PhoneUtil.getIMEI(mApp), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        click(R.id.id_vip_layout);
        assertEquals(PayVIPActivity.class.getName(), next());
        Robolectric.setupActivity(PayVIPActivity.class).findViewById(R.id.bt_pay).performClick();
        // YYHttpSDK.pay here always returns false, so the pay button shows the unpaid toast and
        // YYPaySDK.getVip stays false.
        assertEquals("支付未完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(!YYPaySDK.getVip(mApp));

        click(R.id.id_login_out);
        // Confirming sign-out must bring back the signed-out label 登录账号.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录账号", text(R.id.id_user_name));
    }

    @Test
    public void deletedAccountSignsOutAndAnExpiredSessionAsksToSignInAgain() {
        signIn();
        click(R.id.id_del_user);
        assertEquals(DelUserActivity.class.getName(), next());
        // The session is read before deletion so the test can then check that the server no longer
        // knows it.
        String session = YYPaySDK.getSessionID(mApp);
        DelUserActivity del = Robolectric.setupActivity(DelUserActivity.class);
        del.findViewById(R.id.bt_del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(del.isFinishing());
        // After deletion the local session is the empty string, and findUser on the old session
        // gives null.
        assertEquals("", YYPaySDK.getSessionID(mApp));
        assertNull(YYHttpSDK.getInstance().findUser(session));

        signIn();
        // The account is deleted on the server side only, so the app still holds a session the
        // server rejects. The resume must sign it out and show the expiry prompt, whose positive
        // button opens LoginActivity.
        YYHttpSDK.getInstance().delUser(YYPaySDK.getSessionID(mApp));
        mTab.pause().resume();
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals("您的登录信息已过期，请重新登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void aboutShowsTheVersionAndGdtModeHidesTheAccount() {
        click(R.id.id_about_us);
        assertEquals(AboutUsActivity.class.getName(), next());
        assertEquals("当前版本：1.0", ((TextView) Robolectric.setupActivity(AboutUsActivity.class).findViewById(R.id.id_version)).getText().toString());

        // The static flag is true only across this resume and is reset at once so other tests see
        // false; the views keep what that resume set.
        ADSDK.mIsGDT = true;
        mTab.pause().resume();
        ADSDK.mIsGDT = false;
        assertEquals(View.VISIBLE, mTab.get().findViewById(R.id.id_gdt_layout).getVisibility());
        assertEquals(View.GONE, mTab.get().findViewById(R.id.id_login_layout).getVisibility());
        assertEquals(View.GONE, mTab.get().findViewById(R.id.id_login_out).getVisibility());
    }

    @Test
    public void resumeStoresTheFestivalsAndTheListTogglesThem() {
        // The rows are read after setUp's first resume. A second resume must leave the count
        // unchanged, so storing festivals does not add duplicates, and each of the three named
        // festivals must be present.
        List<SaveBean> rows = SaveBeanSqlUtil.getInstance().searchAll();
        mTab.pause().resume();
        assertEquals(rows.size(), SaveBeanSqlUtil.getInstance().searchAll().size());
        for (String name : new String[]{"国庆节", "春节", "冬至"}) {
            assertTrue(name, SaveBeanSqlUtil.getInstance().searchByID(name) != null);
        }

        FestListActivity fest = Robolectric.setupActivity(FestListActivity.class);
        ListView list = fest.findViewById(R.id.id_listview);
        assertEquals(rows.size(), list.getAdapter().getCount());
        // getView with a null convertView builds a new row. Its check mark is hidden until the row
        // is clicked, and the click must also store isShow as true for that festival.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(rows.get(0).getName(), ((TextView) row.findViewById(R.id.id_name)).getText().toString());
        assertEquals(rows.get(0).getDate(), ((TextView) row.findViewById(R.id.id_detail)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.id_check).getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_check).getVisibility());
        assertTrue(SaveBeanSqlUtil.getInstance().searchByID(rows.get(0).getName()).getIsShow());
    }
}
