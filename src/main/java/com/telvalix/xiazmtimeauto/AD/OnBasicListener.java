package com.telvalix.xiazmtimeauto.AD;

/**
 * 功能：基本的返回监听
 */
public interface OnBasicListener {
    /**
     * 结果返回
     */
    void result(boolean isOk, String title);
}
