/*
 * Shows a franchise information page in a WebView with a back button and a right-hand text button
 * that opens IWillJoinActivity. The WebViewClient keeps every link inside the view, except "tel:"
 * links, which go to the system dialer once CALL_PHONE is granted. A progress dialog is shown
 * between page start and page finish. The back key walks the WebView history before finishing the
 * activity.
 */
package com.green.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.zxing.R;

/**
 * 加盟页面
 */
public class JoinGreenActivity extends BaseActivity {

    private WebView webView;
    private ProgressDialog mLoadingDialog;
    private TextView righttx;
    private String url = "https://franchise.example/home/join";
    private String type;

    @Override
    protected void process(Bundle savedInstanceState) {

       ((TextView)findViewById(R.id.title)).setText("加盟政策");
        ((TextView)findViewById(com.jalriro.secretary.R.id.righttxt)).setText("我要加盟");

      // webView must already be assigned by initPageView, otherwise this call throws.
      webView.loadUrl(url);
    }

    @Override
    protected void initPageView() {
        findViewById(com.jalriro.secretary.R.id.leftImg).setBackgroundResource(com.jalriro.secretary.R.drawable.back);
        webView = (WebView) findViewById(com.jalriro.secretary.R.id.webView);
        righttx = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        righttx.setVisibility(View.VISIBLE);
        righttx.setText("我要加盟");
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // JavaScript, file access and DOM storage are enabled so the loaded page's scripts and
        // storage work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setWebViewClient(new MyWebViewClient());


    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_join);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(com.jalriro.secretary.R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(com.jalriro.secretary.R.id.righttxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JoinGreenActivity.this, IWillJoinActivity.class);
                startActivity(intent);
            }
        });

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("JoinGreen95", url);

            // Takes the text after the last "/"; "tel:4001234" has none, so lastIndexOf gives -1
            // and the whole string is kept. Without the permission a request with code 1 is made
            // and this click places no call.
            if (url.contains("tel:")) {            //电话
                String tel = url.substring(url.lastIndexOf("/") + 1);
                Intent intent=new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(tel));
                //开启系统拨号器
                if (ActivityCompat.checkSelfPermission(JoinGreenActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(JoinGreenActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }


            } else {

                // Returning true below means every URL is handled here, so ordinary links load in
                // the same view instead of an external browser.
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dissDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, not auto-repeats. Going back in history consumes the
        // key; with no history the activity finishes and false is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            } else {
                // 退出activity
                this.finish();
            }



        }
        return false;
    }

    /**
     * Skips when a dialog is already showing, so repeated page starts for redirects do not stack
     * dialogs, and when the activity is finishing.
     */
    public void showDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                return;
            }

            if (isFinishing()) {
                return;
            }
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setMessage("努力加载中。。。");
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dissDialog() {

        // Leaves the dialog alone once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
