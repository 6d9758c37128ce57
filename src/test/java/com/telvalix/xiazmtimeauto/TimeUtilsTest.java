/*
 * Plain JUnit tests of TimeUtils. getDaoTimeLong must turn the date and time texts the pickers
 * write into epoch milliseconds in the default time zone. getDaoTimeString must give either the
 * time left as 剩余…天…时…分…秒 or 时间已到 once the moment has passed.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvalix.xiazmtimeauto.Util.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtilsTest {

    @Test
    public void sortKeyIsTheInstantOfThePickersTexts() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and the other fields, so the expected instant is exact
        // to the millisecond.
        calendar.clear();
        calendar.set(2027, Calendar.JANUARY, 2, 7, 5, 9);
        // AddActivity_Dao writes "%d年%02d月%02d日" and "%d时%02d分%02d秒": the hour is not padded.
        assertEquals(calendar.getTimeInMillis(), TimeUtils.getDaoTimeLong("2027年01月02日", "7时05分09秒"));
        // 23:00 on the first must sort before 1:00 on the second, even though the unpadded hour
        // "1" is shorter than "23".
        assertTrue(TimeUtils.getDaoTimeLong("2027年01月01日", "23时00分00秒") < TimeUtils.getDaoTimeLong("2027年01月02日", "1时00分00秒"));
    }

    @Test
    public void countdownGivesWhatIsLeftOrThatTheTimeHasCome() throws InterruptedException {
        // Waits until the current second is at most 500 ms old. The target, cut down to whole
        // seconds, then lies between 1d02:03:03.5 and 1d02:03:04 ahead when the call is made, so
        // the expected 04 seconds does not depend on where in the second the test started.
        while (System.currentTimeMillis() % 1000 > 500) {
            Thread.sleep(10);
        }
        // 86400 + 2 × 3600 + 3 × 60 + 4 = 93784 seconds after the start of the current second.
        long target = (System.currentTimeMillis() / 1000 + 86400 + 2 * 3600 + 3 * 60 + 4) * 1000;
        assertEquals("剩余1天02时03分04秒", TimeUtils.getDaoTimeString(date(target), time(target)));
        long past = System.currentTimeMillis() - 5000;
        assertEquals("时间已到", TimeUtils.getDaoTimeString(date(past), time(past)));
    }

    private static String date(long at) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(at);
    }

    private static String time(long at) {
        // "H" leaves the hour unpadded, matching the 7时05分09秒 form the pickers produce.
        return new SimpleDateFormat("H时mm分ss秒", Locale.CHINA).format(at);
    }
}
