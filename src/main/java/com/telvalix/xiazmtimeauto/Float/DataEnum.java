package com.telvalix.xiazmtimeauto.Float;

/**
 * The floating windows, each by its tag.
 */
public enum DataEnum {
    DaoTime
}
