package com.green.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.FeedBackFragmentAdapter;
import com.green.bean.UnHandleCountBean;
import com.green.fragment.FeebBackListDoFragment;
import com.green.fragment.FeebBackListMyFragment;
import com.green.fragment.FeebBackListToDoFragment;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.ChangePxFromDp;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.TableLayoutWidthUtil;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the three feedback tabs and a badge showing how many items are still open, counting both
 * the handling and the under-handle totals.
 */
public class FeedBackListActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout leftBtn;
    private TextView titletv,message;
    private String userId;
    private Map<String, String> unHandleMap;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        leftBtn = findViewById(R.id.leftBtn);
        titletv = findViewById(R.id.title);
        message = findViewById(R.id.message);
        titletv.setText("问题反馈");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        userId = SLoginState.getUSER_Rember_S(this);
        unHandleMap = new HashMap<String, String>();
        // The same map is the request body and is also passed to ProgressSubscriber, so both see
        // the current userId.
        unHandleMap.put("userId",userId);
        TableLayoutWidthUtil.setTabWidth(mTabLayout,50);
        initViewPager();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_feed_back_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge is refreshed after leaving and
        // reopening this page.
        setHandleCount();
    }
    private void setHandleCount(){
        // The badge's existing params are changed in place in onNext below rather than replaced.
        layoutParams = (RelativeLayout.LayoutParams) message.getLayoutParams();
        // 获取待办数量
        RetrofitManager.getInstance().dpmsService.GetUnHandleCount(unHandleMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UnHandleCountBean>(new SubscriberOnNextListener<UnHandleCountBean>() {
                    @Override
                    public void onNext(UnHandleCountBean bean) {
                        // A result of "0" means success; any other result only shows the server
                        // message and leaves the badge as it was.
                        if ("0".equals(bean.getResult())) {
                            // Integer.parseInt throws on a null or non-numeric count, so both
                            // fields must be numeric strings.
                            int count = Integer.parseInt(bean.getResponseData().getHandlingCount()) + Integer.parseInt(bean.getResponseData().getUnderHandleCount());
                            if (count == 0) {
                                message.setVisibility(View.GONE);
                            } else {
                                message.setVisibility(View.VISIBLE);
                            }
                            String num = count + "";
                            // Up to two digits the badge stays 13dp; each extra digit adds 3dp and
                            // moves it 3dp further right. For example, "123" gives 16dp with a
                            // 17dp right margin, and "1234" gives 19dp with a 14dp margin.
                            if (num.length() > 2) {
                                layoutParams.width = ChangePxFromDp.dp2px(FeedBackListActivity.this, (3 * (num.length() - 2)) + 13);
                                layoutParams.height = ChangePxFromDp.dp2px(FeedBackListActivity.this, (3 * (num.length() - 2)) + 13);
                                layoutParams.setMargins(0, ChangePxFromDp.dp2px(FeedBackListActivity.this, 12), ChangePxFromDp.dp2px(FeedBackListActivity.this, 20 - (3 * (num.length() - 2))), 0);
                            } else {
                                layoutParams.width = ChangePxFromDp.dp2px(FeedBackListActivity.this, 13);
                                layoutParams.height = ChangePxFromDp.dp2px(FeedBackListActivity.this, 13);
                            }
                            message.setText(num);
                        } else {
                            DpmsToast.showWithCustomDuration(FeedBackListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        DpmsToast.showWithCustomDuration(FeedBackListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, unHandleMap,false));
    }
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我要反馈");
        titles.add("我的反馈");
        titles.add("我的待办");

        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FeebBackListDoFragment());
        fragments.add(new FeebBackListMyFragment());
        FeebBackListToDoFragment fragment = new FeebBackListToDoFragment();
        // The to-do tab can ask for a recount, so the badge follows changes made inside that tab.
        fragment.setOnGeNumCountListener(new FeebBackListToDoFragment.OnGeNumCountListener() {
            @Override
            public void onGetNumCount() {
                setHandleCount();
            }
        });
        // Fragment order must match the titles list and the page indices used in onPageSelected.
        fragments.add(fragment);
        FeedBackFragmentAdapter adapter = new FeedBackFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each index sends its own analytics event, so reordering the fragments changes
                // which tab an event is counted for.
                switch (i) {
                    case 0:
                        MobclickAgent.onEvent(FeedBackListActivity.this, "KM44");
                        break;
                    case 1:
                        MobclickAgent.onEvent(FeedBackListActivity.this, "KM45");
                        break;
                    case 2:
                        MobclickAgent.onEvent(FeedBackListActivity.this, "KM46");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With three pages, a limit of 2 keeps every tab in memory, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
