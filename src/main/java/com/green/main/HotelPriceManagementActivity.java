/*
 * Shows the room-rate menu screen, where four rows lead to the rate-adjust page, the price-drop
 * page, or a "coming soon" toast. initPageView looks up the views and uses the login state to
 * decide whether the price-drop row is visible. process asks the server once whether rate
 * adjustment is open and stores the answer in adjustEnable. For users who can see the price-drop
 * row, onResume asks on every return whether there is a price drop and swaps that row's icon.
 * onClick reads adjustEnable, so a tap on the adjust row before that reply arrives is treated as
 * not allowed.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.AgentHotelListBean;
import com.green.bean.OpenRoomRateAdjustBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HotelPriceManagementActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView titletv;
    private LinearLayout ll_hotel_forecast, ll_hotel_price_adjust, ll_surrounding_price, ll_hotel_price_drop;
    /**
     * Stays false until process gets a reply with result "0" and openRoomRateAdjust "1". Any other
     * reply, or an error, leaves or sets it false, and then the adjust row shows a refusal toast
     * instead of opening the page.
     */
    private boolean adjustEnable = false;
    /**
     * Label of the price-drop row; onResume replaces its top compound drawable to show whether a
     * price drop is pending.
     */
    private TextView tv_hotel_drop;

    @Override
    public void onResume() {
        super.onResume();
        // Same three-way login test as initPageView (user type "1", a position containing the
        // given label, or a non-empty stored phone). Matching users have the price-drop row
        // hidden, so the request is skipped for them.
        if (SLoginState.getUSER_Type(HotelPriceManagementActivity.this).equals("1")
                || SLoginState.getUSER_Position_S(HotelPriceManagementActivity.this).contains("加盟商")
                || SLoginState.getUserPhone(HotelPriceManagementActivity.this).length() != 0) {

        } else {
            // 判断酒店是否有降价提醒
            Map<String, Object> map = new HashMap<>();
            // The userId sent is the value read by getUSER_Rember_S, not the phone or user type
            // checked above.
            map.put("userId", SLoginState.getUSER_Rember_S(HotelPriceManagementActivity.this));
            // This sits in onResume rather than process, so the icon is fetched again each time
            // the screen comes back, for example after returning from the price-drop page.
            RetrofitManager.getInstance().dpmsService.GetIsPriceDrop(map).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new ProgressSubscriber<AgentHotelListBean>(new SubscriberOnNextListener<AgentHotelListBean>() {
                        @Override
                        public void onNext(AgentHotelListBean o) {
                            if (o.isPriceDrop()) {
                                Drawable drawable = getResources().getDrawable(R.drawable.hotel_price_drop_tip);
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the bounds are set to the drawable's minimum size
                                // first; the else branch does the same for the other icon.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_hotel_drop.setCompoundDrawables(null, drawable, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.hotel_price_drop);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_hotel_drop.setCompoundDrawables(null, drawable, null, null);
                            }

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            DpmsToast.showWithCustomDuration(HotelPriceManagementActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }, HotelPriceManagementActivity.this, map, false));
        }

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Sent with an empty parameter map; only the reply decides adjustEnable.
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.getInstance().dpmsService.IsOpenRoomRateAdjust(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<OpenRoomRateAdjustBean>(new SubscriberOnNextListener<OpenRoomRateAdjustBean>() {
                    @Override
                    public void onNext(OpenRoomRateAdjustBean openRoomRateAdjustBean) {
                        // Worked cases: result "0" with openRoomRateAdjust "1" gives true; result
                        // "0" with any other value gives false; any other result gives false and
                        // hands the result code and message to showLoginAgainDialog.
                        if ("0".equals(openRoomRateAdjustBean.getResult())) {
                            if (openRoomRateAdjustBean.getOpenRoomRateAdjust().equals("1")) {
                                adjustEnable = true;
                            } else {
                                adjustEnable = false;
                            }
                        } else {
                            adjustEnable = false;
                            DialogUtils.showLoginAgainDialog(openRoomRateAdjustBean.getResult(), openRoomRateAdjustBean.getMessage(), HotelPriceManagementActivity.this);
                        }
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        adjustEnable = false;
                        DpmsToast.showWithCustomDuration(HotelPriceManagementActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HotelPriceManagementActivity.this, params, false));
    }

    @Override
    protected void initPageViewListener() {
        ll_hotel_forecast.setOnClickListener(this);
        ll_hotel_price_adjust.setOnClickListener(this);
        ll_surrounding_price.setOnClickListener(this);
        ll_hotel_price_drop.setOnClickListener(this);
        leftBtn.setOnClickListener(this);

    }

    @Override
    protected void initPageView() {
        titletv = findViewById(R.id.title);
        tv_hotel_drop = findViewById(R.id.tv_hotel_drop);
        // Title text for the room-rate screen; the other views are looked up below and used by the
        // listeners and request callbacks.
        titletv.setText("房价");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        ll_hotel_forecast = findViewById(R.id.ll_hotel_forecast);
        ll_hotel_price_adjust = findViewById(R.id.ll_hotel_price_adjust);
        ll_surrounding_price = findViewById(R.id.ll_surrounding_price);
        ll_hotel_price_drop = findViewById(R.id.ll_hotel_price_drop);
            // Matching users get the row set to INVISIBLE, so it keeps its layout space. onResume
            // uses the same condition to skip the price-drop request; length() > 0 here and != 0
            // there are equivalent.
            if (SLoginState.getUSER_Type(HotelPriceManagementActivity.this).equals("1")
                    || SLoginState.getUSER_Position_S(HotelPriceManagementActivity.this).contains("加盟商")
                    || SLoginState.getUserPhone(HotelPriceManagementActivity.this).length() > 0) {

                ll_hotel_price_drop.setVisibility(View.INVISIBLE);
            } else {
                ll_hotel_price_drop.setVisibility(View.VISIBLE);
            }
       

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_hotel_price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.ll_hotel_forecast:
                //未完善，敬请期待。
                ToastUtils.showShort("功能开发中,敬请期待!");
                break;
            case R.id.ll_hotel_price_adjust:
                // adjustEnable comes from the process request. Until that reply arrives, it is
                // false and this row only shows the refusal toast.
                if (adjustEnable) {
                    MobclickAgent.onEvent(HotelPriceManagementActivity.this, "KM91");
                    Intent intent = new Intent(HotelPriceManagementActivity.this, HousingPriceManagementNewActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("非相关人员,功能无法使用");
                }
                break;
            case R.id.ll_hotel_price_drop:
                // The analytics event is logged before the price-drop page opens; this row needs
                // no permission check because it is only visible to users who passed the login
                // test in initPageView.
                MobclickAgent.onEvent(HotelPriceManagementActivity.this, "KM94");
                Intent intent = new Intent(HotelPriceManagementActivity.this, HotelPriceDropActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_surrounding_price:
                //未完善，敬请期待。
                ToastUtils.showShort("功能开发中,敬请期待!");
                break;
            default:
                break;
        }
    }
}
