/*
 * Shows a hotel's recharge summary. loadLayout sets the layout, initPageView binds the views,
 * initPageViewListener wires the back button, and process sends one request through
 * VolleyRequestNethelper with the logged-in user's hotel code. The reply is parsed into
 * StoreCardOrderBean and handed to susccessResponse, which fills the title, date range, amounts
 * and rank only when the result code is "0". A network failure or any other code ends in a dialog,
 * and nothing is retried.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.bean.StoreCardOrderBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StoreCardOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView titletv;
    private RelativeLayout leftBtn;// 返回按鈕

    private TextView starttime;
    private TextView endtime;

    private TextView average;
    private TextView total;
    private TextView rank;
    private VolleyRequestNethelper request;

    @Override
    protected void initPageView() {
        // The title view comes from the zxing library's R class while the others come from the
        // app's own R; its text is replaced once the summary arrives.
        titletv = findViewById(R.id.title);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);

        starttime = (TextView) findViewById(com.jalriro.secretary.R.id.starttime);
        endtime = (TextView) findViewById(com.jalriro.secretary.R.id.endtime);
        total = (TextView) findViewById(com.jalriro.secretary.R.id.total);
        average = (TextView) findViewById(com.jalriro.secretary.R.id.average);
        rank = (TextView) findViewById(com.jalriro.secretary.R.id.rank);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        requestdata();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.storecardoreder);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
            finish();
        }

    }

    /**
     * Builds a one-entry parameter map keyed "hotelCode", and registers both callbacks before
     * sendRequest so they are in place when the reply comes back.
     */
    private void requestdata() {
        Map<String, Object> pramPair = new LinkedHashMap<String, Object>();
        pramPair.put("hotelCode", SLoginState.getUSER_HotelId(StoreCardOrderActivity.this));
        request =
                new VolleyRequestNethelper(StoreCardOrderActivity.this, Constans.URL_LC + "Hotel/GetRechargeSummary",
                        pramPair);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                StoreCardOrderBean storeCardOrderBean =
                        Utils.jsonResolve(response, StoreCardOrderBean.class);
                // The parsed bean is passed on as is, so a null from jsonResolve is handled inside
                // susccessResponse.
                susccessResponse(storeCardOrderBean);

            }

            @Override
            public void onErroResponse(VolleyError erro) {
                // A transport failure shows a fixed dialog and leaves the page showing whatever
                // the layout had.
                Utils.showDialog(StoreCardOrderActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    /**
     * A null bean leaves every view unchanged and shows no message; result "0" fills the six
     * views, and any other code shows the server's message instead.
     */
    protected void susccessResponse(StoreCardOrderBean storeCardOrderBean) {
        if (storeCardOrderBean != null) {
            if ("0".equals(storeCardOrderBean.getResult())) {

                // The title joins area name and hotel count, e.g. area "East" with count 12 gives
                // "East(12)".
                titletv.setText(storeCardOrderBean.getResponseData().getAreaName() + "("
                        + storeCardOrderBean.getResponseData().getAreaHotelCount() + ")");
                starttime.setText(storeCardOrderBean.getResponseData().getStartTime());
                endtime.setText(storeCardOrderBean.getResponseData().getEndTime());
                total.setText(storeCardOrderBean.getResponseData().getTotalAmount());
                average.setText(storeCardOrderBean.getResponseData().getAverageAmount());
                rank.setText(storeCardOrderBean.getResponseData().getRank());

            } else {
                Utils.showDialog(StoreCardOrderActivity.this, storeCardOrderBean.getMessage());
            }

        }
    }

}
