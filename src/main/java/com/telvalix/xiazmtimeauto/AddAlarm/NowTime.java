package com.telvalix.xiazmtimeauto.AddAlarm;

/**
 * Event: one second has passed, so the countdowns redraw.
 */
public class NowTime {
}
