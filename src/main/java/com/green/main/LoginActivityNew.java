/*
 * Login screen in which loginType and isCodeLogin together decide three things: which fields and
 * hints showLoginType shows, which keys login puts in the request map, and which of four login
 * endpoints it calls. Owner SMS login needs a picture code fetched first; the SMS code is then
 * requested with that picture code. On success, saveStaff or saveOwner writes the reply to
 * SLoginState, and gotoIndex opens the home screen and closes this one. Failures show the server
 * message in a dialog, or a toast for network errors, and leave the form as it was.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.green.bean.LoginBean;
import com.green.bean.MessBean;
import com.green.bean.PictureCodeBean;
import com.green.bean.QuickLoginBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录页。三种登录方式, 对应 SLoginState 的登录类型:
 * "2" 工号 + 密码 (Login/Login), "1" 员工手机号 + 密码 (Login/StarfMobileLogin),
 * "3" 业主手机号 + 短信验证码 (Login/QuickLogin, 先取图形验证码再取短信验证码) 或手机号 + 密码
 * (Login/FranchiseeUnionLogin)。登录成功后保存登录信息并打开首页。
 * 退出登录回到这里时, extra "type" 和 "userCard" 选好登录方式并填好账号。
 */
public class LoginActivityNew extends BaseActivity implements View.OnClickListener {

    /**
     * These values are stored as the login type in SLoginState and accepted in the "type" extra;
     * they are compared as strings.
     */
    public static final String TYPE_STAFF_PHONE = "1";
    public static final String TYPE_USER_NO = "2";
    public static final String TYPE_OWNER = "3";

    private TextView title;
    private RadioGroup rg_login_type;
    private EditText et_user;
    private EditText et_password;
    private Button btn_get_code;
    private LinearLayout ll_picture_code;
    private EditText et_picture_code;
    private ImageView iv_picture_code;
    private TextView tv_login_way;
    private Button btn_login;

    /**
     * 当前的登录类型, 见 TYPE_*。
     */
    private String loginType = TYPE_USER_NO;
    /**
     * 业主登录时是否用短信验证码 (否则用密码)。
     */
    private boolean isCodeLogin = true;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_login_new);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("登录");
        rg_login_type = (RadioGroup) findViewById(R.id.rg_login_type);
        et_user = (EditText) findViewById(R.id.et_user);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        ll_picture_code = (LinearLayout) findViewById(R.id.ll_picture_code);
        et_picture_code = (EditText) findViewById(R.id.et_picture_code);
        iv_picture_code = (ImageView) findViewById(R.id.iv_picture_code);
        tv_login_way = (TextView) findViewById(R.id.tv_login_way);
        btn_login = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initPageViewListener() {
        btn_login.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        iv_picture_code.setOnClickListener(this);
        tv_login_way.setOnClickListener(this);
        rg_login_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1 when the group is cleared, falls back to the
                // user-number login.
                if (checkedId == R.id.rb_staff_phone) {
                    loginType = TYPE_STAFF_PHONE;
                } else if (checkedId == R.id.rb_owner) {
                    loginType = TYPE_OWNER;
                } else {
                    loginType = TYPE_USER_NO;
                }
                // Every type change redraws the form, which also clears the password field.
                showLoginType();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 退出登录后回到登录页: 沿用上次的登录方式和账号
        String type = getIntent().getStringExtra("type");
        String userCard = getIntent().getStringExtra("userCard");
        // A missing or unknown type selects the user-number button.
        if (TYPE_STAFF_PHONE.equals(type)) {
            rg_login_type.check(R.id.rb_staff_phone);
        } else if (TYPE_OWNER.equals(type)) {
            rg_login_type.check(R.id.rb_owner);
        } else {
            rg_login_type.check(R.id.rb_user_no);
        }
        // RadioGroup.check does not fire the change listener when that button is already checked,
        // so the form is redrawn here directly; otherwise the hints and code controls might not
        // match the selected type.
        showLoginType();
        // The account is filled in after showLoginType, which clears only the password field, so
        // the prefilled account is kept.
        if (userCard != null) {
            et_user.setText(userCard);
        }
    }

    /**
     * 按登录方式切换输入提示和验证码控件。
     */
    private void showLoginType() {
        // code is true only for the owner type in SMS mode; for example, an owner with isCodeLogin
        // false sees a password field and a "验证码登录" link to switch back.
        boolean code = TYPE_OWNER.equals(loginType) && isCodeLogin;
        et_user.setHint(TYPE_USER_NO.equals(loginType) ? "请输入工号" : "请输入手机号");
        et_user.setInputType(TYPE_USER_NO.equals(loginType) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        // The second field holds either a password or an SMS code, so it is emptied whenever the
        // mode may have changed.
        et_password.setText("");
        et_password.setHint(code ? "请输入短信验证码" : "请输入密码");
        et_password.setInputType(code ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btn_get_code.setVisibility(code ? View.VISIBLE : View.GONE);
        ll_picture_code.setVisibility(code ? View.VISIBLE : View.GONE);
        // The switch link appears only for owners; its text names the mode that a tap switches to.
        tv_login_way.setVisibility(TYPE_OWNER.equals(loginType) ? View.VISIBLE : View.GONE);
        tv_login_way.setText(isCodeLogin ? "密码登录" : "验证码登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_get_code:
                requestValidateCode();
                break;
            case R.id.iv_picture_code:
                requestPictureCode();
                break;
            case R.id.tv_login_way:
                // Toggling leaves loginType unchanged, and isCodeLogin keeps its value across type
                // changes; it starts true, so the owner form first shows the SMS-code fields.
                isCodeLogin = !isCodeLogin;
                showLoginType();
                break;
            default:
                break;
        }
    }

    private void login() {
        final String user = et_user.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        // Computed the same way as in showLoginType, so the validation messages match the visible
        // form.
        boolean code = TYPE_OWNER.equals(loginType) && isCodeLogin;
        // Checks run before any request: an empty account first, then an empty password or code;
        // each shows a toast and sends nothing. Both values are trimmed, so input of only
        // whitespace counts as empty.
        if (user.length() == 0) {
            Toast.makeText(this, TYPE_USER_NO.equals(loginType) ? "请输入工号" : "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() == 0) {
            Toast.makeText(this, code ? "请输入短信验证码" : "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is a HashMap, so parameter order is not kept, unlike the LinkedHashMap used on the
        // consumption screens.
        Map<String, String> map = new HashMap<>();
        if (TYPE_OWNER.equals(loginType)) {
            map.put("mobile", user);
            Observable<QuickLoginBean> observable;
            // Owner request keys are mobile plus validateCode for QuickLogin, or mobile plus
            // password for FranchiseeUnionLogin.
            if (code) {
                map.put("validateCode", password);
                observable = RetrofitManager.getInstance().dpmsService.QuickLogin(map);
            } else {
                map.put("password", password);
                observable = RetrofitManager.getInstance().dpmsService.FranchiseeUnionLogin(map);
            }
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<QuickLoginBean>(new SubscriberOnNextListener<QuickLoginBean>() {
                        @Override
                        public void onNext(QuickLoginBean quickLoginBean) {
                            // Success needs result "0" and non-null response data; anything else
                            // shows the server message in a dialog.
                            if ("0".equals(quickLoginBean.getResult()) && quickLoginBean.getresponseData() != null) {
                                // In SMS mode an empty string is stored as the password, because
                                // the typed value was a one-time code and not a password.
                                saveOwner(user, isCodeLogin ? "" : password, quickLoginBean.getresponseData());
                                gotoIndex();
                            } else {
                                Utils.showDialog(LoginActivityNew.this, quickLoginBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Network errors show a short toast and leave the form filled in.
                            DpmsToast.showWithCustomDuration(LoginActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }, this, map, false));
        } else {
            Observable<LoginBean> observable;
            // Staff requests send mobile and password for a staff phone, or userName and password
            // for a user number.
            if (TYPE_STAFF_PHONE.equals(loginType)) {
                map.put("mobile", user);
                map.put("password", password);
                observable = RetrofitManager.getInstance().dpmsService.StaffMobileLogin(map);
            } else {
                map.put("userName", user);
                map.put("password", password);
                observable = RetrofitManager.getInstance().dpmsService.Login(map);
            }
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<LoginBean>(new SubscriberOnNextListener<LoginBean>() {
                        @Override
                        public void onNext(LoginBean loginBean) {
                            if ("0".equals(loginBean.getResult()) && loginBean.getResponseData() != null) {
                                saveStaff(user, password, loginBean.getResponseData());
                                gotoIndex();
                            } else {
                                Utils.showDialog(LoginActivityNew.this, loginBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            DpmsToast.showWithCustomDuration(LoginActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }, this, map, false));
        }
    }

    /**
     * 员工: 工号 (setUserNo 存的, getUSER_Rember_S 读的就是它) 决定以后每个请求的 userId; 不保存手机号,
     * 因为保存了手机号的用户按业主处理。
     */
    private void saveStaff(String user, String password, LoginBean.ResponseData data) {
        // Stores the account as typed, a user number or a phone, as both the user name and the
        // remembered account; the user number from the reply is stored separately through
        // setUserNo.
        SLoginState.setUserName(this, user);
        SLoginState.setUserPassword(this, password);
        SLoginState.setUSER_Rember_S(this, user);
        SLoginState.setUserNo(this, data.getUserNo());
        SLoginState.setTOKEN(this, data.getToken());
        SLoginState.setName(this, data.getName());
        SLoginState.setUSER_HotelId(this, data.getHotelCode());
        SLoginState.setUSER_HotelName_S(this, data.getHotelName());
        // The hotel array is wrapped as a list and stored as JSON under the key that
        // BusinessHotelActivity parses back into a list.
        SLoginState.setUSER_HotelList(this, new Gson().toJson(Arrays.asList(data.getHotelList())));
        SLoginState.setUSER_Position_S(this, data.getPosition());
        SLoginState.setUserDepartment(this, data.getDepartment());
        SLoginState.setUSER_Type(this, data.getType());
        SLoginState.setUSER_TypeName(this, data.getTypeName());
        SLoginState.setIsSuperAccount(this, data.getIsSuperAccount());
        SLoginState.setUSER_StartTime_S(this, data.getStartTime());
        SLoginState.setPositionChangeDate(this, data.getPositionChangeDate());
        SLoginState.setHireDate(this, data.getHireDate());
        // Uses the loginType field, so it records TYPE_STAFF_PHONE or TYPE_USER_NO as chosen on
        // the form.
        SLoginState.setUserLoginType(this, loginType);
        // Only staff-phone logins record the phone, and they do so through setUserStaffPhone, not
        // setUserPhone.
        if (TYPE_STAFF_PHONE.equals(loginType)) {
            SLoginState.setUserStaffPhone(this, user);
        }
    }

    /**
     * 业主: 以手机号登录, 手机号就是以后每个请求的 userId; 门店在用到时 (BusinessHotelActivity) 从门店列表里选。
     */
    private void saveOwner(String mobile, String password, QuickLoginBean.ResponseData data) {
        // No hotel code or name is stored here; the hotel list is the only hotel data this method
        // saves.
        SLoginState.setUserName(this, mobile);
        SLoginState.setUserPassword(this, password);
        SLoginState.setUSER_Rember_S(this, mobile);
        SLoginState.setUserPhone(this, mobile);
        SLoginState.setUserNo(this, mobile);
        SLoginState.setTOKEN(this, data.getToken());
        SLoginState.setName(this, data.getName());
        SLoginState.setUSER_HotelList(this, new Gson().toJson(Arrays.asList(data.getHotelList())));
        SLoginState.setUserLoginType(this, TYPE_OWNER);
    }

    /**
     * Finishing the login screen stops Back on the home screen from returning to it.
     */
    private void gotoIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    /**
     * 图形验证码, 取短信验证码时要填。
     */
    private void requestPictureCode() {
        // The mobile number must be typed first, because the picture code is requested for that
        // number.
        String mobile = et_user.getText().toString().trim();
        if (mobile.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        RetrofitManager.getInstance().dpmsService.getPictureCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PictureCodeBean>(new SubscriberOnNextListener<PictureCodeBean>() {
                    @Override
                    public void onNext(PictureCodeBean pictureCodeBean) {
                        if ("0".equals(pictureCodeBean.getResult()) && pictureCodeBean.getResponseData() != null) {
                            // The reply carries the image as Base64 text;
                            // BitmapFactory.decodeByteArray returns null for bytes that are not a
                            // decodable image, and setImageBitmap(null) then shows no picture.
                            byte[] bytes = Base64.decode(pictureCodeBean.getResponseData().getPictureCode(), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            iv_picture_code.setImageBitmap(bitmap);
                        } else {
                            // A non-"0" result or missing data shows the server message and keeps
                            // the previous picture.
                            Utils.showDialog(LoginActivityNew.this, pictureCodeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(LoginActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, false));
    }

    /**
     * 短信验证码: 手机号和图形验证码都要填。
     */
    private void requestValidateCode() {
        String mobile = et_user.getText().toString().trim();
        String pictureCode = et_picture_code.getText().toString().trim();
        // The mobile number and the typed picture code are both checked before the SMS request,
        // the mobile number first.
        if (mobile.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pictureCode.length() == 0) {
            Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // pictureCode is the text the user typed from the image that requestPictureCode displayed.
        map.put("pictureCode", pictureCode);
        RetrofitManager.getInstance().dpmsService.getQuickLoginValidateCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<MessBean>(new SubscriberOnNextListener<MessBean>() {
                    @Override
                    public void onNext(MessBean messBean) {
                        if ("0".equals(messBean.getResult())) {
                            // Success only shows a toast; the user then types the received code
                            // into the password field, which login sends as validateCode.
                            Toast.makeText(LoginActivityNew.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            Utils.showDialog(LoginActivityNew.this, messBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(LoginActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, false));
    }
}
