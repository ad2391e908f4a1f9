/*
 * Shows the launch screen, waits two seconds, then asks the server for banner ads. With at least
 * one banner it shows a random one and runs a six-second skip countdown. With no banners, a
 * non-success result or an error, it moves on at once. The screen leaves either through
 * gotoActivity, which picks login or the main screen, or through a banner tap to WelcomeActivity.
 */
package com.jalriro.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.green.bean.LoadingScreenBean;
import com.green.bean.LoadingScreenBean.ResponseDataBean.BannerListBean;
import com.green.main.BaseActivity;
import com.green.main.IndexActivity;
import com.green.main.LoginActivityNew;
import com.green.main.WelcomeActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.ThemeUtil;
import com.umeng.message.inapp.InAppMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    private ImageView bannerImage;
    private TextView splash_bn;
    private Random random;
    private CountDownTimer mDownTimer;
    /**
     * Set by stopDownTimer so the countdown's onFinish does not navigate a second time.
     */
    private boolean mIsStopTimer;
    /**
     * Becomes true only once a banner has been chosen, so taps on the placeholder image are
     * ignored.
     */
    private boolean canClick = false;
    private String versioncode;
    /**
     * Id of the banner on show, passed to WelcomeActivity when the banner is tapped.
     */
    private String id;




    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initPageView() {
        ThemeUtil.setStatusBar(this);
        InAppMessageManager.getInstance(this).setInAppMsgDebugMode(true);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        splash_bn = findViewById(R.id.splash_bn);
        random = new Random();
        splash_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first so the countdown cannot also call gotoActivity after this one does.
                stopDownTimer();
                gotoActivity();
            }
        });

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (canClick) {
                   stopDownTimer();
                   Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                   intent.putExtra("id", id);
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
    protected void process(Bundle savedInstanceState) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on a background thread, so the request is posted back to the
                // UI thread, where the callbacks touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         requestData();
                    }
                });
            }
        },2000);

        // Not started here; requestData starts it only when a banner is shown. The text shows
        // whole seconds left, e.g. 4999 ms left gives "跳过 4s".
        mDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                splash_bn.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                splash_bn.setText("跳过 0s");
                if (!mIsStopTimer) {
                    gotoActivity();
                }
            }
        };

    }

    /**
     * 获取启动页广告图
     */
    private void requestData() {
        Map<String, String> infoMap = new HashMap<>();
        RetrofitManager.getInstance().dpmsService
                .getLoadingScreen(infoMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoadingScreenBean>(new SubscriberOnNextListener<LoadingScreenBean>() {
            @Override
            public void onNext(LoadingScreenBean loadingScreenBean) {
                // "0" marks success; any other code still navigates away and hands the code and
                // message to the login-again dialog.
                if ("0".equals(loadingScreenBean.getResult())) {
                    List<BannerListBean> bannerList = loadingScreenBean.getResponseData().getBannerList();
                    int size = bannerList.size();
                    if (size > 0) {
                        // Index is in 0..size-1; with 3 banners it is 0, 1 or 2, and the same
                        // index supplies both the URL and the id.
                        int index = random.nextInt(size);
                        Glide.with(getApplicationContext()).load(bannerList.get(index).getBannerUrl())
                                .asBitmap()
                                .placeholder(R.drawable.splash)
                                .centerCrop()
                                .into(bannerImage);
                        id = bannerList.get(index).getBannerId();
                        splash_bn.setVisibility(View.VISIBLE);
                        mDownTimer.start();
                        // Banner taps are allowed only from here, after id has been set.
                        canClick = true;
                    } else {
                        gotoActivity();
                    }
                } else {
                    gotoActivity();
                    DialogUtils.showLoginAgainDialog(loadingScreenBean.getResult(), loadingScreenBean.getMessage(), SplashActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // A failed request still leaves the splash screen, then reports the error as a
                // toast.
                gotoActivity();
                DpmsToast.showWithCustomDuration(SplashActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
            }
        }, this, infoMap, false));
    }







    private void gotoActivity() {
        // Goes to login only when both the remembered-user value and the stored phone are empty;
        // if either is present the main screen opens.
        if (("".equals(SLoginState.getUSER_Rember_S(SplashActivity.this))) && SLoginState.getUserPhone(SplashActivity.this).length() <= 0) {
            startActivity(new Intent(SplashActivity.this, LoginActivityNew.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, IndexActivity.class));
            finish();
        }
    }

    /**
     * 停止计时器
     */
    private void stopDownTimer() {
        if (null != mDownTimer) {
            mDownTimer.cancel();
        }
        // Set even when the timer is null, so a later onFinish is still ignored.
        mIsStopTimer = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Image requests were started with the application context, so they are paused here when
        // this activity goes away.
        Glide.with(getApplicationContext()).pauseRequests();
    }

}
