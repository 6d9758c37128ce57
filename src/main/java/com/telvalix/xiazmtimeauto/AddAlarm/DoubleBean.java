package com.telvalix.xiazmtimeauto.AddAlarm;

/**
 * Event that MyApp listens for; nothing posts it yet.
 */
public class DoubleBean {
}
