/*
 * Shows a web page whose address and title come from the server, looked up by the "id" extra.
 * initPageView binds the views, configures the WebView and installs both clients, then calls
 * request(), whose success callback loads the returned content address and sets the title. The
 * chrome client sends file picks to a system chooser and parks the page's callback in
 * uploadMessage or mUploadMessage; onActivityResult later answers and clears that callback. The
 * title-bar back button picks the login or index screen from the stored login state, while the
 * hardware back key first walks the WebView's history.
 */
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

import com.green.bean.LoadingScreenDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.AliPayWeixinUtil;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity{
    private RelativeLayout leftBtn;
    private TextView title;
    private String url;
    private WebView webView;
    private ProgressBar progressbar;
    /**
     * Pending multi-file callback from onShowFileChooser, held until onActivityResult answers it;
     * null means no pick is waiting.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request codes let onActivityResult tell the array-callback chooser (100) from the single-Uri
     * chooser (2).
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 2;
    @Override
    protected void process(Bundle savedInstanceState) {
        // Relies on initPageView having already assigned leftBtn.
        leftBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The user counts as logged out only when both the remembered user id is empty and
                // the stored phone has length 0; either value present leads to IndexActivity.
                // finish() keeps this screen off the back stack in both cases.
                if("".equals(SLoginState.getUSER_Rember_S(WelcomeActivity.this))&&SLoginState.getUserPhone(WelcomeActivity.this).length()<=0){
                    Intent intent = new Intent(WelcomeActivity.this,LoginActivityNew.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(WelcomeActivity.this,IndexActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {
        url = getIntent().getStringExtra("url");
        leftBtn = findViewById(R.id.leftBtn);
        title = findViewById(R.id.title);
        // Placeholder title until request's onNext replaces it with the server's title.
        title.setText("正在加载中...");
        webView = findViewById(R.id.webView);
        progressbar = findViewById(R.id.progressbar);
        WebSettings webseting = webView.getSettings();
        //自适应屏幕显示
        webseting.setUseWideViewPort(true);
        //设置允许访问文件
        webseting.setAllowFileAccess(true);
        //设置支持JavaScript
        webseting.setJavaScriptEnabled(true);
        //设置自动加载图片
        webseting.setLoadsImagesAutomatically(true);
        //页面支持缩放
        webseting.setBuiltInZoomControls(true);
        //设置混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, hence the version guard.
            webseting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //让JavaScript自动打开窗口
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView可以使用localStorage
        webseting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webseting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //使WebView支持目标大小及适应屏幕缩放
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);

        webseting.setSupportMultipleWindows(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs 0 to 100; at 40 the bar shows 40, and at 100 it is hidden.
                if (progress == 100){
                    progressbar.setVisibility(View.GONE);
                }else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(progress);
                }
            }

            // These openFileChooser overloads carry no @Override because WebChromeClient declares
            // no such public methods; each keeps a single-Uri callback and opens an image-only
            // ACTION_GET_CONTENT chooser under FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //For Android 5.0+
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier pick is answered with null first, so
                // the page's earlier request completes instead of waiting forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the accept types and options the page
                // supplied.
                Intent intent = fileChooserParams.createIntent();
                try {
                    WelcomeActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(WelcomeActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Returning true means this code now owns the callback and must answer it, which
                // onActivityResult does.
                return true;
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        request();
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // 处理微信支付，如果初次打开链接，没有安装App时候，直接跳转到指定页面
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    // 判断如果没安装微信
                    if (url.startsWith("weixin://") && !AliPayWeixinUtil.isWeixinAvilible(WelcomeActivity.this)) {
                        ToastUtil.showShortToast("请安装微信");
                        return true;
                    }
                    // 判断如果没安装支付宝
                    if (url.startsWith("alipays://") && !AliPayWeixinUtil.isAliPayInstalled(WelcomeActivity.this)) {
                        ToastUtil.showShortToast("请安装支付宝");
                        return true;
                    }

                    Intent intent = new Intent("android.intent.action.VIEW", Uri
                            .parse(url));
                    startActivity(intent); // 打开微信或支付宝
                } else { // 其他链接附加Referer后在当前WebView中加载
                    // Every other link is reloaded manually in this WebView with a fixed Referer
                    // header; true is returned because loadUrl was already called here.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://pay.example");

                    view.loadUrl(url, extraHeaders);
                }
                return true;
            } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                // 会导致crash)

                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       android.net.http.SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();// 证书错误时取消加载
        }
    }

    /**
     * Sends the "id" extra as the only parameter; getStringExtra returns null when the extra is
     * absent.
     */
    private void request(){
        Map<String,String> map =  new HashMap<>();
        map.put("id",getIntent().getStringExtra("id"));
        RetrofitManager.getInstance()
                .dpmsService.getLoadingScreenDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoadingScreenDetailBean>() {
                    @Override
                    public void onNext(LoadingScreenDetailBean loadingScreenDetailBean) {
                        // Result "0" means success: the content field is loaded as a URL and the
                        // title replaces the placeholder. Any other result code goes with its
                        // message to DialogUtils.showLoginAgainDialog.
                        if("0".equals(loadingScreenDetailBean.getResult())){
                            LoadingScreenDetailBean.ResponseDataBean responseDataBean = loadingScreenDetailBean.getResponseData();
                            webView.loadUrl(responseDataBean.getContent());
                            title.setText(responseDataBean.getTitle());
                        }else {
                            DialogUtils.showLoginAgainDialog(loadingScreenDetailBean.getResult(),loadingScreenDetailBean.getMessage(),WelcomeActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures only show a short toast, so the page stays
                        // blank with the loading title.
                        DpmsToast.showWithCustomDuration(WelcomeActivity.this,  e.getMessage(), Toast.LENGTH_SHORT);
                    }
                },this,map,false));

    }
    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_welcome);
    }
    // 点击返回上一页面而不是退出浏览器
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, one page is popped and the key is consumed; without it the screen
        // finishes and false lets the event continue, as it also does for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }  else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 only REQUEST_SELECT_FILE is handled; parseResult turns the result code and
        // intent into a Uri array, or null on cancel, and the callback is cleared so the next pick
        // starts fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE) return;
            if (uploadMessage == null)  return ;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }
}
