/*
 * Signs the user in against the server and stores the returned profile for other screens. process
 * either skips straight to MainActivity when LoginState already reports a login, or pre-fills the
 * remembered user name and password. The login button then validates the trimmed fields and posts
 * them. successResponse saves the profile fields to LoginState, optionally remembers the
 * credentials, opens MainActivity and finishes. The ischeck flag, kept in step with the checkbox,
 * decides whether the credentials are remembered.
 */
package com.milevex.OPMS.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.RemmberLoginUtil;
import com.milevex.OPMS.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText userEdit, passEdit;
    private TextView loginBtn;
    private AlertDialog.Builder dialog;
    private RelativeLayout findpassword_layout;
    private CheckBox check;
    /**
     * Starts true, so credentials are remembered unless the checkbox listener later reports false.
     */
    private boolean ischeck = true;
    /**
     * Trimmed copies of the input fields, kept so successResponse can store exactly what was sent.
     */
    private String user_name;
    private String pass_word;
    private VolleyRequestNethelper request;

    @Override
    protected void process(Bundle bundle) {
        if (LoginState.isLogin(this)) {
            // go finishes this activity after starting MainActivity, so pressing back on the main
            // screen does not return to login.
            go();
        } else {
            userEdit.setText(RemmberLoginUtil.getUSERNAME(this));
            passEdit.setText(RemmberLoginUtil.getPASSWORD(this));
        }
    }

    @Override
    protected void initPageView() {
        userEdit = (EditText) findViewById(R.id.user_edit);
        passEdit = (EditText) findViewById(R.id.pass_edit);
        loginBtn = (TextView) findViewById(R.id.login_btn);
        findpassword_layout = (RelativeLayout) findViewById(R.id.findpassword_layout);
        check = (CheckBox) findViewById(R.id.cb_remember_psw);
    }

    @Override
    protected void initPageViewListener() {
        loginBtn.setOnClickListener(this);
        findpassword_layout.setOnClickListener(this);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                ischeck = isChecked;
            }
        });
    }

    /**
     * Only the login button has a case; an analytics event is logged before the form is submitted.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                MobclickAgent.onEvent(LoginActivity.this, "KM001");
                submitLogin();
                break;
        }
    }

    private void go() {
        Intent getMain = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(getMain);
        finish();
    }

    public void submitLogin() {
        user_name = userEdit.getText().toString().trim();
        pass_word = passEdit.getText().toString().trim();
        // Because the text is trimmed, input of only spaces counts as empty and stops here with a
        // prompt.
        if (user_name.equals("")) {
            Utils.showDialog(LoginActivity.this, "请输入用户名！");
            return;
        }
        if (pass_word.equals("")) {
            Utils.showDialog(LoginActivity.this, "请输入密码！");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("strUserName", user_name);
        map.put("strPwd", pass_word);
        // Credentials are posted as strUserName and strPwd to the Login endpoint under
        // OpmsConstans.URL.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "Login",
                map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String json) {
                Log.e("response", json);
                // The JSON is parsed into UserInfo and handed to successResponse, which checks the
                // result code itself.
                successResponse(Utils.jsonResolve(json, UserInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(LoginActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    private void successResponse(UserInfo userInfo) {
        // Result code "1" means success; anything else shows the server's message and leaves the
        // user on this screen.
        if (userInfo.getResultCode().equals("1")) {
            LoginState.setUserName(LoginActivity.this, userInfo
                    .getResponseContent().getUserName());
            // Area level is saved as text, and MainActivity later parses it as an integer to
            // decide access to BillAmountActivity.
            LoginState.setUSER_AreaLeval(LoginActivity.this, userInfo
                    .getResponseContent().getAreaLeval() + "");
            LoginState.setUSER_UserId(LoginActivity.this, userInfo
                    .getResponseContent().getUserId());
            LoginState.setUSER_TrueName(LoginActivity.this, userInfo
                    .getResponseContent().getTrueName());
            // Booleans are stored as text, for example true becomes "true", which MainActivity
            // turns back into a boolean.
            LoginState.setUSER_PersonnelDeptPermission(LoginActivity.this, userInfo
                    .getResponseContent().isPersonnelDeptPermission()+"");
            LoginState.setUSER_OperationPermission(LoginActivity.this, userInfo
                    .getResponseContent().isOperationPermission()+"");
            LoginState.setUSER_InvestDeptPermission(LoginActivity.this, userInfo
                    .getResponseContent().isInvestDeptPermission()+"");
            // The area list is stored as a JSON array so MainActivity can rebuild it with Gson; a
            // non-empty list grants access to the recommend screen there.
            LoginState.setUSER_AreainfoList(LoginActivity.this, new Gson().toJson(userInfo
                    .getResponseContent().getAreainfoList()));
            if (ischeck) {
                RemmberLoginUtil.setUSERNAME(LoginActivity.this, user_name);
                RemmberLoginUtil.setPASSWORD(LoginActivity.this, pass_word);
                RemmberLoginUtil.setISCHECKED(LoginActivity.this, ischeck+"");
            }
            // The checkbox state is saved as "true" or "false" on every successful login, whether
            // or not the credentials were remembered.
            RemmberLoginUtil.setISCHECKED(LoginActivity.this, ischeck+"");
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            Utils.showDialog(LoginActivity.this, userInfo.getResultMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_login_layout);

    }


}
