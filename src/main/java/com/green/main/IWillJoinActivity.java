/*
 * Collects four form values, checks them in a fixed order, and posts them to the
 * Hotel/AddPartnerChance endpoint under Constans.URL_LC. initPageView binds the views and prefills
 * the number field, initPageViewListener wires the back button and the save text, and onClick
 * either finishes or validates and calls submitdata. The reply goes to success, which closes the
 * screen only when the server's result is "0".
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class IWillJoinActivity extends BaseActivity implements View.OnClickListener {
    private TextView titletv;
    private RelativeLayout leftBtn;
    private TextView righttxt;
    private EditText name, telphone, address, number;
    /**
     * A new helper replaces this one on every submit, so only the latest request is referenced.
     */
    private VolleyRequestNethelper request;

    @Override
    protected void process(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title)).setText("我要加盟");
        ((TextView) findViewById(R.id.righttxt)).setText("保存");
    }

    @Override
    protected void initPageViewListener() {
        // leftBtn is assigned only in initPageView, so that method has to run before this one or
        // this line throws a NullPointerException.
        leftBtn.setOnClickListener(this);
        ((TextView) findViewById(R.id.righttxt)).setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        righttxt = (TextView) findViewById(R.id.righttxt);
        righttxt.setVisibility(View.VISIBLE);
        righttxt.setText("保存");
        name = (EditText) findViewById(R.id.name);
        telphone = (EditText) findViewById(R.id.telphone);
        address = (EditText) findViewById(R.id.address);
        number = (EditText) findViewById(R.id.number);
        // Prefill with the remembered hotel/employee number
        number.setText(SLoginState.getUSER_Rember_S(this));
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.iwilljion);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                this.finish();
                break;
            case R.id.righttxt:
                // Each value is trimmed, so input made only of spaces counts as empty. The checks
                // run number, name, phone, phone format, address, and only the first failing one
                // shows a toast.
                String nametext = name.getText().toString().trim();
                String telephonetext = telphone.getText().toString().trim();
                String addresstext = address.getText().toString().trim();
                String numbertext = number.getText().toString().trim();
                if ("".equals(numbertext)) {
                    Toast.makeText(this, "酒店/员工编号不能为空！", Toast.LENGTH_SHORT).show();
                } else if ("".equals(nametext)) {
                    Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                } else if ("".equals(telephonetext)) {
                    Toast.makeText(this, "联系电话不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobilePhone(telephonetext)) {
                    Toast.makeText(this, "请输入正确的联系方式！", Toast.LENGTH_SHORT).show();
                } else if ("".equals(addresstext)) {
                    Toast.makeText(this, "物业地址不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    submitdata(nametext, telephonetext, addresstext, numbertext);
                }
                break;
            default:
                break;
        }
    }

    private void submitdata(String name, String telphone, String address, String number) {
        // LinkedHashMap keeps the four keys in insertion order. The method parameters shadow the
        // EditText fields of the same names.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("employeeNo", number);
        params.put("employeeName", name);
        params.put("contacts", telphone);
        params.put("hotelAddress", address);
        request = new VolleyRequestNethelper(this, Constans.URL_LC + "Hotel/AddPartnerChance", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
                // The raw reply is parsed into a CommBean by Utils.jsonResolve and handed to
                // success, which does nothing if the bean is null.
                success(Utils.jsonResolve(result, CommBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // A transport failure shows a dialog and keeps the form open. No retry is made.
                Utils.showDialog(IWillJoinActivity.this, "网络连接异常!");
            }
        });
        request.sendRequest();
    }

    protected void success(CommBean bean) {
        if (bean != null) {
            // Only result "0" closes the screen. Any other code shows the server message and
            // leaves the filled form in place for another attempt.
            if ("0".equals(bean.getResult())) {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                this.finish();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
