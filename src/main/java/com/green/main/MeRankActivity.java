/*
 * Shows the ranking of recommended stored value for the logged-in user, with a header that depends
 * on where the user stands. request() builds a paged RefreshLoadMorePlusView whose listener calls
 * GetStoredValue on an IO thread. On a refresh, the response is compared with the user's own
 * employee number and count, and the result picks one of three header layouts (l1, l2 or l3). The
 * chosen type is passed to the adapter with setTag before the rows are handed to the list.
 * Load-more pages are appended as they come, without touching the header.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.MeRankAdapter;
import com.green.bean.RankStoredBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.widget.MyRankView;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MeRankActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView title;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private MeRankAdapter meRankAdapter;
    private FrameLayout fl;
    /**
     * Bar-style view that gets the user's own count and the count of the top entry in the "not
     * first" layout.
     */
    private MyRankView myRankView;
    /**
     * Header rows, one per layout: l1 when the user is not at the top, l2 when the user ties with
     * others at the top, and l3 when the user is alone at the top. All of them start hidden and
     * are only ever made visible.
     */
    private LinearLayout l1;
    private LinearLayout l2;
    private LinearLayout l3;
    private TextView l1money;
    private TextView l1name;
    private TextView myNum;
    private TextView maxNum;
    private TextView l2name;
    private TextView l2money;

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("推荐储值排名");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        myRankView = (MyRankView) findViewById(R.id.myRankView);
        l1 = (LinearLayout) findViewById(R.id.l1);
        l2 = (LinearLayout) findViewById(R.id.l2);
        l3 = (LinearLayout) findViewById(R.id.l3);
        fl = (FrameLayout) findViewById(R.id.fl);
        l1money = (TextView) findViewById(R.id.l1money);
        l1name = (TextView) findViewById(R.id.l1name);
        myNum = (TextView) findViewById(R.id.myNum);
        maxNum = (TextView) findViewById(R.id.maxNum);
        l2name = (TextView) findViewById(R.id.l2name);
        l2money = (TextView) findViewById(R.id.l2money);
        request();
    }

    private void request() {
        // Clears the frame so a call adds exactly one list view; the adapter is recreated with it.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater
                .from(this).inflate(R.layout.default_list_biggest, null);
        meRankAdapter = new MeRankAdapter(this);
        refreshLoadMorePlusView.setmAdapter(meRankAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView
                .setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
                    @Override
                    public void onGetData(Map map, String state) {
                        // Every page request carries the user id and a fixed isLastMonth value of
                        // "0"; any paging keys are left as the list view supplies them.
                        map.put("userId", SLoginState.getUSER_Rember_S(MeRankActivity.this));
                        map.put("isLastMonth", "0");
                        RetrofitManager.getInstance().dpmsService.GetStoredValue(map).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<RankStoredBean>() {
                                    @Override
                                    public void onNext(RankStoredBean rankStoredBean) {
                                        if ("0".equals(rankStoredBean.getResult())) {
                                            RankStoredBean.ResponseData responseData = rankStoredBean.getResponseData();
                                            // Arrays.asList gives a fixed-size view of the array.
                                            // The rows are copied into an ArrayList because the
                                            // "not first" branch inserts the user's own entry at
                                            // index 0, which the fixed-size list would reject.
                                            List<RankStoredBean.StoredValueRank> StoredValueRank = Arrays.asList(responseData.getStoredValueRank());
                                            List<RankStoredBean.StoredValueRank> items = null;
                                            boolean isMe = false;
                                            items = new ArrayList<>();
                                            items.addAll(StoredValueRank);
                                            // Load-more pages skip all header logic and are
                                            // appended unchanged, so the user's own entry is only
                                            // ever inserted into the first page.
                                            if (state.equals("loadMore")) {
                                                refreshLoadMorePlusView
                                                        .loadMoreOperation(items);
                                                return;
                                            }
                                            // Builds the user's own row from the top-level
                                            // response fields plus the name stored at login. The
                                            // hotel-name field is filled with the hotel code.
                                            RankStoredBean.StoredValueRank yourOwn = new RankStoredBean.StoredValueRank();
                                            yourOwn.setCount(responseData.getCount());
                                            yourOwn.setHotelName(responseData.getHotelCode());
                                            yourOwn.setName(SLoginState.getName(MeRankActivity.this));
                                            yourOwn.setRank(responseData.getRank());
                                            yourOwn.setEmployeeNo(responseData.getEmployeeNo());
                                            // The user counts as "at the top" when some row has
                                            // the user's employee number and the same count string
                                            // as the first row. That also covers a row further
                                            // down that ties with the leader. A null employee
                                            // number or count in any row throws here.
                                            for (RankStoredBean.StoredValueRank storedValueRank : items) {
                                                if (storedValueRank.getEmployeeNo().equals(yourOwn.getEmployeeNo())
                                                        && storedValueRank.getCount().equals(items.get(0).getCount())) {
                                                    isMe = true;
                                                    break;
                                                }
                                            }

                                            int type;
                                            // Example: counts ["500","500","300"] with the user
                                            // among the first two sets isMe, while counts
                                            // ["500","300"] with the user at "300" does not.
                                            if (isMe) {
                                                String number = items.get(0).getCount();
                                                List<String> names = new ArrayList<>();
                                                // Collects the names that follow the first row while
                                                // their count string equals the first row's, and
                                                // stops at the first different count. This relies on
                                                // the server listing tied rows next to each other.
                                                for (int i = 1; i < items.size(); i++) {
                                                    RankStoredBean.StoredValueRank rank = items.get(i);
                                                    if (!rank.getCount().equals(number)) {
                                                        break;
                                                    }
                                                    names.add(rank.getName());
                                                }
                                                // The first row's name goes in front, so for names
                                                // A, B, C with counts 500, 500, 300 the list becomes
                                                // [A, B]. That gives l2name "A、B" and l2money
                                                // "￥500".
                                                names.add(0, items.get(0).getName());
                                                // More than one name means a tie at the top, which
                                                // gets layout 2; a single name means the user leads
                                                // alone, which gets layout 3 with no extra text.
                                                if (names.size() > 1) {
                                                    l2.setVisibility(View.VISIBLE);
                                                    type = 2;
                                                    meRankAdapter.setTag(type);
                                                    l2name.setText(names.get(0));
                                                    for (int i = 1; i < names.size(); i++) {
                                                        l2name.append("、" + names.get(i));
                                                    }
                                                    l2money.setText("￥" + number);
                                                } else {//只有自己
                                                    l3.setVisibility(View.VISIBLE);
                                                    type = 3;
                                                    meRankAdapter.setTag(type);
                                                }
                                            } else {
                                                // The user's row is put in front of the ranked rows,
                                                // so items.get(1) below is the server's first entry,
                                                // the current leader.
                                                items.add(0, yourOwn);
                                                l1.setVisibility(View.VISIBLE);
                                                type = 1;
                                                meRankAdapter.setTag(type);
                                                // Count strings must parse as floats; a non-numeric
                                                // count throws NumberFormatException here.
                                                myRankView.setYourNum(Float.parseFloat(yourOwn.getCount()));
                                                // The size is at least 2 only when the server
                                                // returned at least one row. Example: own "120" and
                                                // leader "500" give myNum "120", maxNum "/500" and
                                                // l1money "￥500". With no rows, only the bar's own
                                                // value is set.
                                                if (items.size() >= 2) {
                                                    myRankView.setMaxNum(Float.parseFloat(items.get(1).getCount()));
                                                    myNum.setText(yourOwn.getCount());
                                                    maxNum.setText("/" + items.get(1).getCount());
                                                    l1money.setText("￥" + items.get(1).getCount());
                                                    l1name.setText(items.get(1).getName());
                                                }
                                            }


                                            // Only the refreshed first page goes through the
                                            // header logic above; load-more pages are appended
                                            // earlier without it.
                                            if (state.equals("refresh")) {
                                                refreshLoadMorePlusView
                                                        .refreshOperation(items);
                                            } else if (state.equals("loadMore")) {
                                                refreshLoadMorePlusView
                                                        .loadMoreOperation(items);
                                            }
                                        } else {
                                            // A non-"0" or null result shows the server message in
                                            // the list and passes the code to DialogUtils.
                                            refreshLoadMorePlusView.setErrorString(rankStoredBean.getMessage());
                                            DialogUtils.showLoginAgainDialog(rankStoredBean.getResult(), rankStoredBean.getMessage(), MeRankActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                                    }
                                }, MeRankActivity.this, map, false));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cleanup when the list view was never created.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_me_rank);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

}
