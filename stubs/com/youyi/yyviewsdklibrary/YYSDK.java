// Stand-in for the maker's yyviewsdklibrary (not served by any registry): its dialogs, pickers and pages,
// written on the platform's own widgets. The app-signature check is a licence check and always refuses.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

import java.util.Calendar;

public class YYSDK {
    /** Where the stand-in's personal-information and third-party-SDK lists are published. */
    private static final String PAGES = "https://www.example.com/yysdk/";
    private static final YYSDK INSTANCE = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public Context getContext() {
        return mContext;
    }

    /** A popup list at the view; icons are not shown by this stand-in. */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]))
                .show();
    }

    /** Year 0 opens the picker on today. */
    public void choseDate(Activity activity, boolean cancelable, boolean outsideCancel, int year, int month, int day, final OnDateBack onDateBack) {
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> onDateBack.result(y, m + 1, d), year, month - 1, day);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    /** Hour, minute and second; all three 0 opens the picker on the present time. */
    public void choseTime(Activity activity, String title, boolean cancelable, boolean outsideCancel, int hour, int minute, int second, final OnTimeBack onTimeBack) {
        if (hour == 0 && minute == 0 && second == 0) {
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker hourPicker = picker(activity, layout, 23, hour);
        final NumberPicker minutePicker = picker(activity, layout, 59, minute);
        final NumberPicker secondPicker = picker(activity, layout, 59, second);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onTimeBack.result(hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue()))
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    private NumberPicker picker(Context context, LinearLayout parent, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        parent.addView(picker);
        return picker;
    }

    /** The app-signature check: the stand-in knows no signature, so it always refuses. */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void jumpShareList(Context context) {
        openPage(context, PAGES + "share_list.html");
    }

    public void jumpShareSDK(Context context) {
        openPage(context, PAGES + "share_sdk.html");
    }

    private void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
