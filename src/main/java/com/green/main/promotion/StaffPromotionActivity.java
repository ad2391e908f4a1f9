/*
 * Shows the signed-in employee's profile and the entry point to a promotion. initViews fills name,
 * phone, position, hotel and hire date from SLoginState. It shows an instruction dialog until the
 * user has confirmed it once, and labels the confirm button from the promotionFlag intent extra.
 * Pressing confirm either opens PromotionJobActivity directly for one position or calls
 * openPromotion. openPromotion asks the server to open a promotion and, on success, passes the
 * returned OpenPromotionInfor to PromotionJobActivity as the indicators extra.
 */
package com.green.main.promotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.base.BaseActivity;
import com.green.bean.OpenPromotionInfor;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsDialog;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.SharedPreferencesUtil;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

public class StaffPromotionActivity extends BaseActivity {
    TextView tvName;
    TextView tvPosition;
    TextView tvHotelName;
    TextView tvPhone;
    TextView date;
    Button btConfirm;
    LinearLayout llBack;
    /**
     * Mirrors the isKnown preference; false means the instruction dialog still has to be shown.
     */
    public boolean isKnown = false;
    /**
     * Read from the launching intent in initViews and only ever compared with "0", "1" and "2".
     */
    public String promotionFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_promotion;
    }


    /**
     * Uses the bound view fields, so it relies on them being bound before it runs.
     */
    @Override
    public void initViews() {
        tvName.setText(SLoginState.getName(this));
        tvPhone.setText(SLoginState.getUSER_Rember_S(this));
        tvPosition.setText(SLoginState.getUSER_Position_S(this));
        tvHotelName.setText(SLoginState.getUSER_HotelName_S(this));
        date.setText(SLoginState.getHireDate(this));
        promotionFlag = getIntent().getStringExtra("promotionFlag");
        // The preference becomes true only when tv_confirm inside the dialog is clicked, so until
        // that click the dialog appears every time this screen starts.
        isKnown = SharedPreferencesUtil.getBoolean(this, "isKnown", false);
        if (!isKnown) {
            View view = View.inflate(this, R.layout.dilog_promotionn_struction, null);
            AlertDialog alertDialog = DpmsDialog.showCustomViewDialog(this, view,
                    null, false, new DpmsDialog.DialogOnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    SharedPreferencesUtil.setBoolean(StaffPromotionActivity.this, "isKnown", true);
                }
            });
        }
        getOpenPromotionFlag();
    }

    @Override
    public void getNetData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // For this one position, PromotionJobActivity starts with no indicators extra and
                // no server call; every other position goes through openPromotion.
                if ("财务人事经理".equals(SLoginState.getUSER_Position_S(this))) {
                    Intent intent = new Intent(this, PromotionJobActivity.class);
                    startActivity(intent);
                } else {
                    openPromotion();
                }
                if ("2".equals(SLoginState.getUSER_Type(this))){

                }

                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public void getOpenPromotionFlag() {
        // Flags "1" and "2" give the same start label, and "1" also shows the message extra as a
        // long toast. "0" gives the in-progress label. A null or any other value leaves the
        // layout's own text.
        if ("2".equals(promotionFlag)) {
            btConfirm.setText("开启晋升");
        }
        if ("1".equals(promotionFlag)) {
            btConfirm.setText("开启晋升");
            DpmsToast.showWithCustomDuration(this,getIntent().getStringExtra("message"), Toast.LENGTH_LONG);
        }
        if ("0".equals(promotionFlag)) {
            btConfirm.setText("晋升中");
        }
    }

    public void openPromotion() {
        Map<String, String> params = new LinkedHashMap<>();
        // The params map goes to ProgressSubscriber; the service receives the hotel id and user
        // name as direct arguments.
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));
        params.put("userName", SLoginState.getUSER_Rember_S(this));
        RetrofitManager.getInstance().dpmsService.openPromotion(SLoginState.getUSER_HotelId(this), SLoginState.getUSER_Rember_S(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {
                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        // Only code "0" moves on; otherwise the server's result and message go to
                        // the login-again dialog helper and this screen stays.
                        if ("0".equals(result.getCode())) {
                        Intent intent = new Intent(StaffPromotionActivity.this, PromotionJobActivity.class);
                        intent.putExtra("indicators", result.getResponseData());
                        startActivity(intent);

                         }else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), StaffPromotionActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed request shows up only as a short toast.
                        DpmsToast.showWithCustomDuration(StaffPromotionActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, params));
    }

}
