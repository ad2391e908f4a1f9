/*
 * Presents the main menu after login and opens a feature screen for each tapped tile. onClick
 * dispatches on the view id, and most tiles just start their activity. The invoice tile and the
 * recommend tile first check profile values that LoginActivity saved in LoginState, and show a
 * toast when access is refused. requestVersion and successResponse fetch the current app version
 * from the server. When that version is newer than the local version string, they send the user to
 * a download screen or close the activity.
 */
package com.milevex.OPMS.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.main.BaseActivity;
import com.green.main.FeedBackListActivity;
import com.green.main.HotelManagementActivity;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.bean.VersonBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt from the stored JSON each time the recommend tile is tapped.
     */
    private List<UserInfo.Areainfo> areaidlist = new ArrayList<>();

    private VolleyRequestNethelper request;
    /**
     * The menu tiles; each is registered with this activity as its click listener in
     * initPageViewListener.
     */
    private LinearLayout qc_search_layLayout,
            myroute,
            recommned, hotelplanlay, checkreport, hotelData, hotelTrack, fapiaomlay;
    private RelativeLayout leftBtn;
    private LinearLayout feedback, recording;
    private String versioncode;

    @Override
    protected void process(Bundle bundle) {
        new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                MainActivity.this.finish();

            }
        };
    }

    @Override
    protected void initPageView() {
        qc_search_layLayout = (LinearLayout) findViewById(R.id.qc_search_layLayout);
        myroute = (LinearLayout) findViewById(R.id.myroute);
        recommned = (LinearLayout) findViewById(R.id.forhelp_layLayout);
        checkreport = (LinearLayout) findViewById(R.id.checkreport);
        hotelplanlay = (LinearLayout) findViewById(R.id.hotelplanlay);
        fapiaomlay = (LinearLayout) findViewById(R.id.fapiaomlay);
        feedback = (LinearLayout) findViewById(R.id.feedback);
        hotelTrack = (LinearLayout) findViewById(R.id.hotelTrack);
        hotelData = (LinearLayout) findViewById(R.id.hotelData);
        recording = (LinearLayout) findViewById(R.id.recording);

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
    }

    @Override
    protected void initPageViewListener() {
        qc_search_layLayout.setOnClickListener(this);
        myroute.setOnClickListener(this);
        recommned.setOnClickListener(this);
        checkreport.setOnClickListener(this);
        hotelplanlay.setOnClickListener(this);
        fapiaomlay.setOnClickListener(this);
        feedback.setOnClickListener(this);
        hotelData.setOnClickListener(this);
        hotelTrack.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        recording.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.myroute) {
            startActivity(new Intent(this, UnderlingListActivity.class));
        } else if (v.getId() == R.id.hotelplanlay) {
            startActivity(new Intent(this, TaskListActivity.class));

        } else if (v.getId() == R.id.fapiaomlay) {
            String user_AreaLeval = LoginState.getUSER_AreaLeval(this);
            if (!StringUtils.isEmpty(user_AreaLeval)) {
                // The stored level must be an integer string. "2" opens BillAmountActivity, while
                // "0" or a negative value shows the no-permission toast, as does an empty or
                // missing value.
                if (Integer.parseInt(user_AreaLeval) > 0) {
                    startActivity(new Intent(this, BillAmountActivity.class));
                } else {
                    Toast.makeText(this, "无权限访问该模块", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "无权限访问该模块", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.qc_search_layLayout) {
            startActivity(new Intent(this, QcSearchActivity.class));
        } else if (v.getId() == R.id.forhelp_layLayout) {
            // new Boolean(String) is true only for "true" in any letter case, so a missing (null)
            // or any other stored value counts as no permission.
            boolean InvestDeptPermission = new Boolean(LoginState.getUSER_InvestDeptPermission(this));
            boolean OperationPermission = new Boolean(LoginState.getUSER_OperationPermission(this));
            boolean PersonnelDeptPermission = new Boolean(LoginState.getUSER_PersonnelDeptPermission(this));
            String areainfoList = LoginState.getUSER_AreainfoList(this);
            // Gson returns null for a null string and an empty list for "[]", and both leave
            // isAreaPermission false.
            areaidlist = new Gson().fromJson(areainfoList, new TypeToken<List<UserInfo.Areainfo>>() {
            }.getType());
            boolean isAreaPermission = false;
            if (areaidlist != null && areaidlist.size() > 0) {
                isAreaPermission = true;
            }
            // Any one of the three department flags or a non-empty area list is enough to open the
            // recommend screen.
            if (InvestDeptPermission || OperationPermission || PersonnelDeptPermission || isAreaPermission) {
                startActivity(new Intent(this, RecommnedPeopleActvity.class));
            } else
                Toast.makeText(this, "您无权限操作", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.checkreport) {
            startActivity(new Intent(this, CheckActivity.class));
        } else if (v.getId() == R.id.feedback) {
            // Two analytics events are logged before the feedback list opens.
            MobclickAgent.onEvent(MainActivity.this, "KM08");
            MobclickAgent.onEvent(MainActivity.this, "KM44");
            startActivity(new Intent(this, FeedBackListActivity.class));
        } else if (v.getId() == R.id.leftBtn) {
            finish();
        } else if (v.getId() == R.id.hotelData) {
            startActivity(new Intent(this, HotelManagementActivity.class));
        } else if (v.getId() == R.id.hotelTrack) {
            // The title extra becomes the header text in HotelTrackActivity. No url is passed
            // because that screen builds its own after authenticating.
            Intent i = new Intent();
            i.setClass(this, HotelTrackActivity.class);
            i.putExtra("title", "酒店追踪管理");
            startActivity(i);
        }else if (v.getId() == R.id.recording) {
            // Passes the same title extra to RecordingActivity.
            Intent i = new Intent();
            i.setClass(this, RecordingActivity.class);
            i.putExtra("title", "酒店追踪管理");
            startActivity(i);
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts an empty parameter map to GetAndroidCurrentVersion; the reply is parsed into
     * VersonBean and checked in successResponse.
     */
    private void requestVersion() {
        HashMap<String, String> map = new HashMap<String, String>();
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetAndroidCurrentVersion", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String json) {
                Log.e("response", json);
                successResponse(Utils.jsonResolve(json, VersonBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(MainActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    protected void successResponse(VersonBean data) {
        // Putting the literal "1" first avoids a call on a null result code, and any other code
        // leaves the activity running.
        if ("1".equals(data.getResultCode())) {
            String string = data.getResultMessage();
            // Versions are compared by stripping every non-digit and parsing the rest as one
            // integer. For example, server "V1.2.3" becomes 123 and local "1.2.0" becomes 120, so
            // 123 > 120 takes the update path. Because the digits are joined, "1.10.0" (1100) also
            // ranks above "1.9.9" (199).
            String versioncodenum = Pattern.compile("[^0-9]").matcher(string).replaceAll("").trim();
            String localversionnum = Pattern.compile("[^0-9]").matcher(versioncode).replaceAll("").trim();
            if (Integer.parseInt(versioncodenum) > Integer.parseInt(localversionnum)) {
                // On a device whose manufacturer string exactly equals this literal, only a toast
                // is shown before the activity closes. Every other device is sent to
                // ToLoadAppActivity first.
                if ("samsung".equals(getphoneinfo())) {
                    Toast.makeText(this, "亲，有新版本了请您先下载", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Intent i = new Intent(this, ToLoadAppActivity.class);
                    startActivity(i);
                    finish();

                }

            }

        }


    }

    /**
     * Returns Build.MANUFACTURER as it is, with its original letter case, so the comparison in
     * successResponse is case-sensitive.
     */
    private String getphoneinfo() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
