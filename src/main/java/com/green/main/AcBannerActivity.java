/*
 * Hosts a web page in a WebView with browser-style back, forward, refresh and stop controls, and
 * lets the user share the page through a bottom popup. Launch options come from Intent extras:
 * initPageView binds views, configures the WebView and builds the popup; initPageViewListener
 * wires clicks; process applies the extras and loads the page. The page's own script can push the
 * link, title, message and thumbnail to share through a JavaScript bridge, and those values
 * replace the defaults used when a share target is tapped. Share state lives in activity fields
 * read by onClick; loading state lives in canFlush, which the WebViewClient flips.
 */
package com.green.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.R;
import com.green.service.MyDataRequestTask;
import com.green.utils.MyWebChromeClient;
import com.green.utils.Utils;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.britenix.android.net.ConnectNetHelper;

public class AcBannerActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ImageView web_back;
    private ImageView web_forward;
    private ImageView web_refresh;
    private ImageView web_stop;
    /**
     * True while no page load is in progress. It is cleared in onPageStarted and set again in
     * onPageFinished, so stop acts only during a load and refresh only after it.
     */
    private boolean canFlush = true;
    private TextView righttxt;
    private RelativeLayout rightBtn;
    /**
     * Link sent by the normal share path. The page script sets it through appInterface, and
     * onClick falls back to BRAND_WEB when it is still empty.
     */
    private String shareurl = "";
    /**
     * Default share title and message. H5ShareInfo overwrites both when the page calls it.
     */
    private String shareTitle = "品牌介绍";
    private String shareMessage = "诚邀您入住青禾集团酒店";
    /**
     * Used instead of the page-supplied values only when isreport is true, together with the
     * launch url.
     */
    private String shareCustomTitle = "";
    private String shareCustomMessage = "";
    /**
     * Report mode, read in initPageView before initPopWindow. It selects the copy-link popup
     * layout and makes every share send the launch url with the custom title and message.
     */
    private boolean isreport;
    private String url;
    private String title;
    private boolean share;
    private String shareImgUrl;
    private LinearLayout bottom_layout;
    private LinearLayout leftCancel;
    /**
     * Chooses between the bottom navigation bar and the top cancel view, and changes how the left
     * button behaves.
     */
    private boolean showBottom = true;
    /**
     * Link that any share falls back to when the page never supplied one through the bridge.
     */
    public static final String BRAND_WEB = "https://h5.sample-hotels.example/brandExhibition/index.html#/";

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_acbanner);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads the launch extras. righttxt, rightBtn, bottom_layout and leftCancel are assigned
        // in initPageView, so that method must have run before this one.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            shareCustomTitle = getIntent().getStringExtra("shareCustomTitle");
            shareCustomMessage = getIntent().getStringExtra("shareCustomMessage");
            share = getIntent().getBooleanExtra("share", false);
            boolean isnew = getIntent().getBooleanExtra("isNew", false);
            showBottom = getIntent().getBooleanExtra("showBottom", true);
            boolean isactivity = getIntent().getBooleanExtra("isActivity", false);
            // Later checks overwrite earlier ones. With isNew true and a title extra "X", the
            // header first gets the news label and then ends as "X"; with neither flag and no
            // title, the label from initPageView stays.
            if (isnew) {
                ((TextView) findViewById(R.id.title)).setText("新闻详情");
                ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(com.jalriro.secretary.R.color.white));
            }
            if (isactivity) {
                ((TextView) findViewById(R.id.title)).setText("活动详情");
                ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(com.jalriro.secretary.R.color.white));
            }
            if (title != null && !title.isEmpty()) {
                ((TextView) findViewById(R.id.title)).setText(title);
                ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(com.jalriro.secretary.R.color.white));
            }
            // Only with share=true does the right button open the popup. Otherwise the text is
            // hidden and rightBtn gets no listener.
            if (share) {
                righttxt.setVisibility(View.VISIBLE);
                righttxt.setText("分享");//分享
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPopWindow();
                    }
                });
            } else {
                righttxt.setVisibility(View.GONE);
            }
            // The two views are exclusive. Showing the bottom bar hides the cancel view, and
            // hiding it shows cancel.
            bottom_layout.setVisibility(showBottom ? View.VISIBLE : View.GONE);
            leftCancel.setVisibility(showBottom ? View.GONE : View.VISIBLE);
        }

        // setMixedContentMode exists from API 21. This branch runs from API 22 on and lets HTTPS
        // pages load HTTP resources.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        // A null url extra still reaches loadUrl here, because the extras above are only read when
        // an Intent exists.
        webView.loadUrl(url);
    }

    /**
     * Runs before process and initPageViewListener can work, since both use the views, the WebView
     * settings and the popup created here.
     */
    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.title)).setText("活动详情");
        ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(com.jalriro.secretary.R.color.white));
        findViewById(com.jalriro.secretary.R.id.leftImg).setBackgroundResource(com.jalriro.secretary.R.drawable.back);
        webView = (WebView) findViewById(com.jalriro.secretary.R.id.webView);
        web_back = (ImageView) findViewById(com.jalriro.secretary.R.id.web_back);
        web_forward = (ImageView) findViewById(com.jalriro.secretary.R.id.web_forward);
        web_refresh = (ImageView) findViewById(com.jalriro.secretary.R.id.web_refresh);
        web_stop = (ImageView) findViewById(com.jalriro.secretary.R.id.web_stop);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        bottom_layout = (LinearLayout) findViewById(com.jalriro.secretary.R.id.bottom_layout);
        leftCancel = (LinearLayout) findViewById(com.jalriro.secretary.R.id.leftCancel);

        // JavaScript and DOM storage are enabled so the hosted page can run and call the
        // appInterface bridge. File access is turned off.
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        appInterface = new JavaScriptInterface(this);
        // Page script reaches the bridge as window.appInterface, for example
        // appInterface.H5ShareInfo(url, title, message).
        webView.addJavascriptInterface(appInterface, "appInterface");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Must be read before initPopWindow, which chooses the popup layout from this flag.
        isreport = getIntent().getBooleanExtra("isreport", false);
        initPopWindow();
    }

    @Override
    protected void initPageViewListener() {
        // The share views are created in initPopWindow, so it must have run first or these calls
        // throw NullPointerException.
        mShareWXIV.setOnClickListener(this);
        mSharePYQIV.setOnClickListener(this);
        mShareQYWXIV.setOnClickListener(this);
        mShareWXTV.setOnClickListener(this);
        mSharePYQTV.setOnClickListener(this);
        mShareQYWXTV.setOnClickListener(this);
        mShareCancelrl.setOnClickListener(this);
        leftCancel.setOnClickListener(this);
        mShareListener = new CustomShareListener();
        findViewById(com.jalriro.secretary.R.id.leftBtn).setOnClickListener(this);
        web_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping only makes sense while canFlush is false, meaning a load is running.
                if (!canFlush) {
                    webView.stopLoading();
                }
            }
        });
        web_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Bridge object exposed to page script. Each annotated method only stores values in the
     * activity's share fields, which onClick later reads when the user picks a share target.
     */
    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void toShareActivity(String url) {
            shareurl = url;
        }

        /**
         * Three-argument form. It leaves shareImgUrl as it was, so a thumbnail set by an earlier
         * four-argument call is still used.
         */
        @JavascriptInterface
        public void H5ShareInfo(String url, String title, String message) {
            shareurl = url;
            shareTitle = title;
            shareMessage = message;
        }

        /**
         * Four-argument form. It also sets the thumbnail URL, which makes onClick use a remote
         * image instead of the bundled logo.
         */
        @JavascriptInterface
        public void H5ShareInfo(String url, String title, String message, String ImgUrl) {
            shareurl = url;
            shareTitle = title;
            shareMessage = message;
            shareImgUrl = ImgUrl;
            Log.d("H5Share", "H5ShareInfo: 2");
        }

    }

    private JavaScriptInterface appInterface;

    @Override
    public boolean onKeyDown(int key, KeyEvent keyEvent) {
        // Back first closes an open share popup and consumes the key, so it neither navigates nor
        // exits.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        // Only the first press counts (repeat count 0), so holding back steps through history one
        // page at a time. At the start of history the activity finishes.
        if (key == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getRepeatCount() == 0) {
                if (webView.canGoBack()) {//返回上级页面
                    webView.goBack();
                    return true;
                } else {//返回键退出
                    finish();
                }
            }
        }
        // Also reached after finish() and for all other keys, letting the framework handle them.
        return false;
    }


    public class MyWebViewClient extends WebViewClient {

        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        /**
         * Marks the load as running. The stop icon switches to its active image and refresh to its
         * inactive one.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            web_stop.setImageResource(com.jalriro.secretary.R.drawable.web_stopx_press);
            web_refresh.setImageResource(com.jalriro.secretary.R.drawable.web_refresh_def);
            canFlush = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            canFlush = true;
            web_stop.setImageResource(com.jalriro.secretary.R.drawable.web_stopx_def);
            web_refresh.setImageResource(com.jalriro.secretary.R.drawable.web_refresh_press);
            if (webView.canGoBack()) {
                web_back.setImageResource(com.jalriro.secretary.R.drawable.web_back_press);
            } else {
                web_back.setImageResource(com.jalriro.secretary.R.drawable.web_back_def);
            }
            if (webView.canGoForward()) {
                web_forward.setImageResource(com.jalriro.secretary.R.drawable.web_forward_press);
            } else {
                web_forward.setImageResource(com.jalriro.secretary.R.drawable.web_forward_def);
            }
        }
    }

    private PopupWindow popupWindow;
    private RelativeLayout mShareCancelrl;
    private UMShareListener mShareListener;
    private View mShareView;
    ImageView mShareWXIV, mSharePYQIV, mShareQYWXIV;
    TextView mShareWXTV, mSharePYQTV, mShareQYWXTV;

    @Override
    public void onClick(View v) {
        // All share-target ids fall into one branch. mShare is false only for the two
        // work-messaging ids: for example, tapping tv_share_qywx goes through IWWAPI, while
        // tv_share_copylink goes through the ShareAction and copy path.
        switch (v.getId()) {
            case com.jalriro.secretary.R.id.iv_share_qq:
            case com.jalriro.secretary.R.id.tv_share_qq:
            case com.jalriro.secretary.R.id.iv_share_copylink:
            case com.jalriro.secretary.R.id.tv_share_copylink:
            case com.jalriro.secretary.R.id.iv_share_wx:
            case com.jalriro.secretary.R.id.tv_share_wx:
            case com.jalriro.secretary.R.id.iv_share_qywx:
            case com.jalriro.secretary.R.id.tv_share_qywx:
                boolean mShare = false;
                if (v.getId() == com.jalriro.secretary.R.id.iv_share_qq
                        || v.getId() == com.jalriro.secretary.R.id.tv_share_qq
                        || v.getId() == com.jalriro.secretary.R.id.iv_share_copylink
                        || v.getId() == com.jalriro.secretary.R.id.tv_share_copylink) {
                    mShare = true;
                }
                if (v.getId() == com.jalriro.secretary.R.id.iv_share_wx
                        || v.getId() == com.jalriro.secretary.R.id.tv_share_wx) {
                    mShare = true;
                }
                // Work-messaging path. It returns before reaching the popup-dismiss code, so the
                // popup stays open after this kind of share.
                if (!mShare) {
                    if (StringUtils.isEmpty(shareurl)) {
                        shareurl = BRAND_WEB;
                    }
                    IWWAPI api = WWAPIFactory.createWWAPI(this);
                    if (api.isWWAppInstalled() == false) {
                        // 未安装企业微信时提示先安装。
                        ToastUtils.showShort("请先安装企业微信!");
                        return;
                    } else {
                        // 如果已经安装企业微信，则跳转到分享分享消息选择列表。

                        WWMediaLink link = new WWMediaLink();
                        // Report mode always uses the bundled logo, the custom texts and the
                        // launch url. Otherwise it uses the page-supplied values, with a remote
                        // thumbnail only when shareImgUrl is non-empty.
                        if (isreport) {
                            link.setThumbImage(BitmapFactory.decodeResource(getResources(), com.jalriro.secretary.R.drawable.logo1));// 该link的图片数据
                            link.title = shareCustomTitle;// 该link的标题
                            link.description = shareCustomMessage;// 该link的描述
                            link.webpageUrl = url;// 该link的链接地址
                        } else {
                            if (!StringUtils.isEmpty(shareImgUrl)) {
                                link.thumbUrl=  shareImgUrl;
                            } else {
                                link.setThumbImage(BitmapFactory.decodeResource(getResources(), com.jalriro.secretary.R.drawable.logo1));// 该link的图片数据
                            }
                            link.title = shareTitle;// 该link的标题
                            link.description = shareMessage;// 该link的描述
                            link.webpageUrl = shareurl;// 该link的链接地址
                        }
                        // The package name is used for both appPkg and appName.
                        link.appPkg = getPackageName();
                        link.appName = getPackageName();
                        link.appId = "YOUR_WW_APP_ID";
                        link.agentId = "YOUR_WW_AGENT_ID";
                        api.sendMessage(link);
                    }
                    return;
                }
                // Checked again because this path skips the fallback in the branch above.
                if (StringUtils.isEmpty(shareurl)) {
                    shareurl = BRAND_WEB;
                }
                UMWeb web;
                // Mirrors the link built above: report mode shares the launch url with the custom
                // texts, otherwise shareurl with the page texts and an optional remote thumbnail.
                if (isreport) {

                    web = new UMWeb(url);
                    web.setTitle(shareCustomTitle);//标题
                    web.setDescription(shareCustomMessage);//描述
                    UMImage image = new UMImage(this, com.jalriro.secretary.R.drawable.logo1);
                    web.setThumb(image);
                } else {
                    web = new UMWeb(shareurl);
                    web.setTitle(shareTitle);//标题
                    web.setDescription(shareMessage);//描述
                    if (StringUtils.isEmpty(shareImgUrl)) {
                        UMImage image = new UMImage(this, com.jalriro.secretary.R.drawable.logo1);
                        web.setThumb(image);
                    } else {
                        UMImage image = new UMImage(this, shareImgUrl);
                        web.setThumb(image);
                    }
                }
                // WEIXIN and QQ ids start a ShareAction whose outcome reaches CustomShareListener.
                // The only remaining ids, the copylink pair, copy the launch url rather than
                // shareurl.
                if (v.getId() == com.jalriro.secretary.R.id.iv_share_wx
                        || v.getId() == com.jalriro.secretary.R.id.tv_share_wx) {
                    new ShareAction(this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(mShareListener).share();
                } else if (v.getId() == com.jalriro.secretary.R.id.iv_share_qq
                        || v.getId() == com.jalriro.secretary.R.id.tv_share_qq) {
                    new ShareAction(this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(mShareListener).share();

                } else {
                    Utils.copyString(this, url);
                }
                // Without a break this falls into the cancel case. Its isShowing check is then
                // false, so the second dismiss is skipped.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            case com.jalriro.secretary.R.id.rl_edit_share_cancel:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case com.jalriro.secretary.R.id.leftCancel:
                finish();
                break;
            // With the bottom bar hidden, the left button steps back through web history and only
            // finishes when there is none. With it shown, it always finishes.
            case com.jalriro.secretary.R.id.leftBtn:
                if (!showBottom) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        break;
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one of two layouts. In report mode mSharePYQIV and mSharePYQTV hold the copy-link
     * views; otherwise they hold the QQ views. The same onClick ids then decide the action.
     */
    private void initPopWindow() {
        if (isreport) {
            mShareView = LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.layout_edit_share_copylink, null);
            mShareWXIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_wx);
            mSharePYQIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_copylink);
            mShareQYWXIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_qywx);

            mShareWXTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_wx);
            mSharePYQTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_copylink);
            mShareQYWXTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_qywx);

            mShareCancelrl = (RelativeLayout) mShareView.findViewById(com.jalriro.secretary.R.id.rl_edit_share_cancel);
        } else {
            mShareView = LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.layout_edit_share, null);
            mShareWXIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_wx);
            mSharePYQIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_qq);
            mShareQYWXIV = (ImageView) mShareView.findViewById(com.jalriro.secretary.R.id.iv_share_qywx);

            mShareWXTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_wx);
            mSharePYQTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_qq);
            mShareQYWXTV = (TextView) mShareView.findViewById(com.jalriro.secretary.R.id.tv_share_qywx);

            mShareCancelrl = (RelativeLayout) mShareView.findViewById(com.jalriro.secretary.R.id.rl_edit_share_cancel);
        }

        // Full width and only as tall as its content, shown at the bottom by openPopWindow.
        popupWindow = new PopupWindow(mShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable and focusable, so taps
        // outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(com.jalriro.secretary.R.style.popwindow_bottom_style);
    }

    /**
     * 打开分享弹框
     */
    public void openPopWindow() {
        // Anchored to the popup's own view, because showAtLocation only needs the window token of
        // the attached activity.
        popupWindow.showAtLocation(mShareView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives ShareAction outcomes and shows a short toast for success or failure.
     */
    public static class CustomShareListener implements UMShareListener {
        protected ConnectNetHelper connectNetHelper = null;
        protected MyDataRequestTask mRequestTask = null;

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Success is announced for every platform except those listed, including
            // WEIXIN_FAVORITE, which is compared by enum name.
            if (!"WEIXIN_FAVORITE".equals(share_media.name()) && share_media != SHARE_MEDIA.MORE
                    && share_media != SHARE_MEDIA.SMS && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showShort("分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The failure toast excludes the same platforms as onResult, except WEIXIN_FAVORITE,
            // which is not listed here.
            if (share_media != SHARE_MEDIA.MORE
                    && share_media != SHARE_MEDIA.SMS && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showShort("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // No toast is shown on cancel. The thread prepares a Looper and quits it before
            // loop(), so loop() returns at once and the thread ends.
            new Thread() {

                public void run() {
                    Looper.prepare();
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }.start();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

    }

}
