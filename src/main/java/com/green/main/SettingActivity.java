/*
 * Shows the settings screen: the app version, a privacy policy link, a version check, an optional
 * score entry and logout. process reads the login type and picks the account identifier that
 * matches it. Confirming logout removes the push alias, clears the saved login state, and returns
 * that identifier and type to the caller with RESULT_OK.
 */
package com.green.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.SLoginState;
import com.green.utils.UpgradeUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView titletv;
    private TextView logout_view;
    private TextView version_txt;
    private String versioncode;
    private TextView score_view;
    private PushAgent mPushAgent;
    /**
     * Both fields are static, so they are shared by all instances and keep their values after the
     * activity closes. A login type other than "1", "2" or "3" leaves userCard holding whatever an
     * earlier instance stored.
     */
    private static String type;
    private static String userCard;
    private TextView check_view;
    private TextView tv_private_policy;

    @Override
    protected void process(Bundle savedInstanceState) {
        type = SLoginState.getUserLoginType(this);
        // Each type reads userCard from a different login value: "1" uses the staff phone, "2" the
        // remembered value, and "3" the user phone. The assignments to this.type write the value
        // it already holds.
        if (type.equals("1")) {
            this.type = "1";
            userCard = SLoginState.getUserStaffPhone(this);
        } else if (type.equals("2")) {
            this.type = "2";
            userCard = SLoginState.getUSER_Rember_S(this);
        } else if (type.equals("3")) {
            this.type = "3";
            userCard = SLoginState.getUserPhone(this);
        }

    }

    @Override
    protected void initPageViewListener() {
        // These listeners use fields assigned in initPageView, so that method must have run first.
        leftBtn.setOnClickListener(this);
        logout_view.setOnClickListener(this);
        score_view.setOnClickListener(this);

    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        version_txt = (TextView) findViewById(R.id.version_num);
        titletv = (TextView) findViewById(com.google.zxing.R.id.title);
        tv_private_policy = (TextView) findViewById(R.id.tv_private_policy);
        tv_private_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyPrivatePolicy.actionStart(SettingActivity.this);
            }
        });
        check_view = (TextView) findViewById(R.id.tv_check_version);
        check_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpgradeUtil.init receives a newly inflated copy of the settings layout, not the
                // view already on screen.
                View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.setting_layout, null);
                UpgradeUtil.init(SettingActivity.this, view);

            }
        });
        titletv.setText("设置");
        // The push agent obtained here is used later by the logout dialog to delete the alias.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        PackageManager pm = getPackageManager();
        try {
            // The label shows the package's versionName with a "V" prefix.
            versioncode = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version_txt.setText("V" + versioncode);
        logout_view = (TextView) findViewById(R.id.logout_view);
        score_view = (TextView) findViewById(R.id.tv_score);
        // The score entry is hidden for user numbers shorter than 15 characters; for example, an
        // 11-character number hides it.
        if (SLoginState.getUserNo(this).length() < 15) {
            score_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.setting_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.logout_view:
                showDialogNoClick(this, "确定要退出登录吗？");
                break;
            case R.id.tv_score:
                AppScoreActivity.actionStart(this);
                break;
        }

    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Their listeners are
     * attached after show, while the dialog is already visible.
     */
    public void showDialogNoClick(Activity mActivity, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_twobutton, null);
        TextView tv = (TextView) view.findViewById(R.id.msg);
        tv.setText(message);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setText(R.string.Cancel);
        Button ok = (Button) view.findViewById(R.id.ok);
        ok.setText(R.string.dialog_confirm);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Alias removal runs asynchronously, and its outcome is only logged. Logout goes
                // ahead without waiting for it.
                mPushAgent.deleteAlias(SLoginState.getUSER_Rember_S(SettingActivity.this), "UserNo", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        if (b) {
                            Log.e("MyTag", "删除别名成功" + s);
                        } else {
                            Log.e("MyTag", "删除别名失败" + s);
                        }
                    }
                });
                // Login state is cleared in all three stores before the result is returned.
                SLoginState.deleteUserId(mActivity);
                LoginState.deleteUserId(mActivity);
                com.milevex.QPMS.util.LoginState.quitLogin(mActivity);

                Intent intent = new Intent();
                // The caller receives the account identifier and login type that process chose.
                intent.putExtra("userCard", userCard);
                intent.putExtra("type", type);
                SettingActivity.this.setResult(RESULT_OK, intent);
                mActivity.finish();
            }
        });

    }
}
