/*
 * A single move type, LeftAndRigh, which Host's alarms store by name.
 */
package com.telvalix.xiazmtimeauto.AddAlarm.Enum;

public enum MoveType {
    LeftAndRigh
}
