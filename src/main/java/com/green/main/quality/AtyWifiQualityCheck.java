/*
 * Runs a WiFi check on a button tap and animates the result: the dial arc fills while the speed,
 * dBm and signal values count up from zero. When the count finishes, it keeps the two most recent
 * results in SPUtils as Gson JSON under wifiCheckRecord1 (newest) and wifiCheckRecord2. It then
 * rebuilds the history list from those two keys. The list and the adapter share one ArrayList,
 * which updateRv clears and refills in place.
 */
package com.green.main.quality;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.network.WifiCheck;
import com.green.utils.UT;
import com.jalriro.secretary.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class AtyWifiQualityCheck extends BaseActivity {

    private RelativeLayout leftBtn;
    private TextView title;

    private RecyclerView rv_check_history;
    private Button btn_check_wifi;

    private TextView tv_wifi_name;
    private TextView tv_link_speed;
    private TextView tv_link_speed_anim;
    private TextView tv_dbm;
    private TextView tv_signal_level;
    private TextView tv_no_data;

    private SpeedPanelView spv;

    private AdapterRvCheckHistory mAdapterRvCheckHistory;
    /**
     * This same instance is handed to the adapter, so updateRv changes it in place and then
     * notifies the adapter.
     */
    private List<WifiCheckHistoryItem> mWifiCheckHistoryItemList = new ArrayList<>();

    private Float mCurAnimValue;
    /**
     * Starts at the activity's creation time, so the first animation frame is shown only if at
     * least 60 ms have passed since then.
     */
    private long preTime = System.currentTimeMillis();
    private long curTime;

    /**
     * Launches this screen with a plain Intent and no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AtyWifiQualityCheck.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_wifi_quality_check);
    }

    /**
     * Uses the view fields set in initPageView, so those must already be assigned when this runs.
     */
    @Override
    protected void initPageViewListener() {

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_check_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops before any check when WiFi is not connected; only a toast is shown, and
                // neither the history nor the dial changes.
                if (!NetworkUtils.isWifiConnected()) {
                    ToastUtils.showShort("未连接WiFi");
                    return;
                }

                WifiCheck wifiCheck = new WifiCheck();
                wifiCheck.check(AtyWifiQualityCheck.this, new WifiCheck.OnCheckCallback() {
                    @Override
                    public void onSuccess(String wifiName, int linkSpeed, int dBm, int signalLevel) {

                        tv_wifi_name.setText(wifiName);
                        // Starts the arc animation; the text animator below uses the same 2000 ms
                        // duration and interpolator, so the numbers move in step with the arc.
                        spv.startSpeedAnimate(linkSpeed);

                        ValueAnimator mCircleContentAnim = ValueAnimator.ofFloat(0f, 1f);
                        mCircleContentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                // 文字最多每60毫秒刷新一次
                                curTime = System.currentTimeMillis();
                                // Limits text updates to at most one every 60 ms. Frames inside
                                // that window are dropped, except the final frame. preTime is a
                                // field, so the limit also carries across repeated checks.
                                if (curTime - preTime < 60 && animator.getAnimatedFraction() < 1f) {
                                    return;
                                }
                                // The animated value runs from 0 to 1, following the
                                // accelerate-decelerate curve.
                                mCurAnimValue = (Float) animator.getAnimatedValue();

                                // Example: linkSpeed 72 at value 0.5 gives 36.0. new
                                // BigDecimal(double) keeps the full binary fraction, and
                                // setScale(1, DOWN) cuts it to one decimal without rounding up, so
                                // the count never shows more than the final value.
                                double linkSpeedDouble = linkSpeed * mCurAnimValue;
                                BigDecimal bigDecimal1 = new BigDecimal(linkSpeedDouble);
                                BigDecimal b1 = bigDecimal1.setScale(1, RoundingMode.DOWN);
                                tv_link_speed.setText(b1.toString());
                                tv_link_speed_anim.setText(b1.toString());

                                // DOWN truncates toward zero, so a negative dBm such as -55 at 0.5
                                // shows -27.5 and rises in size toward -55.0.
                                double dbmDouble = dBm * mCurAnimValue;
                                BigDecimal bigDecimal2 = new BigDecimal(dbmDouble);
                                BigDecimal b2 = bigDecimal2.setScale(1, RoundingMode.DOWN);
                                tv_dbm.setText(b2.toString());

                                double signalLevelDouble = signalLevel * mCurAnimValue;
                                BigDecimal bigDecimal3 = new BigDecimal(signalLevelDouble);
                                BigDecimal b3 = bigDecimal3.setScale(1, RoundingMode.DOWN);
                                tv_signal_level.setText(b3.toString());

                                // Only frames that were actually drawn update preTime, so skipped
                                // frames do not push the 60 ms window forward.
                                preTime = curTime;
                            }
                        });
                        mCircleContentAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        mCircleContentAnim.setDuration(2000).start();

                        mCircleContentAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Stores the result and refreshes the history list only when the
                                // count-up has run to its end.
                                updateUiAndData(wifiName, linkSpeed, dBm, signalLevel);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showShort("检测失败，请检查WiFi");
                    }
                });
            }
        });
    }

    /**
     * Saves one check result as the newest history entry and redraws the list.
     */
    private void updateUiAndData(String wifiName, int linkSpeed, int dBm, int signalLevel) {
        String curDate = UT.getDate();
        // Builds the label from fixed character positions of UT.getDate() (5–7, 8–10, 11–16), so
        // that string must keep this layout and be at least 16 characters long, or substring
        // throws.
        String date = curDate.substring(5, 7) + "月"
                + curDate.substring(8, 10) + "日 "
                + curDate.substring(11, 16);

        WifiCheckHistoryItem wifiCheckHistoryItem = new WifiCheckHistoryItem();
        wifiCheckHistoryItem.setDate(date);
        wifiCheckHistoryItem.setWifiName(wifiName);
        // The numbers are stored as strings, which is why the history rows show whole values while
        // the live readout shows one decimal.
        wifiCheckHistoryItem.setLinkSpeed(linkSpeed + "");
        wifiCheckHistoryItem.setDbm(dBm + "");
        wifiCheckHistoryItem.setSignalLevel(signalLevel + "");

        String record1 = SPUtils.getInstance().getString("wifiCheckRecord1", "");
        String record2 = SPUtils.getInstance().getString("wifiCheckRecord2", "");

        // 一条都没有
        if ("".equals(record1)) {
            String record = new Gson().toJson(wifiCheckHistoryItem);
            SPUtils.getInstance().put("wifiCheckRecord1", record);
            updateRv();
            return;
        }

        // 有一条，保存2条
        if (!"".equals(record1) && "".equals(record2)) {
            String newRecord = new Gson().toJson(wifiCheckHistoryItem);
            SPUtils.getInstance().put("wifiCheckRecord1", newRecord);
            SPUtils.getInstance().put("wifiCheckRecord2", record1);
            updateRv();
            return;
        }

        // 有2条，保存2条
        if (!"".equals(record1) && !"".equals(record2)) {
            String newRecord = new Gson().toJson(wifiCheckHistoryItem);
            SPUtils.getInstance().put("wifiCheckRecord1", newRecord);
            SPUtils.getInstance().put("wifiCheckRecord2", record1);
            updateRv();
        }
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        rv_check_history = (RecyclerView) findViewById(R.id.rv_check_history);
        btn_check_wifi = (Button) findViewById(R.id.btn_check_wifi);

        tv_wifi_name = (TextView) findViewById(R.id.tv_wifi_name);
        tv_link_speed_anim = (TextView) findViewById(R.id.tv_link_speed_anim);
        tv_link_speed = (TextView) findViewById(R.id.tv_link_speed);
        tv_dbm = (TextView) findViewById(R.id.tv_dbm);
        tv_signal_level = (TextView) findViewById(R.id.tv_signal_level);
        spv = (SpeedPanelView) findViewById(R.id.spv);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        rv_check_history.setLayoutManager(new LinearLayoutManager(this));
        title.setText("wifi质检");

        mAdapterRvCheckHistory = new AdapterRvCheckHistory(this, mWifiCheckHistoryItemList);
        rv_check_history.setAdapter(mAdapterRvCheckHistory);

        updateRv();
    }

    /**
     * Rebuilds the shared list from the two SPUtils keys in newest-first order, then tells the
     * adapter to redraw everything.
     */
    private void updateRv() {
        mWifiCheckHistoryItemList.clear();

        String record1 = SPUtils.getInstance().getString("wifiCheckRecord1", "");
        String record2 = SPUtils.getInstance().getString("wifiCheckRecord2", "");

        // 一条都没有
        if ("".equals(record1)) {
            // With no record1 the list stays empty and the placeholder text is shown instead of
            // the RecyclerView.
            tv_no_data.setVisibility(View.VISIBLE);
            rv_check_history.setVisibility(View.GONE);
            return;
        } else {
            tv_no_data.setVisibility(View.GONE);
            rv_check_history.setVisibility(View.VISIBLE);
        }

        // 有一条
        if (!"".equals(record1) && "".equals(record2)) {
            WifiCheckHistoryItem item1 = new Gson().fromJson(record1, WifiCheckHistoryItem.class);
            mWifiCheckHistoryItemList.add(item1);
        }

        // 有2条
        if (!"".equals(record1) && !"".equals(record2)) {
            WifiCheckHistoryItem item1 = new Gson().fromJson(record1, WifiCheckHistoryItem.class);
            mWifiCheckHistoryItemList.add(item1);
            WifiCheckHistoryItem item2 = new Gson().fromJson(record2, WifiCheckHistoryItem.class);
            mWifiCheckHistoryItemList.add(item2);
        }

        // The list has already been refilled in place, so notifyDataSetChanged is what makes the
        // new entries appear.
        mAdapterRvCheckHistory.setData(mWifiCheckHistoryItemList);
        mAdapterRvCheckHistory.notifyDataSetChanged();
    }
}
