/*
 * Opens the given screen from an activity, with no extras or flags.
 */
package com.telvalix.xiazmtimeauto.Util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
