/*
 * Shows the DaoTime floating countdown through MyApp.showFloatView and checks the windows that
 * Robolectric's window manager holds. A drag stores the new offset through FloatSDK, showing the
 * window again replaces the old one at the stored position, and a tap reveals the close button,
 * which removes the window.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.Float.DataEnum;
import com.telvalix.xiazmtimeauto.Float.FloatSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

    /**
     * These are the views currently added through the app's WindowManager; the last one is the
     * newest window.
     */
    private static List<View> windows(MyApp app) {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * The events use down time, event time and meta state 0; only the action and the coordinates
     * matter here.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void floatingCountdownRemembersADragShowsCloseOnATapAndCloses() {
        MyApp app = Host.start();
        app.showFloatView(DataEnum.DaoTime, Host.alarm("悬浮", System.currentTimeMillis() + 3600000, true, ""));
        View window = windows(app).get(windows(app).size() - 1);
        assertTrue(window instanceof YYFloatView);
        assertEquals("悬浮", ((TextView) window.findViewById(R.id.text_title)).getText().toString());
        Host.idle(1);
        // An alarm one hour away still has zero days and zero whole hours left after one second,
        // so the countdown text starts with 剩余0天0.
        assertTrue(((TextView) window.findViewById(R.id.text_lock)).getText().toString().startsWith("剩余0天0"));

        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window, MotionEvent.ACTION_MOVE, 110, 60);
        touch(window, MotionEvent.ACTION_UP, 110, 60);
        // The drag from (10, 10) to (110, 60) moves the window by 100 and 50, and those offsets
        // are stored under X and Y.
        assertEquals(100, FloatSDK.getlocation(app, "X", DataEnum.DaoTime));
        assertEquals(50, FloatSDK.getlocation(app, "Y", DataEnum.DaoTime));
        app.showFloatView(DataEnum.DaoTime, Host.alarm("悬浮", System.currentTimeMillis() + 3600000, true, ""));
        // Showing the same kind of view again removes the old window instead of stacking a second
        // one.
        assertFalse(windows(app).contains(window));
        window = windows(app).get(windows(app).size() - 1);
        assertEquals(100, ((WindowManager.LayoutParams) window.getLayoutParams()).x);

        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and an up at the same point count as a tap rather than a drag.
        touch(window, MotionEvent.ACTION_UP, 10, 10);
        View close = window.findViewById(R.id.bt_net_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(windows(app).contains(window));
    }
}
