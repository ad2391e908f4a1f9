/*
 * Starts AcBannerActivity with the intent the home grid is expected to build for the brand tile.
 * It checks the title, the URL handed to the WebView, and the share button that the share extra
 * shows. Clicking the button opens a popup panel. Choosing WeChat there must raise a success toast
 * and close the panel. It must also leave running no thread whose class is declared inside
 * AcBannerActivity. No server is started in this test.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 品牌介绍 — the brand page (tile 22's intent) with its share panel. */
@RunWith(RobolectricTestRunner.class)
public class BrandIntroductionTest {

    @Test
    public void brandPageLoadsAndSharesToWeChat() {
        Robo.login("10001");
        // The intent MyGridAdapter builds for tile 22.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcBannerActivity.class);
        intent.putExtra("url", "https://h5app.example/brandExhibition/index.html#/");
        intent.putExtra("title", "品牌介绍");
        // The share flag is what makes the right-hand share text appear, as the next assertions
        // check.
        intent.putExtra("share", true);
        AcBannerActivity brand = Robolectric.buildActivity(AcBannerActivity.class, intent).setup().get();

        assertEquals("品牌介绍", ((TextView) brand.findViewById(R.id.title)).getText().toString());
        // The loaded URL is read from the WebView shadow, which records it without fetching
        // anything.
        assertEquals("https://h5app.example/brandExhibition/index.html#/",
                shadowOf((WebView) brand.findViewById(R.id.webView)).getLastLoadedUrl());
        TextView shareBtn = brand.findViewById(R.id.righttxt);
        assertEquals(View.VISIBLE, shareBtn.getVisibility());
        assertEquals("分享", shareBtn.getText().toString());

        brand.findViewById(R.id.rightBtn).performClick();
        // The panel is not part of the activity's view tree, so it is taken as the latest popup
        // recorded by the application shadow.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.tv_share_wx).performClick();
        // The toast may come from work done off the click, so the test waits for it instead of
        // asserting at once.
        Robo.idleUntil(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The toast leaves no thread of the screen's own running.
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().startsWith(AcBannerActivity.class.getName() + "$")));
        assertFalse(panel.isShowing());
    }
}
