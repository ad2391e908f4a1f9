/*
 * Searches the user's hotels by name and shows the results in a refresh and load-more list that is
 * rebuilt for each search. Typing in hotel_name toggles the clear icon and debounces requests
 * through mHandler. Two or more characters schedule a delayed search that runs only if no newer
 * keystroke came within totalTime ms. One character empties the list, and an empty field reloads
 * the unfiltered list. request replaces the container's content with a new list view whose adapter
 * and data listener both carry the search text.
 */
package com.green.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.green.adapter.HotelManagementAdapter;
import com.green.bean.HotelListInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelManagementActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private EditText hotel_name;
    private ImageView cancel;
    private FrameLayout fl;

    /**
     * Uses hotel_name, cancel and fl, so initPageView must have run first. The final request("")
     * loads the unfiltered list on entry.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

        hotel_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    cancel.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    cancel.setVisibility(View.GONE);
                }
                // Each such keystroke records its time and queues a message with the text. Earlier
                // queued messages stay in place and are filtered out in handleMessage.
                if (s.length() >= 2) {
                    lastTime = System.currentTimeMillis();
                    Message m = Message.obtain();
                    m.obj = s.toString();
                    m.what = REQUESTDATA;
                    mHandler.sendMessageDelayed(m, totalTime);
                } else if (s.length() == 1) {
                    mHandler.removeMessages(REQUESTDATA);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fl.removeAllViews();
                        }
                    }, 500);
                } else {
                    mHandler.removeMessages(REQUESTDATA);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            request("");
                        }
                    }, 500);
                }
            }
        });
        request("");
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through afterTextChanged with length 0, which schedules
                // the unfiltered reload.
                hotel_name.setText("");
                cancel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initPageView() {

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        fl = (FrameLayout) findViewById(R.id.fl);
        hotel_name = (EditText) findViewById(R.id.hotel_name);
        cancel = (ImageView) findViewById(R.id.cancel);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_hotel_management);
    }


    /**
     * Time of the latest keystroke that left two or more characters. Being static, it is shared by
     * all instances of this activity.
     */
    private static long lastTime = 0;
    private static long currentTime = 0;
    private static final int totalTime = 500;
    /**
     * What code that marks delayed search messages, so they can be told apart and removed
     * together.
     */
    private static final int REQUESTDATA = 0x2d6;

    // Only searches once typing has paused for totalTime
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQUESTDATA) {
                currentTime = System.currentTimeMillis();
                final String keyValue = (String) msg.obj;
                // Skips stale messages. Typing "ab" at 0 ms and "abc" at 300 ms queues messages
                // due at 500 and 800. At 500 only 200 ms have passed since lastTime, so that
                // message is dropped. At 800 the gap is 500, so "abc" is searched.
                if (!(currentTime - lastTime >= totalTime)) {
                    return;
                }
                request(keyValue);
            }
        }
    };

    private void request(String keyValue) {

        fl.removeAllViews();

        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.hotel_data_list, null);
        // Keeps this call's list view, so its responses update it even after a later search has
        // replaced the field.
        final RefreshLoadMorePlusView listView = refreshLoadMorePlusView;
        refreshLoadMorePlusView.setmAdapter(new HotelManagementAdapter(this, keyValue));
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, String state) {
                map.put("userId", SLoginState.getUSER_Rember_S(HotelManagementActivity.this));
                // The search text goes to both the adapter and every page request, so load-more
                // keeps the same filter.
                map.put("keyValue", keyValue + "");

                RetrofitManager.getInstance().dpmsService.GetHotelList(map).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelListInfoBean>() {
                    @Override
                    public void onNext(HotelListInfoBean bean) {
                        if ("0".equals(bean.getResult())) {
                            List<HotelListInfoBean.ResponseDataBean.HotelSearchListBean> list =
                                    bean.getResponseData().getHotelSearchList();
                            // A missing list is treated as empty, so the list view still gets its
                            // refresh or load-more call.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            if (state.equals("refresh")) {
                                listView.refreshOperation(list);
                            } else if (state.equals("loadMore")) {
                                listView.loadMoreOperation(list);
                            }
                        } else {
                            listView.setErrorString(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        listView.setErrorString(responeThrowable.getMessage());
                    }
                }, HotelManagementActivity.this, map, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued search messages and the delayed runnables so that none fire after the
        // page is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

}
