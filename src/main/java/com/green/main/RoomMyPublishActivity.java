/*
 * Lists the signed-in user's publications in a pull-to-refresh, load-more list and lets the user
 * open the publishing screen. Each call to request rebuilds the list view and its adapter inside
 * the frame. The view then asks for pages through its data listener, which adds the stored user id
 * and fetches from the service. Coming back from the publishing screen with the isRefresh flag set
 * rebuilds the list. initPageView must run before initPageViewListener, because the click handlers
 * attach to buttons looked up there.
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
import com.green.adapter.RoomMyPublishAdapter;
import com.green.bean.MyPublishBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @描述 我的发布
 */
public class RoomMyPublishActivity extends BaseActivity {
    private TextView title;
    private TextView righttxt;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private FrameLayout fl;
    /**
     * Replaced, along with the list view, on every request call, so it never holds rows from an
     * earlier list.
     */
    private RoomMyPublishAdapter roomMyPublishAdapter;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_my_publish);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Request code 515 links this launch to the matching case in onActivityResult, so the two
        // values must stay equal.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomMyPublishActivity.this, RoomInfoPublishActivity.class);
                startActivityForResult(intent, 515);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(R.id.righttxt);

        title.setText("我的发布");
        righttxt.setText("发布");
        righttxt.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        fl = (FrameLayout) findViewById(R.id.fl);

        // Loads the first list as soon as the frame is found; request needs fl to be non-null.
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results for other request codes, leave the current list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 515:
                    if (data.getBooleanExtra("isRefresh", false)) {
                        request();
                    }
                    break;
            }
        }
    }

    private void request() {
        // Removing the old list first keeps exactly one list in the frame, so a reload starts from
        // an empty list instead of stacking a second view.
        fl.removeAllViews();
        // Inflated with no parent, so it is attached by the addView call below rather than by the
        // inflater.
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_publish_list, null);
        roomMyPublishAdapter = new RoomMyPublishAdapter(this, refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(roomMyPublishAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map map, final String state) {
                // The list view supplies the map for each page; the user id is added here so every
                // page request carries it.
                String s = SLoginState.getUSER_Rember_S(RoomMyPublishActivity.this);
                map.put("userId", s);

                RetrofitManager.getInstance().dpmsService.GetMyPublish(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MyPublishBean>() {
                            @Override
                            public void onNext(MyPublishBean myPublishBean) {
                                // Result "0" marks success; any other result shows the server
                                // message inside the list instead of in a dialog.
                                if ("0".equals(myPublishBean.getResult())) {
                                    List<MyPublishBean.ResponseDataBean.PublishInfosBean> list = myPublishBean.getResponseData().getPublishInfos();
                                    // "refresh" replaces the rows and "loadMore" appends them; any
                                    // other state drops the data.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(list);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(list);
                                    }
                                } else {
                                    refreshLoadMorePlusView.setErrorString(myPublishBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, RoomMyPublishActivity.this, map, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when request never ran, so the loading view is cancelled only if one was created.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
