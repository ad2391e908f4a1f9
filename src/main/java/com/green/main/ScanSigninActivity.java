/*
 * Sign-in scanner screen. The capture base class reads a code, its decoded text is looked up
 * through the GetSignDetail service together with the fid extra, and the user is then forwarded to
 * one of two follow-up screens. onCreate copies the launching intent's extras into fields,
 * onResume gives the overlay view the base class's camera manager, and dealDecode starts the
 * request once a code is read. An empty name in the reply opens the company fill-in screen, and
 * any other name opens the details screen with the returned record. In both cases the extras are
 * passed on and this screen finishes.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.green.bean.SignDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScanSigninActivity extends BaseCaptureActivity {

    private SurfaceView surfaceView;
    private AutoScannerView autoScannerView;
    private Button cancelScanButton;

    /**
     * These fields copy the launching intent's extras and are forwarded unchanged to the next
     * screen; any extra that was not supplied stays null.
     */
    private String id;
    private String remark;
    private String signType;
    private String fid;
    private String signTitle;
    /**
     * Defaults to false when the launching intent does not carry canRefresh.
     */
    private boolean canRefresh;//是否可以刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_capture);

        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        autoScannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);

        cancelScanButton = (Button) this.findViewById(R.id.btn_cancel_scan);
        cancelScanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            id = getIntent().getStringExtra("ID");
            remark = getIntent().getStringExtra("Remark");
            signType = getIntent().getStringExtra("SignType");
            fid = getIntent().getStringExtra("fid");
            signTitle = getIntent().getStringExtra("SignTitle");
            canRefresh = getIntent().getBooleanExtra("canRefresh",false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after super.onResume() on every resume, so the overlay gets the cameraManager
        // the base class holds at that point.
        autoScannerView.setCameraManager(cameraManager);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a fresh lookup when surfaceView has not been assigned yet, so a call
        // before onCreate's findViewById still gets the preview view.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }


    @Override
    public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate();
        // The decoded text is used as-is as the attendee number; it is logged and then sent
        // without any format check.
        String result = rawResult.getText();
        Log.d("ScanSigninActivity", result);
        request(result);
        // This screen closes once the next page is started from the result callbacks below.
    }

    private void request(String attendeeNo) {
        Map<String, String> param = new HashMap<>();
        param.put("attendeeNo", attendeeNo);
        // fid comes from the intent and may be null if that extra was missing.
        param.put("fid", fid);

        // The call runs on an IO thread and delivers on the main thread, so onNext can start
        // activities and finish this one directly.
        RetrofitManager.getInstance().dpmsService.GetSignDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailBean>(new SubscriberOnNextListener<SignDetailBean>() {
                    @Override
                    public void onNext(SignDetailBean response) {
                        if ("0".equals(response.getResult())) {
                            // An empty name means the code matched no stored attendee, so the user
                            // is sent to enter the details instead of confirming them.
                            if(StringUtils.isEmpty(response.getResponseData().getName())){
                                //没有找到信息，跳转到填写页面
                                Intent intent = new Intent(ScanSigninActivity.this, FranchiseeCompanyActivity.class);
                                intent.putExtra("aid", id);
                                intent.putExtra("signType", signType);
                                intent.putExtra("signTitle", signTitle);
                                intent.putExtra("Fid", fid);
                                intent.putExtra("AttendeeNo", attendeeNo);
                                intent.putExtra("canRefresh",canRefresh);
                                startActivity(intent);
                                finish();
                            }else {
                                //跳转到确认页面
                                Intent intent = new Intent(ScanSigninActivity.this, FranchiseeCompanyDetailsActivity.class);
                                // The response data travels as an intent extra. Remark is
                                // forwarded only on this confirmation path, not to the fill-in
                                // screen.
                                intent.putExtra("SignDetailBean", response.getResponseData());
                                intent.putExtra("aid", id);
                                intent.putExtra("signType", signType);
                                intent.putExtra("signTitle", signTitle);
                                intent.putExtra("remark", remark);
                                intent.putExtra("Fid", fid);
                                intent.putExtra("AttendeeNo", attendeeNo);
                                intent.putExtra("canRefresh",canRefresh);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Any result other than "0" passes the code and message to
                            // DialogUtils, and the scanner screen stays open.
                            DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(), ScanSigninActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request failures show only a short toast with the error message; the
                        // scanner screen stays open.
                        DpmsToast.showWithCustomDuration(ScanSigninActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, param,false));
    }
}
