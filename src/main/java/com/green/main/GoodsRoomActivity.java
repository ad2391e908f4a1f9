/*
 * Shows one cleaner's consumption for one date. process reads the user id and the date from the
 * intent and fires two independent requests with the same parameters. requestTotal writes a
 * one-line summary and the title; requestRooms fills the room list. Tapping a room opens
 * GoodsRoomDetailActivity with that room's task id. The two replies can arrive in either order,
 * because each one updates only its own views.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.GoodRoomAdapter;
import com.green.bean.GoodsCountBean;
import com.green.bean.GoodsRoomBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一名保洁员某一天的客耗: 上方为各物品合计(GetDailyUseDetail), 下方为打扫过的房间(GetDailyUseRoomInfo),
 * 点房间进入 GoodsRoomDetailActivity。
 */
public class GoodsRoomActivity extends BaseActivity {

    private RelativeLayout backView;
    private TextView titletext;
    private TextView totalText;
    private TextView noDatatext;
    private ListView listView;
    private GoodRoomAdapter adapter;

    private String userId;
    private String dateNowStr;
    /**
     * This is the same list object given to GoodRoomAdapter; requestRooms clears and refills it in
     * place, so ListView positions index into it.
     */
    private List<GoodsRoomBean.RoomInfo> list = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_goods_room);
    }

    @Override
    protected void initPageView() {
        backView = (RelativeLayout) findViewById(R.id.leftBtn);
        titletext = (TextView) findViewById(R.id.title);
        titletext.setText("房间客耗");
        totalText = (TextView) findViewById(R.id.goods_total);
        noDatatext = (TextView) findViewById(R.id.nodata);
        listView = (ListView) findViewById(R.id.goodsroomlist);
        adapter = new GoodRoomAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initPageViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GoodsRoomActivity.this, GoodsRoomDetailActivity.class);
                intent.putExtra("AssignTaskId", list.get(position).getAssignTaskId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Both extras come from the caller; if either is missing, its value is null and is put
        // into the parameter map as null.
        userId = getIntent().getStringExtra("UserId");
        dateNowStr = getIntent().getStringExtra("dateNowStr");
        // The two calls do not wait for each other; each builds its own map through params().
        requestTotal();
        requestRooms();
    }

    /**
     * A new map is built on each call, so the two requests never share or change each other's
     * parameters; LinkedHashMap keeps the keys in insertion order.
     */
    private Map<String, String> params() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("userId", userId);
        map.put("dateTime", dateNowStr);
        return map;
    }

    private void requestTotal() {
        Map<String, String> map = params();
        RetrofitManager.getInstance().dpmsService
                .GetDailyUseDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<GoodsCountBean>() {
                    @Override
                    public void onNext(GoodsCountBean bean) {
                        if ("0".equals(bean.getResult())) {
                            StringBuilder total = new StringBuilder();
                            if (bean.getResponseData() != null) {
                                for (GoodsCountBean.DailyUse dailyUse : bean.getResponseData().getDailyUse()) {
                                    // The title takes each user's name in turn, so with several
                                    // entries the last one is shown; with no entries the title
                                    // stays "房间客耗".
                                    titletext.setText(dailyUse.getUserName() + "的客耗");
                                    for (GoodsCountBean.DailyUseCount count : dailyUse.getDailyUseCount()) {
                                        // Items are joined with two spaces; for example, soap
                                        // count 2 and towel count 1 give "soap×2  towel×1".
                                        if (total.length() > 0) {
                                            total.append("  ");
                                        }
                                        total.append(count.getDailyUseName()).append("×").append(count.getDailyUseCount());
                                    }
                                }
                            }
                            // An empty summary, from missing responseData or no counts, is shown
                            // as "无" after the date.
                            totalText.setText(dateNowStr + " 合计: " + (total.length() > 0 ? total : "无"));
                        } else {
                            // A non-"0" result goes to DialogUtils.showLoginAgainDialog with its
                            // code and message, and the summary text is left unchanged.
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), GoodsRoomActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(GoodsRoomActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map));
    }

    private void requestRooms() {
        Map<String, String> map = params();
        RetrofitManager.getInstance().dpmsService
                .GetDailyUseRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<GoodsRoomBean>() {
                    @Override
                    public void onNext(GoodsRoomBean bean) {
                        if ("0".equals(bean.getResult())) {
                            // The old rows are dropped only on a successful reply; a failed reply
                            // keeps the previous list.
                            list.clear();
                            if (bean.getResponseData() != null) {
                                for (GoodsRoomBean.RoomInfo roomInfo : bean.getResponseData().getRoomInfo()) {
                                    list.add(roomInfo);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // An empty room list shows the no-data text; otherwise that text is
                            // hidden.
                            if (list.size() > 0) {
                                noDatatext.setVisibility(View.GONE);
                            } else {
                                noDatatext.setVisibility(View.VISIBLE);
                                noDatatext.setText("暂无数据");
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), GoodsRoomActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A network failure in either request shows a toast and leaves that
                        // request's views unchanged.
                        DpmsToast.showWithCustomDuration(GoodsRoomActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map));
    }
}
