/*
 * Shows the current user's sales daily entries for today. The user can open an entry for editing,
 * delete one with a long press, start a new entry of one of seven kinds from an icon grid, and
 * submit the whole day. GetSalesDailyOfAPersonOneDay fills salesDailyInfoLists and the IsSubmit
 * flag from the server, and the grid, list and submit handlers all read that shared state. Every
 * child screen is started with request code 0, and a RESULT_OK return reloads the list, as does a
 * successful delete. A successful submit sets IsSubmit to "1" locally and hides the submit button.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.DailyAdapter;
import com.green.adapter.DailyAddGridAdapter;
import com.green.bean.CommBean;
import com.green.bean.DailyNewBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.MyGridView;
import com.green.widget.MyListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日日报
 *
 */
public class DailyAddNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView title, righttext;
    private RelativeLayout leftBtn, rightBtn;
    private MyGridView gridview;
    private DailyAddGridAdapter gridAdapter;
    /**
     * Drawable ids for the grid icons; their order fixes the positions 0 to 6 that the grid click
     * switch maps to child screens.
     */
    private ArrayList<Integer> dataList = new ArrayList<>();
    private MyListView daily_listview;
    /**
     * Entries shown in the daily list; the adapter is built on this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<DailyNewBean.SalesDailyInfo> salesDailyInfoLists = new ArrayList<>();
    private DailyAdapter dailyAdapter;
    /**
     * Submission flag from the server, where "0" keeps the submit button visible; it stays null
     * until a response with at least one entry arrives and is forwarded to child screens as the
     * "IsSubmit" extra.
     */
    private String IsSubmit;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads today's entries once when the page starts; later reloads come from
        // onActivityResult and delSalesDaily.
        GetSalesDailyOfAPersonOneDay();
    }

    private void GetSalesDailyOfAPersonOneDay() {
        Map<String, String> params = new HashMap<>();
        // No date is sent, only the stored user id.
        params.put("userId", SLoginState.getUSER_Rember_S(DailyAddNewActivity.this));
        RetrofitManager.getInstance().dpmsService
                .GetSalesDailyAllToday(params)
                .subscribeOn(Schedulers.io())               //在子线程运行
                .observeOn(AndroidSchedulers.mainThread())  //回调在主线程
                .subscribe(new ProgressSubscriber<DailyNewBean>(new SubscriberOnNextListener<DailyNewBean>() {
                    @Override
                    public void onNext(DailyNewBean dailyNewBean) {
                        // A result of "0" is the success case; any other result only shows the
                        // server message and leaves the current list as it was.
                        if ("0".equals(dailyNewBean.getResult())) {
                            // Cleared before the size check so an empty response also empties the
                            // visible list, for example after deleting the last entry.
                            salesDailyInfoLists.clear();
                            if (dailyNewBean.getResponseData().getSalesDailyInfo() != null
                                    && dailyNewBean.getResponseData().getSalesDailyInfo().size() > 0) {
                                // IsSubmit is only updated when the response holds entries, so an
                                // empty day keeps whatever value it had before.
                                IsSubmit = dailyNewBean.getResponseData().getIsSubmit();
                                if ("0".equals(IsSubmit)) {
                                    rightBtn.setVisibility(View.VISIBLE);
                                } else {
                                    rightBtn.setVisibility(View.GONE);
                                    // Removing the long-press listener stops entries of a
                                    // submitted day from being deleted.
                                    daily_listview.setOnItemLongClickListener(null);
                                }

                                for (int i = 0; i < dailyNewBean.getResponseData().getSalesDailyInfo().size(); i++) {
                                    salesDailyInfoLists.add(dailyNewBean.getResponseData().getSalesDailyInfo().get(i));
                                }
                                // The adapter is created on the first non-empty load and only
                                // notified afterwards, because it holds a reference to
                                // salesDailyInfoLists.
                                if (dailyAdapter == null) {
                                    dailyAdapter = new DailyAdapter(salesDailyInfoLists, DailyAddNewActivity.this);
                                    daily_listview.setAdapter(dailyAdapter);
                                } else {
                                    dailyAdapter.notifyDataSetChanged();
                                }
                            } else if (dailyAdapter != null) {
                                dailyAdapter.notifyDataSetChanged();
                            }

                        } else {
                            DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, dailyNewBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, DailyAddNewActivity.this, params));
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once IsSubmit is "1", every tile except position 1 is refused with a toast;
                // position 1 still opens and receives IsSubmit itself. A null IsSubmit never
                // blocks.
                if (IsSubmit != null && position != 1) {
                    if (IsSubmit.equals("1")) {
                        Toast.makeText(DailyAddNewActivity.this, "今日日报已提交!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // Positions follow the dataList order built in initPageView; all children use
                // request code 0, so onActivityResult reloads the list after any of them returns
                // RESULT_OK.
                switch (position) {
                    case 0:
                        //单店估价
                        Intent dd = new Intent(DailyAddNewActivity.this, SingleStoreActivity.class);
                        startActivityForResult(dd, 0);
                        break;
                    case 1:
                        //协议联盟审核
                        Intent a = new Intent(DailyAddNewActivity.this, ProtocolUnionCheckActivity.class);
                        a.putExtra("IsSubmit", IsSubmit);
                        startActivityForResult(a, 0);
                        break;
                    case 2:
                        //酒店回访
                        Intent i = new Intent(DailyAddNewActivity.this, ReturnVisitActivity.class);
                        startActivityForResult(i, 0);
                        break;
                    case 3:
                        //商单信息
                        Intent j = new Intent(DailyAddNewActivity.this, SinglePageActivity.class);
                        startActivityForResult(j, 0);
                        break;
                    case 4:
                        //开发联盟
                        Intent k = new Intent(DailyAddNewActivity.this, AllianceActivity.class);
                        startActivityForResult(k, 0);
                        break;
                    case 5:
                        //会议纪要
                        Intent l = new Intent(DailyAddNewActivity.this, MettingRecordActivity.class);
                        startActivityForResult(l, 0);
                        break;
                    case 6:
                        //工作总结
                        Intent m = new Intent(DailyAddNewActivity.this, WorkSummaryActivity.class);
                        startActivityForResult(m, 0);
                        break;
                }
            }
        });

        daily_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type letter picks the edit screen: A UpdateSingleStoreActivity, B
                // UpdateAllianceActivity, C UpdateSinglePageActivity, D UpdateReturnVisitActivity,
                // E UpdateWorkSummaryActivity, F UpdateMettingRecordActivity; any other letter
                // does nothing. Each screen gets the entry as a Serializable extra plus IsSubmit.
                String type = salesDailyInfoLists.get(position).getType();
                if ("A".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateSingleStoreActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                } else if ("B".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateAllianceActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                } else if ("C".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateSinglePageActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                } else if ("D".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateReturnVisitActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                } else if ("E".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateWorkSummaryActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                } else if ("F".equals(type)) {
                    Intent i = new Intent(DailyAddNewActivity.this, UpdateMettingRecordActivity.class);
                    i.putExtra("IsSubmit", IsSubmit);
                    i.putExtra("SalesDailyInfo", (Serializable) salesDailyInfoLists.get(position));
                    startActivityForResult(i, 0);
                }
            }
        });

        daily_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The dialog only registers the OK callback; the entry id is read from the list at
                // the moment OK is pressed.
                Utils.showIrregularDialog(DailyAddNewActivity.this, "确定删除此日报信息吗？");
                Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                    @Override
                    public void onAlertDialogOk() {
                        delSalesDaily(salesDailyInfoLists.get(position).getID());
                    }
                });
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * 删除日报
     */
    private void delSalesDaily(String id) {
        // Deletes one entry by id; on a "0" result it shows the server message and reloads today's
        // list. Any other result is ignored without a message.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RetrofitManager.getInstance().dpmsService
                .DeleteSalesDailyInfo(params)
                .subscribeOn(Schedulers.io())               //在子线程运行
                .observeOn(AndroidSchedulers.mainThread())  //回调在主线程
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        if ("0".equals(commBean.getResult())) {
                            DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT);
                            GetSalesDailyOfAPersonOneDay();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, DailyAddNewActivity.this, params, false));
    }

    @Override
    protected void initPageView() {
        // The title id comes from the imported R class, while every other view id here uses the
        // app's fully qualified R.
        title = (TextView) findViewById(R.id.title);
        righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        title.setText("今日日报");
        righttext.setText("提交");
        // The submit text is always set visible; showing or hiding is done on the whole rightBtn
        // container by the response handlers.
        righttext.setVisibility(View.VISIBLE);

        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);

        gridview = (MyGridView) findViewById(com.jalriro.secretary.R.id.gridview);
        // Seven icons, whose order defines the grid positions 0 to 6 handled in the grid click
        // listener.
        dataList.add(com.jalriro.secretary.R.drawable.icon_visit);
        dataList.add(com.jalriro.secretary.R.drawable.icon_protocol);
        dataList.add(com.jalriro.secretary.R.drawable.icon_return_visit);
        dataList.add(com.jalriro.secretary.R.drawable.icon_single_page);
        dataList.add(com.jalriro.secretary.R.drawable.icon_union);
        dataList.add(com.jalriro.secretary.R.drawable.icon_meeting);
        dataList.add(com.jalriro.secretary.R.drawable.icon_summary);
        gridAdapter = new DailyAddGridAdapter(DailyAddNewActivity.this, dataList);
        gridview.setAdapter(gridAdapter);

        daily_listview = (MyListView) findViewById(com.jalriro.secretary.R.id.daily_listview);

    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_daily_new);
    }

    @Override
    public void onClick(View v) {
        // The left button closes the page; the right button runs the submit check.
        switch (v.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
            case com.jalriro.secretary.R.id.rightBtn:
                // 提交， 判断当天列表是否有状态为待提交的 如果存在 提示“您还有工作内容未提交，请先提交！”
                submitTodaySales();
                break;
        }
    }

    /**
     * 提交今日日报
     */
    private void submitTodaySales() {
        // 提交， 判断当天列表是否有状态为待提交的 如果存在 提示“您还有工作内容未提交，请先提交！”
        if (salesDailyInfoLists != null && salesDailyInfoLists.size()>0){
            // Any entry whose status is "1" blocks submission with a toast and sends no request;
            // for statuses "0","1" the loop stops at the second entry.
            for (int i = 0; i < salesDailyInfoLists.size(); i++) {
                if (salesDailyInfoLists.get(i).getStatus().equals("1")) {
                    Toast.makeText(DailyAddNewActivity.this, "您还有工作内容未提交，请先提交！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A confirmation dialog appears only after every entry passes; OK calls
            // submitTodayDaily.
            Utils.showIrregularDialog(DailyAddNewActivity.this, "确定提交日报，结束今天的工作？");
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    submitTodayDaily();
                }
            });
        }else {
            // An empty list means nothing was added today, so submission is refused locally.
            Toast.makeText(this, "您今日还未新增日报！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交今日日报
     */
    private void submitTodayDaily() {
        // Submits today's entries for the stored user id. On success the flag is set locally
        // instead of reloading, which hides the submit button and makes the grid refuse every tile
        // but position 1.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SLoginState.getUSER_Rember_S(DailyAddNewActivity.this));
        RetrofitManager.getInstance().dpmsService
                .SubmitTodaySalesDailyInfo(params)
                .subscribeOn(Schedulers.io())               //在子线程运行
                .observeOn(AndroidSchedulers.mainThread())  //回调在主线程
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        if ("0".equals(commBean.getResult())) {
                            DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT);
                            rightBtn.setVisibility(View.GONE);
                            IsSubmit = "1";
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DailyAddNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, DailyAddNewActivity.this, params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so a cancelled child screen leaves the list untouched.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    GetSalesDailyOfAPersonOneDay();
                }
                break;
        }
    }

}
