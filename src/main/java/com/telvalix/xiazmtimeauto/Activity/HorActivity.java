/*
 * Countdown screen for one stored alarm. onCreate reads the "alarmID" extra, loads the AlarmBean
 * through AlarmBeanSqlUtil, and shows its image with Glide and its name. It finishes at once if no
 * bean is found. A Runnable posted on the countdown TextView recomputes the remaining-time text
 * from the alarm's date and time once a second and reposts itself until onDestroy removes it. The
 * start button opens the alarm's URL with an ACTION_VIEW intent, and the back button closes the
 * screen.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

public class HorActivity extends BaseActivity implements View.OnClickListener {

    private RoundedImageView mIdEditImg;
    private ImageView mIdBack;
    private TextView mTextLock;
    private TextView mTvName;
    private TextView mBtStart;
    private String mAlarmID;
    private AlarmBean mRemindBean;
    private String mRemindName;
    private String mPath;
    private Intent mIntent;
    /**
     * Self-reposting tick, kept in a field so onDestroy can remove that same instance from the
     * view's queue.
     */
    private Runnable mTickRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hor);
        initView();
        mAlarmID = getIntent().getStringExtra("alarmID");

        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                mRemindBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                // A null result leaves name and path unset, so the image and name views keep their
                // layout defaults.
                if (mRemindBean != null) {
                    mRemindName = mRemindBean.getAlarmName();
                    mPath = mRemindBean.getAlarmImg();
                }
            }
            if (!TextUtils.isEmpty(mPath)) {
                Glide.with(this).load(mPath).into(mIdEditImg);
            }
            if (!TextUtils.isEmpty(mRemindName)) {
                mTvName.setText(mRemindName);
            }
        } catch (Exception e) {
            // Errors from the lookup or image load are only printed; the null check below still
            // decides whether the screen stays open.
            e.printStackTrace();
        }

        // Without a stored alarm for "alarmID" there is nothing to count down to.
        if (mRemindBean == null) {
            finish();
            return;
        }
        // The first value is set right away so the label is not blank during the first second.
        String restTimeDateString = TimeUtils.getDaoTimeString(mRemindBean.getAlarmDate(), mRemindBean.getAlarmTime());
        mTextLock.setText(restTimeDateString);
        // Refresh the countdown every second
        mTickRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String restTimeDateString = TimeUtils.getDaoTimeString(mRemindBean.getAlarmDate(), mRemindBean.getAlarmTime());
                    mTextLock.setText(restTimeDateString);
                    // Reposting from inside run keeps a single pending tick; if computing the text
                    // throws, the catch skips the repost and the countdown stops updating.
                    mTextLock.postDelayed(this, 1000);
                } catch (Exception e) {

                }
            }
        };
        mTextLock.postDelayed(mTickRunnable, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Without this removal the tick would keep reposting on the view after the activity is
            // gone.
            mTextLock.removeCallbacks(mTickRunnable);
        } catch (Exception e) {

        }
    }

    private void initView() {

        mIdEditImg = findViewById(R.id.id_edit_img);
        mIdEditImg.setOnClickListener(this);
        mIdBack = findViewById(R.id.id_back);
        mTvName = findViewById(R.id.tv_name);
        mTextLock = findViewById(R.id.text_lock);
        mIdBack.setOnClickListener(this);
        mBtStart = findViewById(R.id.bt_start);
        mBtStart.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.bt_start:
                // Opens the stored alarm's URL in whichever app handles it.
                openWeb(this, mRemindBean.getUrl());
                break;
        }
    }

    public void openWeb(Context context, String url) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets openWeb start the viewer from any Context passed in, not only an
            // Activity; a URL no app can handle throws, and the catch only prints it.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
