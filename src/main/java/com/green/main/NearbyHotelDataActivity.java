/*
 * Shows a hotel price report and, on demand, the activities around the hotel for one day. process
 * sends a JSON body with a hotel code, a millisecond timestamp and a date to GetNearByHotelInfos
 * at Constans.URL_LC_NEARBY. On success the hotel title fills tv_hotel_name, the whole data object
 * feeds the vertical left list, and its daily prices feed the horizontal right list. Tapping a day
 * in the right list adds a fragment with that day's activities in rl_fragment and changes the page
 * title. The title text doubles as screen state: the back button finishes only when the report
 * title is showing; otherwise it removes the fragment and restores the title.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.adapter.NearbyHotelDataLeftAdapter;
import com.green.adapter.NearbyHotelDataRightAdapter;
import com.green.bean.NearbyHotelDataBean;
import com.green.common.Constans;
import com.green.fragment.NearbyHotelActFragment;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NearbyHotelDataActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title, tv_hotel_name;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private NearbyHotelDataLeftAdapter mNearbyHotelDataLeftAdapter;
    private NearbyHotelDataRightAdapter mNearbyHotelDataRightAdapter;
    /**
     * Most recently added activities fragment; the back button removes this instance, and each day
     * tap replaces it.
     */
    private NearbyHotelActFragment mNearbyHotelActFragment;
    public FragmentManager mSupportFragmentManager;

    @Override
    protected void process(Bundle savedInstanceState) {
        // All three values are fixed here except vTime, which is the current time in milliseconds
        // as a string.
        Map map = new HashMap<>();
        map.put("hotelCode", "021001");
        map.put("vTime", System.currentTimeMillis() + "");
        map.put("date", "2021-01-13");
        String json = new Gson().toJson(map);
        // Gson turns the map into a JSON object, which is sent as the raw request body rather than
        // as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RetrofitManager.getInstance(Constans.URL_LC_NEARBY).dpmsService.GetNearByHotelInfos(
                body
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NearbyHotelDataBean>() {
                    @Override
                    public void onNext(final NearbyHotelDataBean nearbyHotelDataBean) {
                        // Code 0 marks success, but a null data object is still rejected with a
                        // toast before any view is touched.
                        if (nearbyHotelDataBean.getCode() == 0) {
                            if (nearbyHotelDataBean.getData() == null) {
                                ToastUtils.showShort("内容解析有误");
                                return;
                            }
                            tv_hotel_name.setText(nearbyHotelDataBean.getData().getTitle());
                            mNearbyHotelDataLeftAdapter = new NearbyHotelDataLeftAdapter(NearbyHotelDataActivity.this, nearbyHotelDataBean.getData());
                            rv_left.setAdapter(mNearbyHotelDataLeftAdapter);
                            mNearbyHotelDataRightAdapter = new NearbyHotelDataRightAdapter(NearbyHotelDataActivity.this
                                    , nearbyHotelDataBean.getData().getDailyPrices(), new NearbyHotelDataRightAdapter.ActionOnClicker() {
                                @Override
                                public void onClick(int position) {
                                    mNearbyHotelActFragment = new NearbyHotelActFragment();
                                    mNearbyHotelActFragment.setTitle("周边酒店价格报告");
                                    title.setText("周边酒店活动");
                                    Bundle bundle = new Bundle();
                                    // The heading joins the day's date, a fixed phrase and the
                                    // activity count in full-width brackets, so a day with 3
                                    // activities ends in （3）.
                                    bundle.putString("actionTitle", nearbyHotelDataBean.getData().getDailyPrices().get(position).getDate() + " 本店5公里内活动（" + nearbyHotelDataBean.getData().getDailyPrices().get(position).getActCount() + "）");
                                    // The activities list is passed as a Serializable, so the cast
                                    // only succeeds if the list from getActivities implements that
                                    // interface.
                                    bundle.putSerializable("fragData", (Serializable) nearbyHotelDataBean.getData().getDailyPrices().get(position).getActivities());
                                    mNearbyHotelActFragment.setArguments(bundle);
                                    mSupportFragmentManager = getSupportFragmentManager();
                                    // add is used rather than replace, so each tap puts another
                                    // fragment in rl_fragment while mNearbyHotelActFragment holds
                                    // only the newest.
                                    mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mNearbyHotelActFragment, "NearbyHotelActFragment").commit();
                                }

                            });
                            rv_right.setAdapter(mNearbyHotelDataRightAdapter);
                        } else {
                            ToastUtils.showShort(nearbyHotelDataBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, NearbyHotelDataActivity.this, true));

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        title.setText("周边酒店价格报告");
        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        // Vertical scrolling of the right list is turned off and its orientation set to
        // horizontal, so the days scroll sideways only.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_right.setLayoutManager(layoutManager);

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_nearby_hotel_data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Comparing against the report title is how the code tells whether an activities
                // fragment is showing.
                if (title.getText().toString().equals("周边酒店价格报告")) {
                    finish();
                } else {
                    // The title is reset along with the removal, so the next back press takes the
                    // finish branch.
                    title.setText("周边酒店价格报告");
                    mSupportFragmentManager = getSupportFragmentManager();
                    mSupportFragmentManager.beginTransaction().remove(mNearbyHotelActFragment).commit();
                }
                break;
            default:
                break;
        }
    }
}
