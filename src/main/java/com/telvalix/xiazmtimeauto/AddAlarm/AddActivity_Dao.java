/*
 * Screen that creates or edits one alarm record of type AlarmType.Dao. When started with an
 * "alarmID" extra, onCreate looks the record up and copies its image path, name, time, date, move
 * type and URL into fields. It then fills the views and sets a default for any missing time, date
 * or move type. Taps on the date, time and image views open pickers whose callbacks overwrite the
 * matching field and refresh its view. The title bar's menu action runs saveMethod, which checks
 * the fields and writes an AlarmBean from them, so these fields carry state between loading,
 * picking and saving.
 */
package com.telvalix.xiazmtimeauto.AddAlarm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.AlarmType;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.MoveType;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.ImgUtil;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

import java.util.ArrayList;

/**
 * @Action : 添加自定义
 */

public class AddActivity_Dao extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddActivity_DaKa";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private RoundedImageView mIdEditImg;
    private TextView mIdEditTime;
    private TextView mIdEditDate;
    /**
     * mPath starts as an empty string so the Glide load in onCreate is skipped when there is no
     * image; the other strings stay null until they are loaded, picked or given a default.
     */
    private String mRemindName,mTime,mDate,mAlarmID,mPath="",mRemindRepeat,mMoveType,mUrl;
    private MyEditView mIdEditWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dao);
        initView();
        setTitle();
        // Without this extra, mAlarmID stays null and saveMethod later creates a fresh ID; with
        // it, the same ID is used when saving.
        mAlarmID = getIntent().getStringExtra("alarmID");
        // Everything from the lookup to filling the views sits in one try block, so an exception
        // at any step skips all later steps; if that happens before the time default, mTime stays
        // null and saveMethod refuses to save.
        try {
            if(!TextUtils.isEmpty(mAlarmID)){
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                // An unknown ID leaves every field unset, so the screen acts like a new entry but
                // keeps the given ID.
                if(alarmBean!=null){
                    mPath = alarmBean.getAlarmImg();
                    mRemindName= alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mMoveType = alarmBean.getMoveType();
                    mUrl = alarmBean.getUrl();
                }
            }
            // The repeat value is set to this fixed string for new and loaded records alike; the
            // stored bean's repeat value is never read.
            mRemindRepeat= "0123456";

        if(!TextUtils.isEmpty(mPath)){
            Glide.with(this).load(mPath).into(mIdEditImg);
        }
        if(!TextUtils.isEmpty(mRemindName)){
            mIdEditName.setText(mRemindName);
        }
        // These defaults from TimeUtils apply only when nothing was loaded, so an edited record
        // keeps its stored time and date.
        if(TextUtils.isEmpty(mTime)){
            mTime = TimeUtils.getAlarmTimeNow();
        }
        if(TextUtils.isEmpty(mDate)){
            mDate = TimeUtils.getAlarmDateNow();
        }
        if(TextUtils.isEmpty(mMoveType)){
            // LeftAndRigh becomes the move type for new records and for loaded records whose move
            // type is empty.
            mMoveType = MoveType.LeftAndRigh.toString();
        }
        mIdEditTime.setText(mTime);
        mIdEditDate.setText(mDate);
        if(!TextUtils.isEmpty(mUrl)){
            mIdEditWeb.setText(mUrl);
        }
                    }catch (Exception e){e.printStackTrace();}
    }
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // Back closes the screen without saving; only the menu action writes the record.
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                saveMethod();
            }
        });
    }
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditTime = findViewById(R.id.id_edit_time);
        mIdEditImg = findViewById(R.id.id_edit_img);
        mIdEditDate = findViewById(R.id.id_edit_date);
        mIdEditTime.setOnClickListener(this);
        mIdEditDate.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mIdEditWeb = findViewById(R.id.id_edit_web);
    }
    @Override
    public void onClick(View v) {
        // Each case opens an asynchronous picker, and the field changes only when that picker's
        // callback runs, not when this method returns.
        switch (v.getId()) {
            case R.id.id_edit_date://选择日期
                YYSDK.getInstance().choseDate(this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int year, int month, int day) {
                        // The year is printed unpadded and the month and day are padded to two
                        // digits, each followed by its unit character.
                        mDate = String.format("%d年%02d月%02d日",year,month,day);
                        mIdEditDate.setText(mDate);
                    }
                });
                break;
            case R.id.id_edit_time://选择时间
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minute, int second) {
                        // For example, hour 7, minute 5 and second 0 give "7时05分00秒".
                        mTime = String.format("%d时%02d分%02d秒",hour,minute,second);
                        mIdEditTime.setText(mTime);
                    }
                });
                break;
            case R.id.id_edit_img://选择图片
                YYPerUtils.sdMIThree(this, "存储权限申请目的说明：选择本地图片需要申请存储权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean boo, String result) {
                        // The image picker opens only when the permission request reports success;
                        // a refusal does nothing further.
                        if (boo) {
                            YYChoseSDK.getInstance(AddActivity_Dao.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> selects, boolean isOriginao) {
                                    // Only the first selected photo is read, and it is handed to
                                    // the cropper with a square shape.
                                    YYCutSDK.getInstance(AddActivity_Dao.this).cut(selects.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean isOk, String result, Bitmap cutted) {
                                            if (isOk) {
                                                // The cropped bitmap is saved to a file named from a
                                                // new ID plus ".png", and the returned path replaces
                                                // mPath; nothing is stored in the database until
                                                // saveMethod runs.
                                                mPath = ImgUtil.saveBitmapToFile(cutted, TimeUtils.createID() + ".png");
                                                Glide.with(AddActivity_Dao.this).load(mPath).into(mIdEditImg);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    //保存
    private void saveMethod() {
        // The name and, below, the URL are read from their edit views at save time, while time,
        // date and image come from fields set by onCreate and the pickers.
        mRemindName = mIdEditName.getText();
        if (TextUtils.isEmpty(mRemindName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        // mTime normally has a value from onCreate, so this check fails only when the setup in
        // onCreate stopped early.
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }
        // A new record gets its ID only after both checks pass; when editing, the ID from the
        // intent is kept.
        if (TextUtils.isEmpty(mAlarmID)) {
            mAlarmID = TimeUtils.createID();
        }

        String url = mIdEditWeb.getText();
        // The bean is built from the fields plus fixed values, with AlarmType.Dao as its type and
        // the current week from TimeUtils.getWeek.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(
                null,
                mAlarmID,
                mRemindName,
                AlarmType.Dao.toString(),
                mPath,
                mTime,
                mDate,
                "",
                0,
                0,
                1,
                0L,
                "", "",
                mMoveType,
                mRemindRepeat,
                false,
                true,
                1,
                1,
                TimeUtils.getWeek(),
                url+""));
        // The screen closes right after the write, and any exception from add is not caught here.
        ToastUtil.success("保存成功！");
        finish();
    }
}
