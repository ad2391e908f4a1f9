/*
 * Shows the detail lines for one assigned task. The task id comes from the launching intent, a
 * single request fetches the details, and on success they are copied into a list that an adapter
 * displays. The views must be looked up before the request callback uses listView.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.GoodRoomDetaliAdapter;
import com.green.bean.GoodsRoomDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsRoomDetailActivity extends BaseActivity {

    private RelativeLayout backView;
    private TextView titletext;
    private ListView listView;
    private GoodRoomDetaliAdapter adapter;

    /**
     * Read from the intent extra "AssignTaskId" and sent to the service as "assignTaskId". It is
     * null if the extra is absent.
     */
    private String AssignTaskId;

    /**
     * Holds the rows handed to the adapter. Entries are appended on each successful response.
     */
    private List<GoodsRoomDetailBean.Detail> list = new ArrayList<GoodsRoomDetailBean.Detail>();
    private TextView noDatatext;
    private ExpandableListView expandable_listview;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_piece_count);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // The id must be read before requestData, because requestData puts it into the request
        // map.
        AssignTaskId = getIntent().getStringExtra("AssignTaskId");
        requestData();
    }

    @Override
    protected void initPageViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsRoomDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        listView = (ListView) findViewById(R.id.piececountlist);
        titletext = (TextView) findViewById(R.id.title);
        backView = (RelativeLayout) findViewById(R.id.leftBtn);
        titletext.setText("客耗详情");
        noDatatext = (TextView) findViewById(R.id.nodata);

        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
    }

    private void requestData() {
        Map map = new LinkedHashMap();
        map.put("assignTaskId", AssignTaskId);
        // The call runs on an IO thread and delivers on the main thread, so onNext can touch views
        // directly. ProgressSubscriber also receives this activity and the request map.
        RetrofitManager.getInstance().dpmsService.GetDailyUseDetailNew(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<GoodsRoomDetailBean>() {
            @Override
            public void onNext(GoodsRoomDetailBean bean) {
                // A result of "0" marks success. Any other code is passed, with the server
                // message, to the re-login dialog helper.
                if ("0".equals(bean.getResult())) {
                    // Copies each element of the detail array into the list in server order, then
                    // builds a fresh adapter over it.
                    for (int i = 0; i < bean.getResponseData().getDetail().length; i++) {
                        list.add(bean.getResponseData().getDetail()[i]);
                    }
                    adapter = new GoodRoomDetaliAdapter(GoodsRoomDetailActivity.this, list);
                    listView.setAdapter(adapter);
                } else {
                    DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), GoodsRoomDetailActivity.this);
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, this, map));
    }
}
