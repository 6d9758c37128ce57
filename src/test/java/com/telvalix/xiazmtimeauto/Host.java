package com.telvalix.xiazmtimeauto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

/**
 * What the tests share: the app started as FirstActivity starts it, and alarms as the screens
 * store them.
 */
class Host {

    /** startInit as FirstActivity runs it, as a debug build, with the sample alarms already seeded. */
    static MyApp start() {
        MyApp app = MyApp.getInstance();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        DataUtil.setFisrtData(app, false);
        app.startInit();
        return app;
    }

    /** An alarm of the type Dao as AddActivity_Dao stores it, due at the given instant. */
    static AlarmBean alarm(String name, long at, boolean enable, String url) {
        return new AlarmBean(null, TimeUtils.createID(), name, "Dao", "",
                new SimpleDateFormat("H时mm分ss秒", Locale.CHINA).format(at),
                new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(at),
                "", 0, 0, 1, 0L, "", "", "LeftAndRigh", "0123456", false, enable, 1, 1, "", url);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent next() {
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }
}
