package com.telvalix.xiazmtimeauto.Bean;

/**
 * Event: the stored alarms changed, so the lists reload.
 */
public class ChangeData {
}
