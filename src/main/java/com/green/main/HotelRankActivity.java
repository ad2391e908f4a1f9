/*
 * Shows one month's ranking for the hotel in the login state, in one of three kinds chosen by the
 * "type" intent extra: stored value, app download or WeChat. For the stored-value and download
 * kinds, two requests run side by side. One fills the header views (name, count, rank) with the
 * hotel's own position, and the other fills the ListView with the whole ranking. The WeChat kind
 * fills only the header. process loads the current month on start, and the right button switches
 * between last month and the current month by sending the same requests again with isLastMonth "1"
 * or "0". Each response updates its own views on the main thread, in whatever order the replies
 * arrive.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.adapter.RankCardAdapter;
import com.green.adapter.RankDowloadAdapter;
import com.green.adapter.RankHotelStoredAdapter;
import com.green.bean.RankCardSellBean;
import com.green.bean.RankDowloadBean;
import com.green.bean.RankDowloadHotelBean;
import com.green.bean.RankHotelStoredBean;
import com.green.bean.RankStoredHotelBean;
import com.green.bean.RankWeChatHotelBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelRankActivity extends BaseActivity {
    private RelativeLayout back;
    private TextView title;
    private TextView righttxt;
    private TextView name;
    private TextView count;
    private TextView rank;
    private RelativeLayout rightBtn;
    private ListView listView;
    private RankDowloadAdapter dowloadAdapter;
    private RankHotelStoredAdapter storedAdapter;
    private RankCardAdapter cardAdapter;
    private List<RankDowloadBean.AppDownloadRank> dowloadList = new ArrayList<>();
    private List<RankCardSellBean.CardSellRank> cardList = new ArrayList<>();
    private List<RankHotelStoredBean.StoredValueRank> storedList = new ArrayList<>();
    private String type;
    /**
     * Tells the next tap which month to load, not which month is showing. It starts true while the
     * current month is shown, so the first tap loads last month and the flag then flips.
     */
    private boolean isLastMonth = true;//为 true 时，点击右侧按钮切换到上月排名

    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        // Only these three values are recognised. Any other value leaves the title unset and sends
        // no request, and the right-button listener then matches no branch.
        if (type.equals("EmployStorage")) {
            title.setText("本月储值排名");
            requestData2("0");

            // The header request and the list request go out together and finish independently, so
            // either part may be drawn first.
            requestData22("0");
        } else if (type.equals("EmployDownload")) {
            title.setText("本月APP推荐排名");
            requestData1("0");
            requestData11("0");
        } else if (type.equals("Employwx")) {
            title.setText("本月微信指标排名");
            // The WeChat kind has no list request, so the ListView never gets an adapter and stays
            // empty.
            requestData3("0");
        }
    }

    @Override
    protected void initPageViewListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is fixed in process, so every tap repeats the same kind with only the month
                // flag changed.
                if (HotelRankActivity.this.type.equals("EmployStorage")) {
                    if (isLastMonth) {
                        HotelRankActivity.this.title.setText("上月储值排名");
                        righttxt.setText("本月排名");
                        requestData2("1");
                        requestData22("1");
                    } else {
                        title.setText("本月储值排名");
                        righttxt.setText("上月排名");
                        requestData2("0");
                        requestData22("0");
                    }
                } else if (HotelRankActivity.this.type.equals("EmployDownload")) {
                    if (isLastMonth) {
                        title.setText("上月APP推荐排名");
                        righttxt.setText("本月排名");
                        requestData1("1");
                        requestData11("1");
                    } else {
                        HotelRankActivity.this.title.setText("本月APP推荐排名");
                        HotelRankActivity.this.righttxt.setText("上月排名");

                        requestData1("0");
                        requestData11("0");
                    }
                } else if (HotelRankActivity.this.type.equals("Employwx")) {
                    if (isLastMonth) {
                        title.setText("上月微信指标排名");
                        righttxt.setText("本月排名");
                        requestData3("1");
                    } else {
                        HotelRankActivity.this.title.setText("本月微信指标排名");
                        HotelRankActivity.this.righttxt.setText("上月排名");
                        requestData3("0");
                    }
                }
                // The flag flips after the requests are sent. Trace: it starts true, tap one sends
                // "1" and sets it to false, tap two sends "0" and sets it back to true.
                isLastMonth = !isLastMonth;
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        back = (RelativeLayout) findViewById(R.id.leftBtn);
        righttxt = (TextView) findViewById(R.id.righttxt);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        listView = (ListView) findViewById(R.id.ranklist);
        name = (TextView) findViewById(R.id.name);
        count = (TextView) findViewById(R.id.count);
        rank = (TextView) findViewById(R.id.rank);

        // The right button starts with the last-month label, which matches the starting
        // isLastMonth value of true.
        rightBtn.setVisibility(View.VISIBLE);
        righttxt.setText("上月排名");
        righttxt.setVisibility(View.VISIBLE);

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_hotelrank);
    }

    /**
     * The String parameter shadows the boolean field of the same name. Callers pass "0" with the
     * current-month title and "1" with the last-month title.
     */
    private void requestData1(String isLastMonth) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("isLastMonth", isLastMonth);
        RetrofitManager.getInstance().
                dpmsService.
                GetAppDownloadHotelRank(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<RankDowloadHotelBean>(new SubscriberOnNextListener<RankDowloadHotelBean>() {
                    @Override
                    public void onNext(RankDowloadHotelBean rankHotelDowloadBean) {
                        if ("0".equals(rankHotelDowloadBean.getResult())) {
                            // For this kind, the name view shows the hotel id from the login
                            // state, not a value from the response.
                            name.setText(SLoginState.getUSER_HotelId(HotelRankActivity.this));
                            rank.setText("排名：" + rankHotelDowloadBean.getResponseData().getRank());
                            count.setText("数量：" + rankHotelDowloadBean.getResponseData().getCount()
                            );
                        } else {
                            // A result other than "0" leaves the header unchanged and passes the
                            // result code and message to showLoginAgainDialog.
                            DialogUtils.showLoginAgainDialog(rankHotelDowloadBean.getResult(), rankHotelDowloadBean.getMessage(), HotelRankActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On error, the views keep what they showed before, even though the tap
                        // has already switched the title and button text.
                        DpmsToast.showWithCustomDuration(HotelRankActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelRankActivity.this, map));
    }


    /**
     * List request for the download ranking. It takes the same hotelCode and month flag as the
     * header request in requestData1.
     */
    private void requestData11(String isLastMonth) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("isLastMonth", isLastMonth);
        RetrofitManager.getInstance().
                dpmsService.
                GetAppDownloadRank(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<RankDowloadBean>(new SubscriberOnNextListener<RankDowloadBean>() {
                    @Override
                    public void onNext(RankDowloadBean rankDowloadBean) {
                        if ("0".equals(rankDowloadBean.getResult())) {
                            // The list is cleared before refilling so that, after a month switch,
                            // it holds only the new month's rows instead of adding them to the old
                            // ones.
                            dowloadList.clear();
                            // Copies the response array item by item; an empty array leaves the
                            // list empty, and the adapter then shows no rows.
                            for (int po = 0; po < rankDowloadBean.getResponseData().getAppDownloadRank().length; po++) {
                                dowloadList.add(rankDowloadBean.getResponseData().getAppDownloadRank()[po]);
                            }
                            // The adapter is created and attached on the first successful reply
                            // only; later replies refill dowloadList and call
                            // notifyDataSetChanged.
                            if (dowloadAdapter == null) {
                                dowloadAdapter = new RankDowloadAdapter(HotelRankActivity.this, dowloadList);
                                listView.setAdapter(dowloadAdapter);
                            } else {
                                dowloadAdapter.notifyDataSetChanged();
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(rankDowloadBean.getResult(), rankDowloadBean.getMessage(), HotelRankActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HotelRankActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelRankActivity.this, map));
    }

    /**
     * Header request for the stored-value ranking, which pairs with the list request in
     * requestData22.
     */
    private void requestData2(String isLastMonth) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("isLastMonth", isLastMonth);
        RetrofitManager.getInstance().
                dpmsService.
                GetStoredCardValueHotelRank(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<RankStoredHotelBean>(new SubscriberOnNextListener<RankStoredHotelBean>() {
                    @Override
                    public void onNext(RankStoredHotelBean rankStoredHotelBean) {
                        if ("0".equals(rankStoredHotelBean.getResult())) {
                            name.setText(SLoginState.getUSER_HotelId(HotelRankActivity.this));
                            rank.setText("排名：" + rankStoredHotelBean.getResponseData().getRank());
                            // For this kind, the count view is labelled with the stored-value
                            // amount instead of a quantity.
                            count.setText("储值金额：" + rankStoredHotelBean.getResponseData().getCount()
                            );
                        } else {
                            DialogUtils.showLoginAgainDialog(rankStoredHotelBean.getResult(), rankStoredHotelBean.getMessage(), HotelRankActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HotelRankActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelRankActivity.this, map));
    }

    /**
     * List request for the stored-value ranking; it follows the same clear, refill and
     * create-or-notify steps as requestData11, but with storedList and storedAdapter.
     */
    private void requestData22(String isLastMonth) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("isLastMonth", isLastMonth);
        RetrofitManager.getInstance().
                dpmsService.
                GetStoredValueRank(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<RankHotelStoredBean>(new SubscriberOnNextListener<RankHotelStoredBean>() {
                    @Override
                    public void onNext(RankHotelStoredBean rankStoredBean) {
                        if ("0".equals(rankStoredBean.getResult())) {
                            // Clearing first keeps rows from the previously shown month out of the
                            // new list.
                            storedList.clear();
                            for (int po = 0; po < rankStoredBean.getResponseData().getStoredValueRank().length; po++) {
                                storedList.add(rankStoredBean.getResponseData().getStoredValueRank()[po]);
                            }
                            // storedAdapter is attached only on the first successful reply.
                            // Because type is fixed, it never competes with dowloadAdapter for the
                            // ListView.
                            if (storedAdapter == null) {
                                storedAdapter = new RankHotelStoredAdapter(HotelRankActivity.this, storedList);
                                listView.setAdapter(storedAdapter);
                            } else {
                                storedAdapter.notifyDataSetChanged();
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(rankStoredBean.getResult(), rankStoredBean.getMessage(), HotelRankActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HotelRankActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelRankActivity.this, map));
    }

    /**
     * Header-only request for the WeChat ranking; no list request goes with this kind.
     */
    private void requestData3(String isLastMonth) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("isLastMonth", isLastMonth);
        RetrofitManager.getInstance().
                dpmsService.
                GetWeChatRank(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<RankWeChatHotelBean>(new SubscriberOnNextListener<RankWeChatHotelBean>() {
                    @Override
                    public void onNext(RankWeChatHotelBean rankWeChatHotelBean) {
                        if ("0".equals(rankWeChatHotelBean.getResult())) {
                            count.setText("微信指标：" + rankWeChatHotelBean.getResponseData().getCount());
                            rank.setText("排名：" + rankWeChatHotelBean.getResponseData().getRank());
                            // Unlike the other two header requests, this one takes the name from
                            // the hotelCode in the response instead of from the login state.
                            name.setText(rankWeChatHotelBean.getResponseData().getHotelCode());
                        } else {
                            DialogUtils.showLoginAgainDialog(rankWeChatHotelBean.getResult(), rankWeChatHotelBean.getMessage(), HotelRankActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HotelRankActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelRankActivity.this, map));
    }


}
