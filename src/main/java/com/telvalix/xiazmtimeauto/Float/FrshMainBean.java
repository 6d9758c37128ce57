package com.telvalix.xiazmtimeauto.Float;

/**
 * Event that TabMainActivity listens for; nothing posts it yet.
 */
public class FrshMainBean {
}
