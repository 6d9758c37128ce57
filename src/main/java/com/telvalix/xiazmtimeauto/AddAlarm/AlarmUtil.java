/*
 * Runs the alarm check loop on the main thread: startTimerAlarm begins it, TICK reschedules itself
 * every second, and cancelTimer stops it.
 */
package com.telvalix.xiazmtimeauto.AddAlarm;

import android.os.Handler;
import android.os.Looper;

import com.telvalix.xiazmtimeauto.AddAlarm.Enum.AlarmType;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.ChangeData;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The one-second tick on the main thread. Each tick posts NowTime, and each enabled alarm whose time
 * has come is turned off and posted (MyApp opens its page), followed by ChangeData.
 */
public class AlarmUtil {
    /**
     * Handler of the running loop; a start replaces it, and TICK re-posts onto whichever handler
     * is current.
     */
    private static Handler sHandler;
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new NowTime());
            checkAlarms();
            // The next tick is queued only after the check finishes, so slow database work
            // stretches the period.
            sHandler.postDelayed(this, 1000);
        }
    };

    /**
     * valueOf throws IllegalArgumentException for a name that is not an AlarmType constant.
     */
    public static AlarmType getAlarmType(String alarmType) {
        return AlarmType.valueOf(alarmType);
    }

    public static void startTimerAlarm() {
        // Removing TICK first keeps two loops from running at once when start is called twice.
        cancelTimer();
        sHandler = new Handler(Looper.getMainLooper());
        sHandler.postDelayed(TICK, 1000);
    }

    public static void cancelTimer() {
        if (sHandler != null) {
            sHandler.removeCallbacks(TICK);
        }
    }

    private static void checkAlarms() {
        boolean changed = false;
        for (AlarmBean alarmBean : AlarmBeanSqlUtil.getInstance().searchAllEnable()) {
            // Texts that cannot be parsed give 0, which is always in the past, so such an alarm
            // fires on the next tick.
            if (TimeUtils.getDaoTimeLong(alarmBean.getAlarmDate(), alarmBean.getAlarmTime()) <= System.currentTimeMillis()) {
                alarmBean.setEnable(false);
                // Writing it back disabled keeps it from firing again on the next tick.
                AlarmBeanSqlUtil.getInstance().add(alarmBean);
                EventBus.getDefault().post(alarmBean);
                changed = true;
            }
        }
        if (changed) {
            EventBus.getDefault().post(new ChangeData());
        }
    }
}
