/*
 * Entry screen for sales dailies: it sends taps to the add, history, signing and return-alert
 * screens, and offers a customer invitation through the Umeng share board. process builds the
 * static share board for WeChat, WeChat Moments, QQ and Qzone. A platform tap shares a web link
 * made from shareUrl plus the logged-in user's number, and the results go to CustomShareListener.
 * onActivityResult passes activity results to UMShareAPI so that platform replies reach that
 * listener. Adding a daily is limited by the user's position, and the first row is hidden when
 * StaticVariable turns hotel sales off.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.common.StaticVariable;
import com.green.main.qiqian.view.aty.AtyQiqianList;
import com.green.service.MyDataRequestTask;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.britenix.android.net.ConnectNetHelper;

/**
 * 销售日报界面
 */
public class DailySaleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 共享的控件
     */
    private LinearLayout invite_customer;
    /**
     * The share board callback appends the logged-in user's number after userId=.
     */
    private String shareUrl = "https://h5app.hotelgroup.example/companyAuthentication/index.html?from=singlemessage&isappinstalled=0#/?userId=";
    private String shareTitle = "诚邀您的企业加入示例酒店协议会员";
    private String shareContent = "15+品牌，330+座城市，近5000家酒店竭诚为您服务（截止2020年08月20日数据）";
    /**
     * Static and public, and rebuilt each time process runs; a tap on invite_customer opens it as
     * the share board.
     */
    public static ShareAction mShareAction;
    /**
     * Holds the CustomShareListener given to every share started from the board.
     */
    private UMShareListener mShareListener ;
    /**
     * Share results can arrive off the main thread. Each toast is therefore posted to the main
     * thread with runOnUiThread, because Toast.makeText throws on a thread without a Looper.
     */
    private class CustomShareListener implements UMShareListener {
        protected ConnectNetHelper connectNetHelper = null;
        protected MyDataRequestTask mRequestTask = null;

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            // WeChat favorites and the platforms listed in the next branch get no toast on
            // success. Every other platform gets a success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE
                    || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST
                    || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DailySaleActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onError(final SHARE_MEDIA platform, Throwable t) {
            // Uses the same silent list as onResult but without the WeChat favorites case, so a
            // failed favorites share does show a toast.
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE
                    || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST
                    || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DailySaleActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Starts a looper thread without showing anything, so a cancelled share is silent. The
            // looper is quit before loop(), so loop() returns at once and the thread ends.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }.start();

        }
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        /**
         * 下面是共享的一些实现
         */
        mShareListener = new CustomShareListener();
        // Only these four platforms appear on the board, and each tap lands in the callback below.
        mShareAction = new ShareAction(this).setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Entries whose mShowWord is one of the two copy keys only show a label toast.
                // Every other entry builds the web page and shares it.
                if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                    Toast.makeText(DailySaleActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                    Toast.makeText(DailySaleActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                } else {
                    // The user's number is appended when the share starts, so each share carries
                    // whoever is logged in at that moment.
                    UMWeb web = new UMWeb(shareUrl + SLoginState.getUSER_Rember_S(DailySaleActivity.this));
                    web.setTitle(shareTitle);//标题
                    web.setDescription(shareContent);//描述
                    web.setThumb(new UMImage(DailySaleActivity.this, R.drawable.logo1));
                    new ShareAction(DailySaleActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }
            }
        });

    }

    private TextView title;
    private LinearLayout addlLayout;
    private LinearLayout moreLayout;
    private LinearLayout ll_qiqian;
    private LinearLayout line1_layout;
    private ImageView back;
    private LinearLayout duartion_tip;

    @Override
    protected void initPageViewListener() {
        back.setOnClickListener(this);
        addlLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        invite_customer.setOnClickListener(this);
        duartion_tip.setOnClickListener(this);
        // The first row is hidden when StaticVariable reports hotel sales off; otherwise it keeps
        // its layout visibility.
        if (!StaticVariable.isIsShowHotelSales()) {
            line1_layout.setVisibility(View.GONE);
        }
        // The signing row has its own listener instead of going through the shared onClick switch.
        ll_qiqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AtyQiqianList.actionStart(DailySaleActivity.this);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        // back is the leftImg view, which matches the R.id.leftImg case in onClick.
        back = (ImageView) findViewById(R.id.leftImg);
        title.setText("销售日报");

        addlLayout = (LinearLayout) findViewById(R.id.dailysale_add);
        moreLayout = (LinearLayout) findViewById(R.id.dailysale_more);
        ll_qiqian = findViewById(R.id.ll_qiqian);
        line1_layout = findViewById(R.id.line1_layout);
        invite_customer = findViewById(R.id.invite_customer);
        duartion_tip = findViewById(R.id.duartion_tip);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_daily_query);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.leftImg: {
                finish();
            }
            break;
            case R.id.dailysale_add: {
                // Logs a Umeng analytics event before the permission check, so denied taps are
                // counted too.
                MobclickAgent.onEvent(this, "KM36");
                //控制销售日报的访问权限
                if (SLoginState.getUSER_Position_S(DailySaleActivity.this).contains("店长") || SLoginState.getUSER_Position_S(DailySaleActivity.this).equals("店助") || SLoginState.getUSER_Position_S(this).contains("销售")
                        ||SLoginState.getUSER_Position_S(this).equals("前厅经理")||SLoginState.getUSER_Position_S(this).equals("前厅副经理")   ||SLoginState.getUSER_Position_S(this).equals("公寓管家")) {
                    // Reached only for positions containing 店长 or 销售, or exactly equal to 店助,
                    // 前厅经理, 前厅副经理 or 公寓管家. Example: "销售主管" contains 销售 and opens the add screen.
                    // "店助理" passes none of the tests and gets the no-permission toast.
                    intent = new Intent(this, DailyAddNewActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("您没有权限访问该模块");
                }
            }
            break;
            case R.id.dailysale_more: {
                // The history list has no position check, unlike adding.
                MobclickAgent.onEvent(this, "KM37");
                Intent intent1 = new Intent(this, DailyDateListActivity.class);
                startActivity(intent1);
            }
            break;
            case R.id.invite_customer: {
                // Opens the share board that process built.
                mShareAction.open();
            }
            break;
            case R.id.duartion_tip: {
                // No break follows, so control falls into default, which only breaks.
                startActivity(new Intent(this, ReturnAlertActivity.class));
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng SDK, which needs them to deliver share outcomes
        // from platform apps to the share callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
