/*
 * Application class that exposes a static context and singleton, and holds app-wide helpers.
 * onCreate only stores them and registers for EventBus events; the heavier setup happens in
 * startInit and initAD, which other code calls. It records activities so that exit can finish them
 * all, and it starts or cancels the alarm timer depending on whether any alarm is enabled. It also
 * opens the URL carried by posted AlarmBean events, and shows one draggable countdown floating
 * window per DataEnum whose position is saved between showings.
 */
package com.telvalix.xiazmtimeauto.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.AddAlarm.AlarmUtil;
import com.telvalix.xiazmtimeauto.AddAlarm.DoubleBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.SaveBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.TodoBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Float.DataEnum;
import com.telvalix.xiazmtimeauto.Float.FloatSDK;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.LogUtil;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;
import com.telvalix.xiazmtimeauto.wxapi.YYPaySDK;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = MyApp.class.getSimpleName();
    /**
     * Guards the one-time SDK setup in startInit.
     */
    private boolean mHasSet;
    /**
     * Filled by addActivity and walked by exit. Nothing in this class removes entries.
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * Application context set in onCreate. getContext returns null before then.
     */
    private static Context mContext;
    /**
     * Created when the Application is constructed, so the delayed hide of the float's close button
     * runs on that thread's looper.
     */
    private Handler mHandler = new Handler();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static MyApp instance;
    private Intent mIntent;
    /**
     * Pixel size of the default display, set by startInit through setWidthAndHeight.
     */
    public static int mWidth, mHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Stays registered for the life of the process, so AlarmBean events can open URLs from any
        // screen.
        EventBus.getDefault().register(this);
    }



    /**
     * Can be called repeatedly. Only the first call initialises YYSDK and YYPerUtils, while the
     * StrictMode policy, display size, database helpers and HTTP and payment SDKs are set up on
     * every call.
     */
    public void startInit() {
        //各个框架只初始化一次
        if (!mHasSet) {
            mHasSet = true;
            //初始化YYSDK_framework
            YYSDK.getInstance().init(this);
            //初始化权限动态申请
            YYPerUtils.initContext(this);
        }
        //设置StrictMode的VmPolicy
        reslovePorvideFile();
        //初始化高宽
        setWidthAndHeight();
        //初始化数据库
        AlarmBeanSqlUtil.getInstance().initDbHelp(this);
        TodoBeanSqlUtil.getInstance().initDbHelp(this);
        SaveBeanSqlUtil.getInstance().initDbHelp(this);
        // The HTTP SDK receives the current version number from ADSDK and the device IMEI.
        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext())); //传入当前版本号和设备IMEI
        //支付
        YYPaySDK.getInstance().init(getContext());
    }

    /**
     * 广告初始化
     */
    public void initAD() {
        // Any exception from ad setup is caught and printed, so ad failure does not stop the app.
        try {
            ADSDK.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 计算设备高宽
     */
    private void setWidthAndHeight() {
        // Reads the default display's size in pixels into the static fields.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        // Finishes each recorded activity and then ends the process. The catch also calls
        // System.exit, so the process ends either way.
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    /**
     * 根据数据库来启动定时器设置
     */
    public void checkAlarm() {
        // Only enabled alarms count. One or more starts the timer; none cancels it, so no timer
        // runs without pending alarms.
        List<AlarmBean> remindBeanList = AlarmBeanSqlUtil.getInstance().searchAllEnable();
        if (remindBeanList.size() > 0) {
            AlarmUtil.startTimerAlarm();
        } else {
            //没有提醒 不启动定时器
            AlarmUtil.cancelTimer();
        }
    }

    /**
     * Opens the event's URL with the application context. That is why openWeb adds NEW_TASK, which
     * starting an Activity from a non-Activity context requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlarmBean event) {
        openWeb(getContext(), event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DoubleBean event) {
    }

    public void openWeb(Context context, String webUrl) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setData(Uri.parse(webUrl));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示倒计时悬浮窗
     */
    public void showFloatView(final DataEnum dataEnum, final AlarmBean alarmBean) {
        // Removes any window already shown under the same DataEnum tag, so each DataEnum has at
        // most one window. The finally block builds the new window even if destroy throws.
        try {
            YYFloatViewSDK.getInstance().destroy(dataEnum.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The start position is whatever coordinates onMove last saved for this DataEnum.
            int startX = FloatSDK.getlocation(getContext(), "X", dataEnum);
            int startY = FloatSDK.getlocation(getContext(), "Y", dataEnum);
            LogUtil.d(TAG, "dataEnum:" + dataEnum);
            View floatView = View.inflate(MyApp.this, R.layout.float_time, null);
            final TextView btTime = floatView.findViewById(R.id.text_lock);
            TextView textTitle = floatView.findViewById(R.id.text_title);
            final ImageView btNetClose = floatView.findViewById(R.id.bt_net_close);
            textTitle.setText(alarmBean.getAlarmName());
            final YYFloatView.FloatType floatType = YYFloatView.FloatType.Move;
            //刷新时间
            btTime.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        String daoTimeString = TimeUtils.getDaoTimeString(alarmBean.getAlarmDate(), alarmBean.getAlarmTime());
                        if (btTime.getVisibility() == View.VISIBLE) {
                            btTime.setText(daoTimeString);
                            btTime.postDelayed(this, 1000);
                        }
                    } catch (Exception e) {
                        //刷新出错时停止刷新
                    }
                }
            }, 1000);

            btNetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除悬浮窗
                    YYFloatViewSDK.getInstance().destroy(dataEnum.toString());
                }
            });
            YYFloatViewSDK.getInstance().getBulider(getContext())
                    .setTag(dataEnum.toString())
                    .setStartX(startX)//设置悬浮时的初始x
                    .setStartY(startY)//设置悬浮时的初始y
                    .setFloatType(floatType)//设置悬浮样式
                    .setView(floatView)
                    .setShowDuration(-1)//设置弹出时间
                    .setOnMoveListener(new YYFloatView.OnMoveListener() {
                        @Override
                        public void onMove(int x, int y) {
                            //保存拖动之后的x,y坐标
                            FloatSDK.setlocation(MyApp.getContext(), x, "X", dataEnum);
                            FloatSDK.setlocation(MyApp.getContext(), y, "Y", dataEnum);
                        }
                    })
                    .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                        @Override
                        public void onClick(String showViewType, View view) {
                            // A tap shows the close button, and mHandler hides it again after 3000
                            // ms.
                            if (btNetClose != null) {
                                btNetClose.setVisibility(View.VISIBLE);
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (btNetClose != null) {
                                        btNetClose.setVisibility(View.GONE);
                                    }
                                }
                            }, 3000);
                        }
                    })
                    .build();
        }
    }
}
