/*
 * Lists the employment entries of one hotel, whose code comes from the launching Intent, in a view
 * that supports refresh and load-more. request builds a fresh list view and adapter inside the
 * frame and wires the view's data callback to GetHotelEmployList. Each response either replaces
 * the list or is appended as the next page. Tapping an entry opens RoomBorrowActivity for a
 * result, and when that screen asks for a refresh the whole list is rebuilt. The right title
 * button opens HistoryRecommendActivity for the same hotel.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.adapter.UserWorkAdapter;
import com.green.bean.HotelEmployListBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 用工列表
 */
public class UserWorkActivity extends BaseActivity {
    private TextView title;
    private TextView righttxt;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private FrameLayout fl;
    /**
     * The current list view. It is replaced each time request runs, and the latest one has its
     * loading view cancelled in onDestroy.
     */
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private UserWorkAdapter userWorkAdapter;
 /**
  * Hotel code from the Intent. It is added to every page request and passed on to the history
  * screen.
  */
 private String hotelCode;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_user_work);
    }
    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserWorkActivity.this,HistoryRecommendActivity.class);
                intent.putExtra("hotelCode",hotelCode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(R.id.righttxt);
        title.setText("用工列表");
        righttxt.setText("历史点评");
        righttxt.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        fl = (FrameLayout) findViewById(R.id.fl);
        Intent intent = getIntent();
        hotelCode = intent.getStringExtra("hotelCode");
        // The first load starts as soon as the views are bound, which is why hotelCode is read
        // just before this call.
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // 517 is the request code used when opening an entry, so this handles results from
            // RoomBorrowActivity. The list reloads only if that screen returned RESULT_OK with
            // isRefresh set to true.
            if(requestCode==517){
                boolean isRefresh = data.getBooleanExtra("isRefresh",false);
                if(isRefresh){
                    request();
                }
            }
        }
    }

    private void request(){
        // Drops the old list view before inflating a new one with a new adapter, so a reload
        // starts from an empty list instead of reusing the old view.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_work_list, null);
        userWorkAdapter= new UserWorkAdapter(this);
        userWorkAdapter.setOnMyDataListener(new UserWorkAdapter.OnMyDataListener() {
            @Override
            public void myData(String OrderNo) {
                Intent intent = new Intent(UserWorkActivity.this,RoomBorrowActivity.class);
                intent.putExtra("OrderNo",OrderNo);
                startActivityForResult(intent,517);
            }
        });
        refreshLoadMorePlusView.setmAdapter(userWorkAdapter);
        fl.addView(refreshLoadMorePlusView);
        // This final local lets the callback update the list view that this request created, even
        // after a later request replaces the field.
        final RefreshLoadMorePlusView listView = refreshLoadMorePlusView;
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map params, final String state) {
                // The list view supplies the paging parameters; only the hotel code is added here.
                params.put("hotelCode", hotelCode);
                RetrofitManager.getInstance().dpmsService.GetHotelEmployList(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelEmployListBean>() {
                    @Override
                    public void onNext(HotelEmployListBean response) {
                        if ("0".equals(response.getResult())) {
                            List<HotelEmployListBean.ResponseDataBean.EmploysBean> employs = response.getResponseData().getEmploys();
                            // state is the mode named by the list view: "refresh" replaces the
                            // entries and "loadMore" appends them. Any other value leaves the list
                            // unchanged.
                            if (state.equals("refresh")) {
                                listView.refreshOperation(employs);
                            } else if (state.equals("loadMore")) {
                                listView.loadMoreOperation(employs);
                            }
                        } else {
                            // A result other than "0", like a failure, is shown inside the list as
                            // its error text.
                            listView.setErrorString(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        listView.setErrorString(e.getMessage());
                    }
                }, UserWorkActivity.this, params, false));

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null only if request never ran; otherwise the latest list's loading view
        // is cancelled.
        if (refreshLoadMorePlusView!=null){
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
