/*
 * Shows a notice screen with a title, a WebView and a back control. loadLayout sets the layout,
 * initPageView looks up the views and sets the title text, and initPageViewListener routes
 * back-control clicks to onClick, which closes the screen.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.main.BaseActivity;

/**
 *  公告
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTextView;
    private WebView cotentWebView;
    private RelativeLayout backLayout;

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        // These lookups return views only after the layout from loadLayout has been set on the
        // activity.
        titleTextView = (TextView) findViewById(R.id.title);
        cotentWebView = (WebView) findViewById(R.id.notice_webView);
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView.setText("公告");


    }

    @Override
    protected void initPageViewListener() {
        backLayout.setOnClickListener(this);

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_notice_layout);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener, so the view id picks the action. Only leftBtn
        // is registered.
        if (v.getId() == R.id.leftBtn) {
            finish();
        }
    }
}
