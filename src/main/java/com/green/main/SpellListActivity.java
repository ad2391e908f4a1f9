/*
 * Shows the paged spell-order list for the orderNo received in the launching intent. On every
 * onResume, request replaces the content of the frame with a newly inflated
 * RefreshLoadMorePlusView and adapter. When the view asks for data, the activity adds orderNo to
 * the view's query map and calls GetSpellList. It then hands the result list to the refresh or
 * load-more path, or shows the error text. Leaving by the back button or the left button reports
 * isRefresh=true to the caller when havaUpdate is set.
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
import com.green.adapter.SpellListAdapter;
import com.green.bean.SpellListBean;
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
 * 拼单列表
 */
public class SpellListActivity  extends BaseActivity {
    private TextView title;
    private RelativeLayout leftBtn,rightBtn;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private SpellListAdapter spellListAdapter;
    private String orderNo;
    /**
     * When true, both exit paths return RESULT_OK with "isRefresh" set to true.
     */
    private boolean havaUpdate =false;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_my_publish);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("拼单");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);
        fl = (FrameLayout) findViewById(R.id.fl);
        // Read once here and added to every list query.
        orderNo =  getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as onBackPressed.
                if (havaUpdate) {
                    Intent intent = new Intent();
                    intent.putExtra("isRefresh", true);
                    setResult(RESULT_OK, intent);
                    SpellListActivity.this.finish();
                } else {
                    SpellListActivity.this.finish();
                }
            }
        });
    }
    /**
     * ---------------------------------上拉下拉列表初始化--------------------------
     */
    private void request() {
        // Called from onResume, so each return to this screen drops the old list view and loads
        // from scratch.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_publish_list, null);
        spellListAdapter = new SpellListAdapter(SpellListActivity.this, refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(spellListAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {

                // The query map comes from the list view, and orderNo is added to it before each
                // call.
                map.put("orderNo",orderNo);
                RetrofitManager.getInstance().dpmsService.GetSpellList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<SpellListBean>(new SubscriberOnNextListener<SpellListBean>() {

                            @Override
                            public void onNext(SpellListBean responesatus) {
                                if ("0".equals(responesatus.getResult())) {
                                    List<SpellListBean.ResponseDataBean.SpellListsBean> spellListsbeans = responesatus.getResponseData().getSpellLists();
                                    // The state string passed by the view chooses between
                                    // refreshOperation and loadMoreOperation. Any other value
                                    // drops the returned list.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(spellListsbeans);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(spellListsbeans);
                                    }


                                } else {
                                    // A non-"0" result shows the server message inside the list
                                    // view instead of data.
                                    refreshLoadMorePlusView.setErrorString(responesatus.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }

                        }, SpellListActivity.this, map, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the screen is destroyed before its first onResume.
        if (refreshLoadMorePlusView != null) {

            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 521) {
            data.getBooleanExtra("isRefresh", false);
        }

    }
    @Override
    public void onBackPressed() {
        // When nothing changed, the default back behaviour finishes without setting a result.
        if (havaUpdate) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
            SpellListActivity.this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here refreshes the list after returning from any other screen.
        request();
    }
}
