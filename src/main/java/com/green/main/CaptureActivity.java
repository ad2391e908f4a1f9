/*
 * Runs a portrait camera screen that decodes a breakfast ticket code, sends it to the server for
 * redemption, and shows the outcome in a dialog. The base scanner calls getSurfaceView for its
 * preview and dealDecode with each decoded result; dealDecode passes the text to request, whose
 * network callback hands the parsed reply to susccessResponse. Every branch ends by either
 * resuming scanning with reScan or finishing the activity. The title text doubles as state: it
 * tells the back button whether the record fragment is on screen. A second path opens a manual
 * search screen, whose result code can close this screen.
 */
package com.green.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.green.bean.CommBean;
import com.green.common.Constans;
import com.green.fragment.BreakfastRecordFragment;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.DesEncrypt;
import com.green.utils.SLoginState;
import com.green.utils.StatusBarUtil;
import com.green.widget.NoContentDialog;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class CaptureActivity extends BaseCaptureActivity {
    private SurfaceView surfaceView;
    private VolleyRequestNethelper request;
    private AutoScannerView autoScannerView;
    private TextView titleText;
    private ImageView rightBtn;
    private RelativeLayout leftBtn;
    private TextView tv_tel_breakfast;
    private ImageView iv_input_room;
    public BreakfastRecordFragment mBreakfastRecordFragment;
    public FragmentManager mSupportFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_breakfast_capture);
        StatusBarUtil.setTitleStatusBarColor(this);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        autoScannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);

        titleText = (TextView) findViewById(com.google.zxing.R.id.title);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.setting);
        rightBtn.setImageResource(R.drawable.comsume_record);
        // Makes the record button a 60dp square centred in its parent, replacing the size and
        // position it has in the layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(60));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightBtn.setLayoutParams(layoutParams);
        rightBtn.setVisibility(View.VISIBLE);
        tv_tel_breakfast = findViewById(R.id.tv_tel_breakfast);
        iv_input_room = findViewById(R.id.iv_input_room);
        titleText.setText("扫描二维码");
        tv_tel_breakfast.setText(Html.fromHtml("<font color=\"#FFFFFF\"> 早餐问题报修电话:</font><font color=\"#FAFF29\">021-55501234</font><font color=\"#FFFFFF\">转6311</font>"));
        tv_tel_breakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showCallTelDialog(CaptureActivity.this,"021-5550-1234");
            }
        });
        iv_input_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaptureActivity.this, SearchBreakfastActivity.class);
                startActivityForResult(intent,0);
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the only flag for which view is showing: the scan title means no
                // fragment was added, so back leaves the activity. Any other title means the
                // record fragment was added by the right button and must be removed.
                if (titleText.getText().toString().equals("扫描二维码")){
                    finish();
                } else {
                    titleText.setText("扫描二维码");
                    rightBtn.setVisibility(View.VISIBLE);
                    mSupportFragmentManager = getSupportFragmentManager();
                    // Relies on mBreakfastRecordFragment being set by the right button's click,
                    // which is the only thing that changes the title away from the scan text.
                    mSupportFragmentManager.beginTransaction().remove(mBreakfastRecordFragment).commit();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBreakfastRecordFragment = new BreakfastRecordFragment();
                // The fragment gets the title as it reads before the switch, which is the scan
                // title because this button is hidden while the fragment shows.
                mBreakfastRecordFragment.setTitle(titleText.getText().toString());
                mSupportFragmentManager = getSupportFragmentManager();
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mBreakfastRecordFragment, "BreakfastRecordFragment").commit();
                titleText.setText("核销记录");
                rightBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraManager comes from the base class; passing it on each resume lets the overlay line
        // up with the preview. The overlay's scan rectangle is offset by 250.
        autoScannerView.setCameraManager(cameraManager);
        autoScannerView.setRectOffect(250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the search screen started from the room input icon. Only an OK
        // result carrying "result" equal to 200 closes the scanner; a missing extra reads as 0 and
        // is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            int result = data.getIntExtra("result", 0);
            if (result == 200) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a view lookup when the field has not been assigned yet.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }

    @Override
    public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate();
        String code = rawResult.getText();
        // An empty decode gives a short toast and restarts scanning. Exceptions thrown while
        // building the request are only printed.
        if(code.equals("")){
            ToastUtils.showShort("扫描失败");
            reScan();
        }else {
            try {
                request(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验券码并提交核销请求
     */
    private void request(String ticketNo) throws Exception {
        // The split pattern is a character class, so it breaks on a literal pipe. "A|B" gives
        // ["A","B"] and the ticket number is "B". "AB" gives one part, and "A|" also gives one
        // part because trailing empty strings are dropped; both reach the not-a-ticket dialog.
        String[] str = ticketNo.split("[|]");

        if(str.length >1 ){
            Map<String, String> params = new HashMap<>();
            // hotelCode and hotelId carry the same encrypted hotel id. The ticket number is
            // encrypted too, while staffName and useType go as plain text.
            params.put("hotelCode", DesEncrypt.encrypt(SLoginState.getUSER_HotelId(this)));
            params.put("hotelId",DesEncrypt.encrypt(SLoginState.getUSER_HotelId(this)));
            params.put("ticketNo", DesEncrypt.encrypt(str[1]));
            params.put("staffName", SLoginState.getName(this));
            params.put("useType", "0");

            request = new VolleyRequestNethelper(this, Constans.URL_LC + "BreakfastReservation/UpdateBreakfastTicketStatus", params);
            request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                @Override
                public void onResponse(String s) {
                    // The body is parsed into CommBean and passed on as is, so a reply that cannot
                    // be parsed reaches susccessResponse as whatever jsonResolve returns, possibly
                    // null.
                    CommBean commBean = com.green.utils.Utils.jsonResolve(s, CommBean.class);
                    susccessResponse(commBean);
                }
                @Override
                public void onErroResponse(VolleyError volleyError) {
                    com.green.utils.Utils.showDialog(CaptureActivity.this, "网络连接异常");
                    reScan();
                }
            });
            request.sendRequest();
        }else{
            final NoContentDialog dialog = new NoContentDialog(this, "非早餐券码,请核实后使用","取消","继续扫码");
            dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                @Override
                public void onSend(String msg) {
                    // A listener value of "0" resumes scanning; any other value closes the
                    // activity.
                    if (msg.equals("0")) {
                        reScan();
                    } else {
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    private void susccessResponse(CommBean commBean){
        if(commBean != null){
            // A result of "0" counts as success. Any other result shows the server's message in a
            // dialog with the same resume-or-finish choice.
            if(!"0".equals(commBean.getResult())){
                final NoContentDialog dialog = new NoContentDialog(this, commBean.getMessage(),"取消","继续扫码");
                dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                    @Override
                    public void onSend(String msg) {
                        if (msg.equals("0")) {
                            reScan();
                        } else {
                            finish();
                        }
                    }
                });
                dialog.show();
            }else {
                // On success the dialog is built without a message argument; the choice that
                // follows works the same way as in the failure branch.
                final NoContentDialog dialog = new NoContentDialog(this, "取消","继续扫码");
                dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                    @Override
                    public void onSend(String msg) {
                        if (msg.equals("0")) {
                            reScan();
                        } else {
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        } else {
            // A null reply gives a short failure toast and restarts scanning without a dialog.
            ToastUtils.showShort("核销失败");
            reScan();
        }
    }
}
