/*
 * Hosts the three-tab main screen: a ViewPager holding an address-list, an application and a "me"
 * fragment, with a bottom bar of three buttons whose icon and text colour follow the current page.
 * onCreate sets up a one-shot location request, push registration, a delayed upgrade check and a
 * background location service; onDestroy releases the location client and stops that service. The
 * first location callback sends a home-page log with the resolved address. Each onResume asks the
 * server for a pending-check count and hands it to whichever OnGetWaitCheckCountListener was set.
 * The application fragment reports positions that drive a once-per-version guide mask.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.green.bean.WaitChecjCount;
import com.green.common.Constans;
import com.green.fragment.FragmentAdressList;
import com.green.fragment.FragmentApplication;
import com.green.fragment.FragmentMePlus;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CommInfo;
import com.green.utils.DialogUtils;
import com.green.utils.PackageUtils;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.green.utils.UpgradeUtil;
import com.green.widget.MaskView;
import com.green.widget.MyFragmentPagerAdapter;
import com.green.widget.MyViewPager;
import com.jalriro.secretary.R;
import com.milevex.OPMS.service.BDLocationService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class IndexActivity extends AppCompatActivity implements View.OnClickListener{

    private MyViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private ImageView index_img_one;
    private ImageView index_img_two;
    private ImageView index_img_three;
    private TextView index_txt_one;
    private TextView index_txt_two;
    private TextView index_txt_three;
    private LinearLayout index_btn_one;
    private LinearLayout index_btn_two;
    private LinearLayout index_btn_three;
    /**
     * Page shown at start-up; 1 is the middle (application) page, which is why initPageView
     * pre-highlights the second tab.
     */
    private int index = 1;

    /**
     * Lets another component, typically one of the hosted fragments, receive the count fetched in
     * GetWaitCheckCount; only one listener is kept and a later call replaces it.
     */
    public void setOnGetWaitCheckCountListener(OnGetWaitCheckCountListener onGetWaitCheckCountListener) {
        this.onGetWaitCheckCountListener = onGetWaitCheckCountListener;
    }

    /**
     * May stay null, in which case a successful count response is dropped.
     */
    public OnGetWaitCheckCountListener onGetWaitCheckCountListener;

    /**
     * Static handle that is cleared in onDestroy.
     */
    public static IndexActivity isExist = null;
    public static final int REQUEST_SETTING_CODE = 2;
    private static final String TAG = "JPush";

    // 百度定位
    private LocationClient mLocationClient = null; // 定位
    /**
     * Created with the activity so the same instance can be registered in onCreate and
     * unregistered in onDestroy.
     */
    private BDLocationListener myListener = new MyLocationListener();

    private MaskView maskView;
    private String dateNow;
    private Intent intent;
    /**
     * Starts empty and is only overwritten by GPS or network fixes, so the home-page log can carry
     * an empty address.
     */
    private String adress = "";
    /**
     * Guards the home-page log so it is sent once per activity instance, on the first location
     * callback.
     */
    private boolean isFirst = true;

    private PushAgent mPushAgent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UT.isLoginOrRelogin(IndexActivity.this);

        setContentView(R.layout.activity_main);

        // 定位
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        // Asks for GPS, a street address and a time-out of 3000, and sets the coordinate type used
        // for the results.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setTimeOut(3000);
        mLocationClient.setLocOption(option);
        // The listener must be registered before start() and requestLocation() further down, or
        // the first fix would be missed.
        mLocationClient.registerLocationListener(myListener); // 注册监听函数

        initPageView();
        initPageViewListener();

        JPushInterface.setDebugMode(true); // 设置开启日志
        JPushInterface.init(getApplicationContext());

        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        addAlias();

        /**
         * 检测更新
         */
        Timer timer = new Timer();
        // Runs once on the Timer's own thread after 1000 ms; the static flag is cleared first so
        // later instances of this activity do not show the upgrade popup again.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (Constans.isShowUpgradePopupWindow) {
                    Constans.isShowUpgradePopupWindow = false;
                    // Inflates a fresh copy of the main layout and passes it to UpgradeUtil,
                    // rather than the view already attached to the window.
                    View viewI = LayoutInflater.from(IndexActivity.this).inflate(R.layout.activity_main, null);
                    UpgradeUtil.init(IndexActivity.this, viewI);
                }
            }
        };
        timer.schedule(task, 1000);


        // Starts the client and asks for a fix; the result arrives later in
        // MyLocationListener.onReceiveLocation.
        mLocationClient.start();
        mLocationClient.requestLocation();

        // Kept in a field so onDestroy can stop the same service.
        intent = new Intent(this, BDLocationService.class);
        startService(intent);

        Log.e("MODEL",Build.MODEL);
    }


    /**
     * 将用户设置别名，用于友盟发消息
     */
    private void addAlias() {
        // Binds the stored user number to this device under the alias type "UserNo"; the callback
        // only logs success or failure and nothing retries.
        mPushAgent.addAlias(SLoginState.getUSER_Rember_S(this), "UserNo", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess){
                    Log.e("MyTag", "添加别名成功"+message);

                }else {
                    Log.e("MyTag", "添加别名失败"+message);

                }
            }
        });
    }

    public void initPageView() {
        VolleyRequestNethelper.isShowDialog = false;
        // 获取底部图片
        index_btn_one = (LinearLayout) findViewById(R.id.index_btn_one);
        index_btn_two = (LinearLayout) findViewById(R.id.index_btn_two);
        index_btn_three = (LinearLayout) findViewById(R.id.index_btn_three);
        index_img_one = (ImageView) findViewById(R.id.index_img_one);
        index_img_two = (ImageView) findViewById(R.id.index_img_two);
        index_img_three = (ImageView) findViewById(R.id.index_img_three);
        index_txt_one = (TextView) findViewById(R.id.index_txt_one);
        index_txt_two = (TextView) findViewById(R.id.index_txt_two);
        index_txt_three = (TextView) findViewById(R.id.index_txt_three);
        maskView = (MaskView) findViewById(R.id.maskView);

        // Highlights the second tab up front because the pager opens on index 1 without a
        // page-change event.
        index_img_two.setImageResource(R.drawable.bottom_bar_icon_team_selected);
        index_txt_two.setTextColor(getResources().getColor(R.color.bluetitle));

        mPager = (MyViewPager) findViewById(R.id.vPager);

        fragmentsList = new ArrayList<Fragment>();


        Fragment fragmentAdressList = new FragmentAdressList();
        Fragment application = new FragmentApplication();
        ((FragmentApplication) application).setOnGetLocationMapListener(new FragmentApplication.OnGetLocationMapListener() {
            @Override
            public void onGetData(Map<String, Integer> map,int outerHeight) {

                int versionCode = PackageUtils.getVersionCode(IndexActivity.this);
                Log.e("MyTag","我的版本号是："+versionCode);
                SharedPreferences sharedPreferences= getSharedPreferences("maskHomePage",
                        Context.MODE_PRIVATE);
                //之前保存的本地版本号
                int maskHomePage = sharedPreferences.getInt("versionCode",0);

                // maskView becomes null once back was pressed with no mask showing, so later
                // callbacks do nothing.
                if (maskView == null) {
                    return;
                }

                // The mask is shown only when there are positions and the version differs; after
                // showing, the version is stored, so the next call with version 5 finds 5 and
                // hides it instead.
                if (map.size() != 0 && versionCode != maskHomePage) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    //存入数据
                    editor.putInt("versionCode", versionCode);
                    //提交修改
                    editor.commit();
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setClickable(true);
                    maskView.setOuterHeight(outerHeight);
                    maskView.setMaskLocMap(map);
                } else {
                    maskView.setVisibility(View.GONE);
                    maskView.setShow(false);
                }
            }
        });



        // The list order fixes the page positions 0, 1 and 2 that onClick and onPageSelected map
        // to buttons one, two and three.
        fragmentsList.add(fragmentAdressList);
        fragmentsList.add(application);
        fragmentsList.add(new FragmentMePlus());


        mPager.setAdapter(new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentsList));
        // With three pages and a limit of 2, every page stays alive from any position, so
        // fragments are not rebuilt when switching tabs.
        mPager.setOffscreenPageLimit(2);
        // false jumps without scroll animation.
        mPager.setCurrentItem(index, false);
    }

    public void initPageViewListener() {
        // 底部监听
        index_btn_one.setOnClickListener(this);
        index_btn_two.setOnClickListener(this);
        index_btn_three.setOnClickListener(this);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Keeps the bottom bar in step with swiping: the selected page's icon switches to its selected
     * drawable and its text to the title colour, the other two to normal drawables and text
     * colour.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Positions outside 0 to 2 fall through without changing the bar.
            switch (position) {
                case 0:
                    index_img_one
                            .setImageResource(R.drawable.bottom_bar_icon_me_selected);
                    index_txt_one
                            .setTextColor(getResources().getColor(R.color.bluetitle));
                    index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_normal);
                    index_img_two
                            .setImageResource(R.drawable.bottom_bar_icon_team_normal);
                    index_txt_three.setTextColor(getResources().getColor(R.color.textcol));
                    index_txt_two.setTextColor(getResources().getColor(R.color.textcol));
                    break;

                case 1:
                    index_img_two
                            .setImageResource(R.drawable.bottom_bar_icon_team_selected);
                    index_txt_two
                            .setTextColor(getResources().getColor(R.color.bluetitle));
                    index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_normal);
                    index_img_one
                            .setImageResource(R.drawable.bottom_bar_icon_me_normal);
                    index_txt_three.setTextColor(getResources().getColor(R.color.textcol));
                    index_txt_one.setTextColor(getResources().getColor(R.color.textcol));
                    break;
                case 2:
                    index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_selected);
                    index_txt_three
                            .setTextColor(getResources().getColor(R.color.bluetitle));
                    index_img_two
                            .setImageResource(R.drawable.bottom_bar_icon_team_normal);
                    index_img_one
                            .setImageResource(R.drawable.bottom_bar_icon_me_normal);
                    index_txt_two.setTextColor(getResources().getColor(R.color.textcol));
                    index_txt_one.setTextColor(getResources().getColor(R.color.textcol));
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isExist != null)
            isExist = null;
        // Unregisters before stopping so no callback reaches this activity after it is gone; the
        // service started in onCreate is stopped through the same Intent.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        stopService(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        Log.e("MODEL",Build.MODEL);

        // Refreshes the count on every resume, not only on create, so returning from another
        // screen updates it.
        GetWaitCheckCount();
    }

    private void GetWaitCheckCount() {
        // No hotel code stored means no request is sent and the listener keeps its previous value.
        if ("".equals(SLoginState.getUSER_HotelId(this))){
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        // The call runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext may touch views and the listener directly.
        RetrofitManager.getInstance().dpmsService.GetWaitCheckCount(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WaitChecjCount>(new SubscriberOnNextListener<WaitChecjCount>() {
                    @Override
                    public void onNext(WaitChecjCount waitChecjCount) {

                        // Result "0" means success. The listener, if one is set, hears every
                        // count, so a count of zero hides the badge. A count that is not a plain
                        // integer makes parseInt throw inside onNext.
                        if ("0".equals(waitChecjCount.getResult())) {
                            if (onGetWaitCheckCountListener != null){
                                onGetWaitCheckCountListener.onGetWaitCheckCount(waitChecjCount.getQAWaitCount());
                            }
                        } else {
                            // Any non-"0" result is shown through the re-login dialog with the
                            // server's message.
                            DialogUtils.showLoginAgainDialog(waitChecjCount.getResult(), waitChecjCount.getMessage(), IndexActivity.this);
                        }

                    }

                    // Network or parsing errors are ignored here; the listener is not notified.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, this, map, false));
    }

    //首页日志
    private void requestHomePageLog() {
        // LinkedHashMap keeps the parameters in insertion order when the request is built.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("address", adress);
        map.put("userId", SLoginState.getUSER_Rember_S(this));
        map.put("name", SLoginState.getName(this));
        map.put("position", SLoginState.getUSER_Position_S(this));
        map.put("version", CommInfo.getManifestVersionCode(this) + "");
        map.put("phoneVersion", Build.MODEL);

        VolleyRequestNethelper volleyRequestNethelper = new VolleyRequestNethelper(this, Constans.URL_LC + "Hotel/HomePageLog", map);
        volleyRequestNethelper.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                // The log date is stored only after a successful response; a failed request leaves
                // the previous date and nothing retries.
                SLoginState.setLOGDATE(IndexActivity.this, dateNow);
            }

            @Override
            public void onErroResponse(VolleyError erro) {

            }
        });
        // Sent without a progress dialog since it runs in the background after the first location
        // fix.
        volleyRequestNethelper.sendRequestNoDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Switches the page without animation and restyles the bar directly with the same mapping
        // as MyOnPageChangeListener: button one to page 0, two to 1, three to 2.
        switch (v.getId()) {
            case R.id.index_btn_one:
                mPager.setCurrentItem(0, false);
                index_img_one
                        .setImageResource(R.drawable.bottom_bar_icon_me_selected);
                index_txt_one
                        .setTextColor(getResources().getColor(R.color.bluetitle));
                index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_normal);
                index_txt_three.setTextColor(getResources().getColor(R.color.textcol));
                index_img_two.setImageResource(R.drawable.bottom_bar_icon_team_normal);
                index_txt_two.setTextColor(getResources().getColor(R.color.textcol));

                break;

            case R.id.index_btn_two:
                mPager.setCurrentItem(1, false);
                index_img_two
                        .setImageResource(R.drawable.bottom_bar_icon_team_selected);
                index_txt_two.setTextColor(getResources().getColor(R.color.bluetitle));
                index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_normal);
                index_txt_three.setTextColor(getResources().getColor(R.color.textcol));
                index_img_one.setImageResource(R.drawable.bottom_bar_icon_me_normal);
                index_txt_one.setTextColor(getResources().getColor(R.color.textcol));
                break;

            case R.id.index_btn_three:
                mPager.setCurrentItem(2, false);
                index_img_three.setImageResource(R.drawable.bottom_bar_icon_search_selected);
                index_txt_three
                        .setTextColor(getResources().getColor(R.color.bluetitle));
                index_img_two
                        .setImageResource(R.drawable.bottom_bar_icon_team_normal);
                index_img_one
                        .setImageResource(R.drawable.bottom_bar_icon_me_normal);
                index_txt_two.setTextColor(getResources().getColor(R.color.textcol));
                index_txt_one.setTextColor(getResources().getColor(R.color.textcol));
                break;
        }
    }

    /**
     * 返回时先关闭遮罩层
     */
    @Override
    public void onBackPressed() {
        // A showing mask consumes the first back press and only hides itself; the activity stays
        // open.
        if (maskView != null && maskView.isShow()) {
            maskView.setVisibility(View.GONE);
            maskView.setShow(false);
            return;
        } else {
            if (maskView != null) {
                // Dropping the reference makes later mask callbacks in initPageView return early.
                maskView = null;
            }
        }
        super.onBackPressed();
    }


    /**
     * 实现定位监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and does not consume the one-time home-page log.
            if (location == null) {
                return;
            }

            // Only GPS and network fixes update the address; any other location type leaves the
            // previous value in place.
            if (location.getLocType() == BDLocation.TypeGpsLocation) { // GPS定位
                adress = location.getAddrStr(); // 获取详细地址信息
                String code = location.getAdCode();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) { // 网络定位
                adress = location.getAddrStr(); // 获取详细地址信息
                String code = location.getAdCode();

            }

            // 第一次定位成功后 上传用户信息
            if (isFirst) {
                // Cleared before the request so another callback arriving meanwhile cannot send a
                // second log.
                isFirst = false;

                requestHomePageLog();
            }
        }

    }

    /**
     * 获取待审核的数量
     */
    public interface OnGetWaitCheckCountListener {
        /**
         * Receives the count as the raw string from the server response.
         */
        void onGetWaitCheckCount(String waitCount);
    }
}
