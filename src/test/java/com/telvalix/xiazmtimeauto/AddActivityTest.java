/*
 * Drives AddActivity_Dao under Robolectric through the title-bar save button, the date and time
 * dialogs and the picture chooser, then checks what AlarmBeanSqlUtil stored and what MainActivity
 * lists or opens. Each test first calls Host.start. Host.next pulls the intents the app started,
 * in order, which lets one screen's intent build the next screen.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.Activity.MainActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    /**
     * The save button is the third child of the title bar, so this helper depends on that child
     * order.
     */
    private static void save(AddActivity_Dao activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    private static MyEditView edit(AddActivity_Dao activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void addingFromTheListStoresTheAlarmAndTheListShowsIt() {
        Host.start();
        // The list screen is built first because its title-bar button, child 0, starts the editor;
        // Host.next returns that intent for the line below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        AddActivity_Dao add = Robolectric.buildActivity(AddActivity_Dao.class, Host.next()).setup().get();
        // The first save has no name yet, so it is refused with the name toast and the editor
        // stays open.
        save(add);
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());

        edit(add, R.id.id_edit_name).setText("抢购");
        add.findViewById(R.id.id_edit_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2030, 0, 2 is stored as 2030年01月02日.
        date.updateDate(2030, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the callbacks the dialog button posted without moving the clock, so the
        // field holds the new date before the next step.
        Host.idle(0);
        add.findViewById(R.id.id_edit_time).performClick();
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog's view holds three NumberPickers for hour, minute and second; 7, 5, 0
        // become 7时05分00秒, with the hour unpadded and the other two fields padded, the same form
        // Host.alarm writes.
        ViewGroup pickers = (ViewGroup) shadowOf(time).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(7);
        ((NumberPicker) pickers.getChildAt(1)).setValue(5);
        ((NumberPicker) pickers.getChildAt(2)).setValue(0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        edit(add, R.id.id_edit_web).setText("https://shop.example/sale");
        save(add);

        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // A successful save also finishes the editor.
        assertTrue(add.isFinishing());
        AlarmBean saved = AlarmBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("抢购", saved.getAlarmName());
        assertEquals("2030年01月02日", saved.getAlarmDate());
        assertEquals("7时05分00秒", saved.getAlarmTime());
        assertEquals("https://shop.example/sale", saved.getUrl());
        // The list reloads on resume, which is why pause and resume are needed before the count is
        // one.
        main.pause().resume();
        assertEquals(1, ((ListView) main.get().findViewById(R.id.id_listview)).getAdapter().getCount());
    }

    @Test
    public void alarmSavedWhileTheTimerIsStoppedOpensItsPageWhenDue() {
        Host.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity exists before any alarm, so it starts with no enabled alarm to time; the
        // editor's date and time are left untouched here.
        AddActivity_Dao add = Robolectric.setupActivity(AddActivity_Dao.class);
        edit(add, R.id.id_edit_name).setText("五秒后开抢");
        edit(add, R.id.id_edit_web).setText("https://mall.test/flash");
        save(add);
        // Resuming makes the list screen pick up the new enabled alarm, and one second of looper
        // time is then enough for it to fire and open its address.
        main.pause().resume();
        Host.idle(1);
        assertEquals("https://mall.test/flash", Host.next().getDataString());
        // A fired alarm is turned off, so no enabled alarm remains.
        assertTrue(AlarmBeanSqlUtil.getInstance().searchAllEnable().isEmpty());
    }

    @Test
    public void editingShowsTheFieldsAndReplacesTheAlarmUnderItsID() {
        Host.start();
        AlarmBean alarm = Host.alarm("旧名", System.currentTimeMillis() + 3600000, true, "https://shop.example/old");
        AlarmBeanSqlUtil.getInstance().add(alarm);
        // The alarmID extra makes the editor load the stored alarm instead of starting blank.
        Intent intent = new Intent(MyApp.getInstance(), AddActivity_Dao.class).putExtra("alarmID", alarm.getAlarmID());
        AddActivity_Dao edit = Robolectric.buildActivity(AddActivity_Dao.class, intent).setup().get();
        assertEquals("旧名", edit(edit, R.id.id_edit_name).getText());
        assertEquals(alarm.getAlarmTime(), ((TextView) edit.findViewById(R.id.id_edit_time)).getText().toString());
        assertEquals("https://shop.example/old", edit(edit, R.id.id_edit_web).getText());

        edit(edit, R.id.id_edit_name).setText("新名");
        save(edit);
        List<AlarmBean> all = AlarmBeanSqlUtil.getInstance().searchAll();
        // Saving an edited alarm replaces the row with the same ID, so there is still one row and
        // it keeps the old ID.
        assertEquals(1, all.size());
        assertEquals(alarm.getAlarmID(), all.get(0).getAlarmID());
        assertEquals("新名", all.get(0).getAlarmName());
    }

    @Test
    public void pictureIsPickedCroppedToASquareAndSaved() throws Exception {
        MyApp app = Host.start();
        // Granting READ_MEDIA_IMAGES lets the picker read the public pictures folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 40 by 20 PNG is the only picture in the folder.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "sale.png"));

        AddActivity_Dao add = Robolectric.setupActivity(AddActivity_Dao.class);
        add.findViewById(R.id.id_edit_img).performClick();
        // The image field opens a list dialog; its first item leads to the picture being picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        edit(add, R.id.id_edit_name).setText("有图");
        save(add);

        String path = AlarmBeanSqlUtil.getInstance().searchAll().get(0).getAlarmImg();
        assertTrue(path.startsWith(app.getFilesDir().getPath()) && path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The 40 by 20 picture is cropped to its shorter side, giving a 20 by 20 square.
        assertEquals(20, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }
}
