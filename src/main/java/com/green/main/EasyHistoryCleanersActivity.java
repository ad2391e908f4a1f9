/*
 * Lists the hotel's staff with room assignments for one day, and opens one person's details on
 * tap. The day comes from the Date intent extra and the hotel from the login state. requestData
 * fetches the assignment info and rebuilds the adapter over the shared list, and the item click
 * then reads that list by position. A broadcast with action.EasyRoomRefresh triggers a new fetch;
 * its receiver is registered in onCreate and removed in onDestroy.
 */
package com.green.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.EasyHistoryCleanersAdapter;
import com.green.bean.EasyHistoryCleanersBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyHistoryCleanersActivity extends BaseActivity {
    private ListView listView;
    private EasyHistoryCleanersAdapter adapter;
    private String Date;
    private TextView titletext;
    private RelativeLayout backView;
    private TextView noDatatext;
    private String UserId;
    /**
     * Shared by the adapter and the item click. requestData refills it in place, so click
     * positions match the displayed rows.
     */
    private List<EasyHistoryCleanersBean.AssignInfo> list = new ArrayList<>();

    private void requestData(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(EasyHistoryCleanersActivity.this));
        map.put("dateTime", Date);
        RetrofitManager.getInstance().dpmsService
                .GetHotelRoomAssignInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EasyHistoryCleanersBean>() {
                    @Override
                    public void onNext(EasyHistoryCleanersBean result) {
                        if ("0".equals(result.getResult())) {
                            // Cleared before refilling so that a repeat fetch, for example after a
                            // refresh broadcast, does not double the rows. Example: 3 assignments
                            // on the first load and 4 after a refresh leave 4 rows, not 7.
                            list.clear();
                            for (int i=0;i<result.getResponseData().getAssignInfo().length;i++){
                                list.add(result.getResponseData().getAssignInfo()[i]);
                            }

                            // A new adapter is set on every success instead of notifying the old
                            // one.
                            adapter = new EasyHistoryCleanersAdapter(EasyHistoryCleanersActivity.this,list);
                            listView.setAdapter(adapter);
                        } else {
                            // A non-zero code goes to DialogUtils.showLoginAgainDialog, and the
                            // list keeps its previous rows.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), EasyHistoryCleanersActivity.this);
                        }
                    }

                    // Errors are ignored, so the last loaded list stays on screen.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                }, EasyHistoryCleanersActivity.this,map));
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        // Date stays null if the extra is missing, and requestData sends it as it is.
        if (getIntent()!=null){
            Date = getIntent().getStringExtra("Date");
        }
        requestData();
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
                Intent intent = new Intent(EasyHistoryCleanersActivity.this,EasyHistoryDetailsActivity.class);
                intent.putExtra("Date",Date);
                // Passes the same day and the tapped row's userId to the details screen.
                intent.putExtra("userId",list.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPageView() {
        listView = findViewById(R.id.piececountlist);
        titletext = findViewById(R.id.title);
        backView = findViewById(R.id.leftBtn);
        titletext.setText("人员列表");
        noDatatext = findViewById(R.id.nodata);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_piece_count);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.EasyRoomRefresh")) {
                requestData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.EasyRoomRefresh");
        // Stays registered for the activity's whole life, so a matching broadcast reloads the list
        // even while the screen is in the background. onDestroy removes it.
        registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
