package com.green.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.utils.AliPayWeixinUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PurchaseWebActivity extends BaseActivity {
    private WebView webView;
    private TextView title;
    private RelativeLayout leftBtn;
    private ProgressBar progressbar;
    /**
     * Pending callback for the API 21+ file chooser; while it is non-null the page is still
     * waiting for a result.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the older openFileChooser path, checked in onActivityResult on pre-21
     * devices.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    private String url ;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_purchase_web);
    }

    @Override
    protected void initPageView() {
        // Read here but only loaded later, in process.
        url=getIntent().getStringExtra("url");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("酒店物资采购");
        webView = (WebView) findViewById(R.id.webView);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new MyWebViewClient());


        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100, and the bar hides only when the page reports 100; a
            // report of 60, for example, shows the bar at 60.
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(progress);
                }
            }

            // The three openFileChooser overloads are the older callbacks. Each stores the
            // callback in mUploadMessage and opens an image-only picker under
            // FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser that never returned would leave an earlier callback pending.
                // Completing it with null first releases that request before the new one takes its
                // place.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The intent follows the accept types and options the page asked for.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e)
                {
                    // Clearing the callback and returning false tells WebView the request was not
                    // handled, so nothing is left waiting on it.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView.loadUrl(url);
    }


    /**
     * Back first walks the WebView history and closes the activity only when there is no earlier
     * page. Every other key returns false, leaving it to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                //返回上一页面
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Holds the picked URI on the legacy path. It stays null when the picker was cancelled or
        // returned no intent, and that null is still delivered so the page's request is released.
        Uri results=null;
        // On API 21 and later only REQUEST_SELECT_FILE results are handled. parseResult turns the
        // result code and intent into a Uri array, or null on cancel.
        if(Build.VERSION.SDK_INT >= 21){
            if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared after delivery so the next onShowFileChooser finds no stale callback.
            uploadMessage = null;
        }else{
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                if (intent != null && resultCode == RESULT_OK) {
                    results = intent.getData();
                }

                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            } else
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initPageViewListener() {

    }

    /**
     * Decides for each link whether this WebView or another app handles it. Returning true means
     * the link was handled here.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Payment-scheme links go to whatever installed app claims the scheme, after a
                // check that the matching app is present. If it is missing, a toast is shown and
                // true is returned so nothing loads.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    if (url.startsWith("weixin://") && !AliPayWeixinUtil.isWeixinAvilible(PurchaseWebActivity.this)){
                        ToastUtil.showShortToast("请安装微信");
                        // Returning true after the toast keeps WebView from loading the link itself.
                        return true;

                    }
                    if (url.startsWith("alipays://") && !AliPayWeixinUtil.isAliPayInstalled(PurchaseWebActivity.this)){
                        ToastUtil.showShortToast("请安装支付宝");
                        return true;
                    }
                    // If no app can handle the URI, startActivity throws and the catch below
                    // returns false.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Every other link is reloaded in this same WebView with a fixed Referer
                    // header added. Returning true afterwards stops WebView from also loading the
                    // link without that header.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("Referer", "https://b2c.purchase.example");
                    view.loadUrl(url, map);
                }
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError err) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }
}
