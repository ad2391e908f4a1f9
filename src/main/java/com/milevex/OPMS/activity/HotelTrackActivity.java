/*
 * Shows a hotel-tracking web page inside a WebView after first exchanging the logged-in user's id
 * for a login token. initPageView binds the WebView and toolbar icons and configures the WebView,
 * and initPageViewListener wires the buttons. process dereferences webView, so it depends on
 * initPageView having run; it sends the auth request and loads the token login URL once that
 * succeeds. The shared canFlush flag is cleared by MyWebViewClient when a page starts and set
 * again when it finishes, and the stop and refresh buttons read it so that only one of them acts
 * at a time.
 */
package com.milevex.OPMS.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.MyWebChromeClient;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.util.LoginState;

import java.util.HashMap;
import java.util.Map;

public class HotelTrackActivity extends BaseActivity {
    private WebView webView;
    private ImageView web_back, web_forward, web_refresh, web_stop;
    /**
     * True when no page is loading; it starts true so refresh works before the first load has
     * begun.
     */
    private boolean canFlush = true;
    private String title;
    private String url;

    @Override
    protected void process(Bundle bundle) {
        if (getIntent() != null) {
            // Any url passed in the intent is replaced once the auth call succeeds, so the extra
            // only stays in the field if that call fails or returns a non-zero code.
            this.url = getIntent().getStringExtra("url");
            this.title = getIntent().getStringExtra("title");
            // The header keeps its layout text when the title extra is absent or empty.
            if (title != null && !title.isEmpty()) {
                ((TextView) findViewById(com.google.zxing.R.id.title)).setText(title);
                ((TextView) findViewById(com.google.zxing.R.id.title)).setTextColor(getResources().getColor(R.color.white));
            }

        }

        // On API levels above 21 the WebView is told to load http resources inside https pages
        // rather than block them.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        Map<String, String> map = new HashMap<>();
        // The request body carries the stored user id under "jsid" plus the app id, and the reply
        // carries a token in its result field.
        map.put("jsid", LoginState.getUSER_UserId(this));
        map.put("appId", Constans.MIS_APP_ID);
        request = new VolleyRequestNethelper(this, Constans.URL_LC_MIS_WEB+"account/auth", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String json) {
                CommonBean commonBean = Utils.jsonResolve(json, CommonBean.class);
                // Only code "0" leads to a page load; any other code leaves the WebView empty with
                // no message shown.
                if (commonBean.getCode().equals("0")){
                    token = commonBean.getResult();
                    // For a token value abc this builds URL_LC_MIS_WEB +
                    // "account/authlogin?token=abc&redirect=/ITUnion/HotelTrack", so the server
                    // logs the session in and then redirects to the tracking page.
                    HotelTrackActivity.this.url = Constans.URL_LC_MIS_WEB+"account/authlogin?token="+token+"&redirect=/ITUnion/HotelTrack";
                    webView.loadUrl(HotelTrackActivity.this.url);
                }

            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Only failures of the request itself reach here; a reply with a non-zero code
                // does not show this dialog.
                com.milevex.OPMS.util.Utils.showDialog(HotelTrackActivity.this, "网络连接异常");

            }
        });
        request.sendRequest();
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.leftImg).setBackgroundResource(R.drawable.back);
        webView = (WebView) findViewById(R.id.webView);
        web_back = (ImageView) findViewById(R.id.web_back);
        web_forward = (ImageView) findViewById(R.id.web_forward);
        web_refresh = (ImageView) findViewById(R.id.web_refresh);
        web_stop = (ImageView) findViewById(R.id.web_stop);

        WebSettings set = webView.getSettings();
        set.setUseWideViewPort(true);
        set.setAllowFileAccess(true);
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setDomStorageEnabled(true);// 允许开启本地存储功能

        // The custom client keeps the toolbar icons and canFlush in step with page loads.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop only acts while a page is loading, that is while canFlush is false.
                if (!canFlush) {
                    webView.stopLoading();
                }
            }
        });
        web_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reload is ignored while a load is in progress.
                if (canFlush) {
                    webView.reload();
                }
            }
        });
        web_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        web_forward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press steps back through the WebView history and consumes the event, and
        // with no history it finishes the activity. Held-key repeats and all other keys return
        // false and are left to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return false;
    }

    /**
     * request keeps the auth call referenced while it is in flight, and token holds the last value
     * returned by the auth endpoint.
     */
    private VolleyRequestNethelper request;
    private String token;

    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        // 设置是否和网页一起改变
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Marks the stop icon active and the refresh icon inactive and clears canFlush, so
            // stop works and refresh is ignored until onPageFinished runs.
            super.onPageStarted(view, url, favicon);
            web_stop.setImageResource(R.drawable.web_stopx_press);
            web_refresh.setImageResource(R.drawable.web_refresh_def);
            canFlush = false;
        }

        // 设置是否和网页一起改变
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Restores canFlush and swaps the stop and refresh icons back, then shows back and
            // forward as active only when the history allows that move.
            canFlush = true;
            web_stop.setImageResource(R.drawable.web_stopx_def);
            web_refresh.setImageResource(R.drawable.web_refresh_press);
            if (webView.canGoBack()) {
                web_back.setImageResource(R.drawable.web_back_press);
            } else {
                web_back.setImageResource(R.drawable.web_back_def);
            }
            if (webView.canGoForward()) {
                web_forward.setImageResource(R.drawable.web_forward_press);
            } else {
                web_forward.setImageResource(R.drawable.web_forward_def);
            }
        }
    }

    @Override
    protected void loadLayout() {
        // The layout must hold webView, the four toolbar icons, leftBtn, leftImg and the title
        // view looked up in the other methods.
        setContentView(R.layout.activity_acbanner);

    }

}
