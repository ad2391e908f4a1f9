/*
 * Shows a refreshable, pageable list of nearby hotels. initPageView finds the views and calls
 * request, which inflates a fresh list view into the frame and registers a data callback on it.
 * Every refresh or load-more from that view first asks LocationUtil for the device position, then
 * adds the coordinates and a fixed distance to the paging parameters and calls GetNearbyHotels
 * through Retrofit and RxJava. The hotels go back to the list view as a refresh or as an append,
 * depending on the state string it passed. Coming back from another screen with request code 5151
 * and isRefresh set rebuilds the list the same way.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.NearbyHotelAdapter;
import com.green.bean.RoomNearbyHotelBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.LocationUtil;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NearbyHotelActivity extends BaseActivity {

    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private RelativeLayout leftBtn;
    private TextView title;
    private NearbyHotelAdapter nearbyHotelAdapter;
    /**
     * Last coordinates reported by LocationUtil; overwritten on each successful fix and only read
     * to fill the request parameters.
     */
    private double mLatitude;
    private double mLongitude;

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * leftBtn is looked up in initPageView, so this method relies on that having run first, or
     * setOnClickListener hits a null field.
     */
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
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("附近酒店");

        leftBtn = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
        fl=(FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);
        // Builds the list right away, so the first load goes through the same path as a later
        // rebuild.
        request();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying both RESULT_OK and request code 5151 count; data is read without a
        // null check, so such a result must come with an Intent.
        if(resultCode == RESULT_OK && requestCode == 5151){
            boolean isRefresh = data.getBooleanExtra("isRefresh",false);
            if(isRefresh){
                request();
            }
        }
    }

    private void request() {

        // Clearing the frame first means each call replaces the previous list view and adapter
        // instead of stacking a second one on top.
        fl.removeAllViews();
        refreshLoadMorePlusView= (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.room_publish_list,null);
        nearbyHotelAdapter = new NearbyHotelAdapter(this);
        refreshLoadMorePlusView.setmAdapter(nearbyHotelAdapter);
        fl.addView(refreshLoadMorePlusView);

        // The map and state come from the list view; state is "refresh" or "loadMore", and a
        // response for any other value is dropped below.
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map param, final String state) {

                LocationUtil.OnGetLatLongListener listener=new LocationUtil.OnGetLatLongListener() {
                    @Override
                    public void onGetLatLong(double longitude, double latitude, boolean isSuccess) {
                        // On a failed fix no request is made, and the loading view shows a failure
                        // text instead.
                        if(!isSuccess){
                            refreshLoadMorePlusView.getLoadingUtil().setText("定位失败");
                            return;
                        }
                        mLongitude=longitude;
                        mLatitude=latitude;

                        // Coordinates are sent as decimal strings built by concatenation, so 31.2
                        // becomes "31.2"; the distance is always "15".
                        param.put("longitude",mLongitude+"");
                        param.put("latitude",mLatitude+"");
                        param.put("distance","15");
                        RetrofitManager.getInstance().dpmsService.GetNearbyHotels(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<RoomNearbyHotelBean>(new SubscriberOnNextListener<RoomNearbyHotelBean>() {
                                    @Override
                                    public void onNext(RoomNearbyHotelBean roomNearbyHotelBean) {
                                        // Result "0" marks success; any other result shows the
                                        // server message through setErrorString.
                                        if("0".equals(roomNearbyHotelBean.getResult())) {
                                            final List<RoomNearbyHotelBean.ResponseDataBean.HotelsBean> hotels = roomNearbyHotelBean.getResponseData().getHotels();
                                            if(state.equals("refresh")){
                                                refreshLoadMorePlusView.refreshOperation(hotels);
                                            }else if(state.equals("loadMore")){
                                                refreshLoadMorePlusView.loadMoreOperation(hotels);
                                            }
                                        }else{
                                            refreshLoadMorePlusView.setErrorString(roomNearbyHotelBean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        refreshLoadMorePlusView.setErrorString(e.getMessage());
                                    }
                                }, NearbyHotelActivity.this, param, false));




                    }
                };
                // Registers the callback with LocationUtil, which calls onGetLatLong once it has a
                // position or has failed.
                LocationUtil.setOnGetLatLongListener(listener,NearbyHotelActivity.this,false,true,NearbyHotelActivity.this);



            }
        });
    }


    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_nearby_hotel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view exists only after request has run; the null check covers a destroy before
        // that.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }

    }
}
