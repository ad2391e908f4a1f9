/*
 * Shows the data of a received push message. onCreate reads a title, an alert text and a JSON
 * extra from the intent, and takes the extra's "title" field as a URL. initView then loads that
 * URL in the WebView if it is an http or https address; otherwise it hides the WebView and shows
 * the title and content as plain text.
 */
package com.green.main;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalriro.secretary.R;

public class RecicveActivity extends Activity {
	private String title;
	private String content;
	private TextView textView;
	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_viewp);
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			content = bundle.getString("cn.jpush.android.ALERT");
			JSONObject jsonObject = JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
			if (jsonObject.getString("title") != null) {
				// The assignment inside the log call is what stores url; the log line only echoes
				// it.
				Log.e("url++++", url = jsonObject.getString("title"));
			}
		}
		initView();
	}

	private void initView() {
		textView = (TextView) findViewById(R.id.business_text);
		webView = (WebView) findViewById(R.id.business_webview);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		// File access is off while JavaScript and DOM storage are on. Wide viewport together with
		// overview mode fits the page to the screen width.
		settings.setAllowFileAccess(false);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);// 设置适应Html5
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		if (url != null && url.length() > 0 && isWebUrl(url)) {
			textView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(url);
		} else {
			textView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			textView.setText("Title : " + title + "  " + "Content : " + content);
		}
	}

	/**
	 * Trims before parsing so leading spaces do not hide the scheme. The comparison ignores case,
	 * so "HTTPS" passes.
	 */
	private static boolean isWebUrl(String value) {
		String scheme = Uri.parse(value.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
