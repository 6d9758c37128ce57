package com.telvalix.xiazmtimeauto.Float;

import android.content.Context;

/**
 * Where each floating window was last dragged to, so that it opens there the next time.
 */
public class FloatSDK {

    /** The saved "X" or "Y" of the window, 0 before it has been moved. */
    public static int getlocation(Context context, String xy, DataEnum dataEnum) {
        return context.getSharedPreferences("FloatSDK", Context.MODE_PRIVATE).getInt(dataEnum + xy, 0);
    }

    public static void setlocation(Context context, int value, String xy, DataEnum dataEnum) {
        context.getSharedPreferences("FloatSDK", Context.MODE_PRIVATE).edit().putInt(dataEnum + xy, value).apply();
    }
}
