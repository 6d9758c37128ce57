/*
 * Checks the consent dialog that FirstActivity shows: agreeing needs the checkbox ticked, opens
 * MainActivity and is remembered through DataUtil.getFisrtTip; declining only finishes the screen;
 * and the two policy links open WebViewActivity with a title extra and a page under ADSDK.HOST.
 */
package com.telvalix.xiazmtimeauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvalix.xiazmtimeauto.AD.ADSDK;
import com.telvalix.xiazmtimeauto.Activity.FirstActivity;
import com.telvalix.xiazmtimeauto.Activity.MainActivity;
import com.telvalix.xiazmtimeauto.Activity.WebViewActivity;
import com.telvalix.xiazmtimeauto.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void agreeingNeedsTheTickThenOpensMainAndIsRemembered() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the box unticked, confirming shows a toast and starts nothing.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        // After agreeing, getFisrtTip is false, so the answer is stored.
        assertFalse(DataUtil.getFisrtTip(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // On a later launch the dialog count stays at one, so no second dialog appears and
        // MainActivity is started straight away.
        FirstActivity later = Robolectric.setupActivity(FirstActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesAndAsksAgainNextTime() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // getFisrtTip stays true after declining, so the dialog is shown again on the next launch.
        assertTrue(DataUtil.getFisrtTip(activity));
    }

    @Test
    public void policyPagesOpenInTheWebView() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_server).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The service link passes its title as an extra.
        assertEquals("《服务协议》", intent.getStringExtra("title"));
        dialog.findViewById(R.id.tv_private).performClick();
        intent = shadowOf(activity).getNextStartedActivity();

        // The privacy intent builds the web screen, which shows the title it was given and loads
        // private.html from ADSDK.HOST.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("《隐私政策》", ((TextView) web.findViewById(R.id.id_title)).getText().toString());
        assertEquals(ADSDK.HOST + "/private.html", shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
}
