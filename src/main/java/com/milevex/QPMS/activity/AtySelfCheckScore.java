/*
 * Shows a three-tab self-check screen for one hotel. It parses the hotel JSON passed in the intent
 * and asks the server to start a self-check for the logged-in user and that hotel. The tabs are
 * built only after that response arrives, and each fragment gets the returned project id. The
 * selected tab index is kept in currentPosition. That index sets the title bar's right-button
 * label and decides what a click on it does: on tab 1 it saves the staffing input, on tab 2 it
 * opens the appearance detail screen.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.bean.StaffOrganizeCheckBean;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.milevex.QPMS.adapter.FixPagerAdapter;
import com.milevex.QPMS.bean.CheckItemResponseModel;
import com.milevex.QPMS.bean.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AtySelfCheckScore extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout leftBtn;
    private TextView righttxt;
    private TextView title;
    private RelativeLayout rightBtn;

    private FixPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles. Their order must match the order in which init adds the fragments, because
     * FixPagerAdapter receives both, and the tab and click handlers compare raw indices 0, 1 and
     * 2.
     */
    private String[] titles = {"质检评分*", "人员编制", "员工仪容仪表"};
    private String hotelInfo;
    private String projectID;
    private static final int TYPE_INSERT = 1;
    private static final int TYPE_UPDATE = 2;
    private String userType;
    /**
     * Kept as a field because the save action on tab 1 reads its input data. It is null until init
     * runs after the first request succeeds.
     */
    private FgStaffEstablish mFgStaffEstablish;
    private DZSelfCheckGetHotelListResponseModel.ResponseContentBean hotel;
    /**
     * Index of the tab last reported by the tab listener. It starts at 0, the score tab, and
     * changes only when the user selects a tab.
     */
    private int currentPosition;
    /**
     * The InitialSelfCheck response. It is null until the response arrives, and the tab-2 action
     * checks it before launching.
     */
    private CheckItemResponseModel mCheckItemResponseModel;

    /**
     * Starts this screen. hotelInfo must be the JSON form of the hotel bean, because process
     * parses it with Gson and reads the hotel code and name from it.
     */
    public static void actionStart(Context context, String hotelInfo, String userType) {
        Intent intent = new Intent(context, AtySelfCheckScore.class);
        intent.putExtra("hotelInfo", hotelInfo);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        hotelInfo = getIntent().getStringExtra("hotelInfo");
        userType = getIntent().getStringExtra("userType");
        hotel = new Gson().fromJson(hotelInfo, DZSelfCheckGetHotelListResponseModel.ResponseContentBean.class);

        // LinkedHashMap keeps the parameters in the order they are put. Paging asks for page 0
        // with up to 9999 rows.
        Map map = new LinkedHashMap();
        String name = SLoginState.getName(AtySelfCheckScore.this);
        String hotelCode = hotel.getHotelCode();
        map.put("UserId", LoginState.getUSER_UserId(AtySelfCheckScore.this));
        map.put("TrueName", name);
        map.put("UserType", userType);
        map.put("HotelCode", hotelCode);
        map.put("PageIndex", "0");
        map.put("PageSize", "9999");
        // The call runs on the io scheduler and its callbacks arrive on the main thread, so onNext
        // can touch views directly. ProgressSubscriber also receives the activity and the
        // parameter map.
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
                .InitialSelfCheck(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CheckItemResponseModel>() {

                    @Override
                    public void onNext(CheckItemResponseModel bean) {
                        mCheckItemResponseModel = bean;
                        projectID = bean.getProjectId();
                        // The tabs are built only here, so the pager stays empty until the server
                        // answers. init appends to the fragments list rather than replacing it, so
                        // it must run only once.
                        init();

                    }

                    // On failure the user is told to retry, and the screen stays without tabs.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort("网络异常,请重试");
                    }
                }, AtySelfCheckScore.this, map));
    }

    @Override
    protected void initPageView() {
        // Looks up the shared title-bar views. The right button gets its label and visibility only
        // when a tab is selected.
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(R.id.righttxt);

        title.setText("酒店自查报告");
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_self_check_score);

    }

    @Override
    public void onClick(View v) {
        // The left button closes the screen. The right button's action depends on currentPosition,
        // and on tab 0 a click does nothing, which matches the button being hidden there.
        switch (v.getId()) {
            case R.id.leftBtn:
                AtySelfCheckScore.this.finish();
                break;
            case R.id.rightBtn:
                if(currentPosition==1){
                    // The keyboard is closed before the staffing fragment's input is read and
                    // sent.
                    hideSoftInputFromWindow();
                    saveInfo(mFgStaffEstablish.getInputData());
                }
                if(currentPosition==2){
                    // The detail screen opens only after the init response has arrived with a
                    // result code. It receives the project id, isSelfCheck true, Type 1 and the
                    // hotel name.
                    if(mCheckItemResponseModel!=null&&mCheckItemResponseModel.getResultCode()!=null){
                        Intent intent = new Intent(AtySelfCheckScore.this, StaffAppearanceDetailActivity.class);
                        intent.putExtra("ProjectID",mCheckItemResponseModel.getProjectId());
                        intent.putExtra("isSelfCheck",true);
                        intent.putExtra("Type",1);
                        intent.putExtra("hotelName",hotel.getHotelName());
                        startActivity(intent);
                    }

                }
                break;
        }
    }

    /**
     * Serialises the staffing rows into one JSON string under taskResults, logs it and posts it.
     * Result code "1" means saved; any other code and any transport error show the same retry
     * toast.
     */
    private void saveInfo(List<StaffOrganizeCheckBean.ResponseContentBean> inputData) {
        Map<String, String> map = new HashMap<>();
        String toJson = new Gson().toJson(inputData);
        Log.e("MyTag", toJson);
        map.put("taskResults", toJson);

        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
                .SaveSelfCheckStaffingInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean bean) {
                        if ("1".equals(bean.getResultCode())) {
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort("网络异常,请重试");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort("网络异常,请重试");
                    }
                }, AtySelfCheckScore.this, map, false));
    }

    /**
     * Creates the three fragments with the hotel JSON and project id; the score fragment also gets
     * the user type. It adds them to the pager and tab strip in title order, then registers the
     * listener that tracks the selection.
     */
    private void init() {
        FgScore fgScore = FgScore.newInstance(hotelInfo, projectID, userType);
        mFgStaffEstablish = FgStaffEstablish.newInstance(hotelInfo, projectID);
        FgStaffAppearence fgStaffAppearence = FgStaffAppearence.newInstance(hotelInfo, projectID);

        fragments.add(fgScore);
        fragments.add(mFgStaffEstablish);
        fragments.add(fgStaffAppearence);

        adapter = new FixPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // This listener is added after setupWithViewPager, so only later user selections reach it.
        // The right button is hidden on tab 0, reads "保存" (save) on tab 1 and "新增" (add) on tab 2.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                currentPosition = index;
                if (index == 0) {
                    rightBtn.setVisibility(View.GONE);
                    righttxt.setVisibility(View.GONE);
                }
                if (index == 1) {
                    rightBtn.setVisibility(View.VISIBLE);
                    righttxt.setVisibility(View.VISIBLE);
                    righttxt.setText("保存");
                }
                if (index == 2) {
                    rightBtn.setVisibility(View.VISIBLE);
                    righttxt.setVisibility(View.VISIBLE);
                    righttxt.setText("新增");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token. peekDecorView returns null when
     * no decor view exists yet, and then nothing is done.
     */
    protected void hideSoftInputFromWindow() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
