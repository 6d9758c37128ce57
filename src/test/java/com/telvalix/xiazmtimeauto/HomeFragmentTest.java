/*
 * Tests MainActivity's home list with alarms stored before the screen opens. The checks cover row
 * order, the redraw each second, the row buttons for edit, delete, web and the countdown screen,
 * clearing all, and what a due enabled alarm does. setUp starts the app. show adds the alarms and
 * then creates MainActivity, and row builds fresh row views from the adapter.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.Activity.HorActivity;
import com.telvalix.xiazmtimeauto.Activity.MainActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Taken once per test, so every alarm a test makes is timed from the same instant.
     */
    private final long mNow = System.currentTimeMillis();
    private MainActivity mActivity;
    /**
     * Counted by the DataSetObserver that one test registers on the adapter.
     */
    private int mRedraws;

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * The alarms have to be stored before setupActivity, because the list reads them when the
     * screen is created.
     */
    private ListView show(AlarmBean... alarms) {
        for (AlarmBean alarm : alarms) {
            AlarmBeanSqlUtil.getInstance().add(alarm);
        }
        mActivity = Robolectric.setupActivity(MainActivity.class);
        return mActivity.findViewById(R.id.id_listview);
    }

    private static View row(ListView list, int position) {
        // Passing no convertView makes the adapter inflate a new row with its own click listeners.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryAlarmEarliestFirstAndRedrawsEachSecond() {
        // The later, enabled alarm is added first; the list still puts the one-hour alarm first
        // even though it is disabled, so disabled alarms are listed too.
        ListView list = show(Host.alarm("晚", mNow + 7200000, true, ""), Host.alarm("早", mNow + 3600000, false, ""));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("早", text(row(list, 0), R.id.id_name));
        assertTrue(text(row(list, 0), R.id.tv_dao).startsWith("剩余0天0"));
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_empty).getVisibility());

        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mRedraws++;
            }
        });
        Host.idle(2);
        // Two seconds of looper time give two onChanged calls: the adapter is notified once per
        // second.
        assertEquals(2, mRedraws);
    }

    @Test
    public void rowAndMoreEditOpenTheEditorWithTheAlarmID() {
        AlarmBean alarm = Host.alarm("旧名", mNow + 3600000, true, "");
        View row = row(show(alarm), 0);
        row.performClick();
        Intent intent = Host.next();
        assertEquals(AddActivity_Dao.class.getName(), intent.getComponent().getClassName());
        assertEquals(alarm.getAlarmID(), intent.getStringExtra("alarmID"));

        row.findViewById(R.id.bt_more).performClick();
        // In the more dialog, item 0 is edit and opens the editor with the same alarmID as a row
        // click.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(alarm.getAlarmID(), Host.next().getStringExtra("alarmID"));
    }

    @Test
    public void deletingTheLastAlarmShowsTheEmptyLayout() {
        ListView list = show(Host.alarm("一", mNow + 3600000, true, ""), Host.alarm("二", mNow + 7200000, true, ""));
        row(list, 0).findViewById(R.id.bt_more).performClick();
        // Item 1 deletes; removing 一 leaves 二, and the same adapter drops to one row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("二", AlarmBeanSqlUtil.getInstance().searchAll().get(0).getAlarmName());
        assertEquals(1, list.getAdapter().getCount());

        row(list, 0).findViewById(R.id.bt_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, AlarmBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void clearAllAsksFirst() {
        show(Host.alarm("一", mNow + 3600000, true, ""), Host.alarm("二", mNow + 7200000, true, ""));
        ViewGroup titleBar = mActivity.findViewById(R.id.id_title_bar);
        // The negative button is tried first and keeps both alarms, so the positive pass that
        // follows still has two alarms to clear.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Title-bar child 2 opens a popup whose first item is clear all, which asks for
            // confirmation first.
            titleBar.getChildAt(2).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals("清空所有", popup.getMenu().getItem(0).getTitle());
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // idle(0) lets the work posted by the dialog button run before the rows are counted.
            Host.idle(0);
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 2 : 0, AlarmBeanSqlUtil.getInstance().searchAll().size());
        }
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void webButtonOpensTheAddressOrWarnsWithoutOne() {
        ListView list = show(Host.alarm("有", mNow + 3600000, true, "https://shop.example/a"), Host.alarm("无", mNow + 7200000, true, ""));
        row(list, 0).findViewById(R.id.bt_web).performClick();
        Intent intent = Host.next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://shop.example/a", intent.getDataString());

        row(list, 1).findViewById(R.id.bt_web).performClick();
        assertEquals("当前链接为空!", ShadowToast.getTextOfLatestToast());
        // An empty address only shows the toast and starts no activity.
        assertNull(Host.next());
    }

    @Test
    public void countdownScreenShowsTheAlarmAndOpensItsPage() {
        row(show(Host.alarm("秒杀", mNow + 3600000, true, "https://shop.example/hor")), 0).findViewById(R.id.bt_ver).performClick();
        Intent intent = Host.next();
        assertEquals(HorActivity.class.getName(), intent.getComponent().getClassName());
        HorActivity hor = Robolectric.buildActivity(HorActivity.class, intent).setup().get();
        assertEquals("秒杀", text(hor.getWindow().getDecorView(), R.id.tv_name));
        TextView lock = hor.findViewById(R.id.text_lock);
        // Clearing the text first shows that the countdown screen's own timer rewrote it within
        // one second.
        lock.setText("");
        Host.idle(1);
        assertTrue(lock.getText().toString().startsWith("剩余0天0"));

        hor.findViewById(R.id.bt_start).performClick();
        assertEquals("https://shop.example/hor", Host.next().getDataString());
        hor.findViewById(R.id.id_back).performClick();
        assertTrue(hor.isFinishing());

        AlarmBeanSqlUtil.getInstance().delAll();
        // Once the alarm is deleted, HorActivity finishes as soon as it is created.
        assertTrue(Robolectric.buildActivity(HorActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void dueEnabledAlarmIsTurnedOffItsPageOpenedAndTheListReloaded() {
        // One due enabled alarm, one due disabled alarm and one enabled alarm an hour away.
        ListView list = show(Host.alarm("到点", mNow - 1000, true, "https://shop.example/due"),
                Host.alarm("已关", mNow - 1000, false, "https://shop.example/off"),
                Host.alarm("未到", mNow + 3600000, true, "https://shop.example/later"));
        // The adapter is kept to show that the list is rebuilt with a new adapter once the due
        // alarm has fired.
        ListAdapter before = list.getAdapter();
        Host.idle(1);

        Intent intent = Host.next();
        assertEquals("https://shop.example/due", intent.getDataString());
        // Every started intent is drained; each one opens the due alarm's address, so the disabled
        // due alarm opens nothing.
        for (; intent != null; intent = Host.next()) {
            assertEquals("https://shop.example/due", intent.getDataString());
        }
        // The fired alarm is turned off, so only the future one stays enabled.
        assertEquals(1, AlarmBeanSqlUtil.getInstance().searchAllEnable().size());
        assertEquals("未到", AlarmBeanSqlUtil.getInstance().searchAllEnable().get(0).getAlarmName());
        assertNotSame(before, list.getAdapter());
    }
}
