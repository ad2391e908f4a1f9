/*
 * Loads the user's stored sales number for the hotel and, if none is stored yet, lets the user
 * type one and submit it. initView wires the views and runs the lookup in initData; the submit
 * button runs request(). Both calls reuse the request field. Their replies are parsed into
 * different bean types, and the bean type picks which susccessResponse overload handles the reply.
 * A stored number shows read-only with the submit button hidden, while a stored "0" shows the
 * submit button.
 */
package com.green.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.bean.SalesBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SalesActivity extends Activity{

    private RelativeLayout backImageView;
    private TextView titleTextView;
    /**
     * Holds only the most recent request; initData and request() each replace it with a new helper
     * before sending.
     */
    private VolleyRequestNethelper request;
    //展示销售编号
    private EditText salesno;
    //提交销售编号
    private TextView tijiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        initView();
    }

    private void initView(){
        backImageView = (RelativeLayout)findViewById(R.id.leftBtn);
        titleTextView=(TextView)findViewById(R.id.title);
        titleTextView.setText("销售");
        // The lookup reply is handled by susccessResponse(SalesBean), which touches salesno and
        // tijiao, so those two views must be found before that callback can run.
        initData();
        salesno=(EditText)findViewById(R.id.saleedit);
        tijiao=(TextView)findViewById(R.id.salestijiao);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    /**
     * 读取销售编号
     */
    private void initData(){
        // LinkedHashMap keeps the parameters in the order they are put, so they are passed to the
        // helper as hotelCode then userId.
        Map<String,String> p = new LinkedHashMap<>();
        p.put("hotelCode", SLoginState.getUSER_HotelId(SalesActivity.this));
        p.put("userId", SLoginState.getUSER_Rember_S(SalesActivity.this));
        request=new VolleyRequestNethelper(SalesActivity.this, Constans.URL_LC+"Sale/GetPieceNum",p);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                // The class passed to jsonResolve sets the static type of the parsed result, and
                // that type picks the SalesBean overload of susccessResponse.
                susccessResponse(Utils.jsonResolve(response,SalesBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // On a network failure only a dialog appears; the field and the submit button keep
                // whatever state the layout gave them.
                Utils.showDialog(SalesActivity.this,"网络连接异常");

            }
        });
        request.sendRequest();
    }

    /**
     * 提交销售编号
     */
    private void request(){
        Map<String,String> p = new LinkedHashMap<>();
        p.put("hotelCode", SLoginState.getUSER_HotelId(SalesActivity.this));
        // The field text is sent as typed, with no check here, so an empty field goes out as an
        // empty pieceNum.
        p.put("pieceNum",salesno.getText().toString());
        p.put("userId", SLoginState.getUSER_Rember_S(SalesActivity.this));
        request=new VolleyRequestNethelper(SalesActivity.this, Constans.URL_LC+"Sale/SubmitSalesNum",p);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                // Parsing into CommBean routes this reply to the submit-result overload rather
                // than the lookup one.
                susccessResponse(Utils.jsonResolve(response,CommBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(SalesActivity.this, "网络连接异常");

            }
        });
        request.sendRequest();
    }

    /**
     * 提交销售编号返回结果
     */
    private void susccessResponse(CommBean comm){
        // A result of "0" counts as accepted, and the screen closes. Any other result shows the
        // server message and keeps the screen open so the user can edit and resubmit.
        if("0".equals(comm.getResult())){
            Toast.makeText(SalesActivity.this,"提交成功！",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Utils.showDialog(this,comm.getMessage());
        }
    }

    /**
     * 读取销售返回
     */
    private void susccessResponse(SalesBean salesBean){
        if("0".equals(salesBean.getResult())){
            // A null or empty num changes nothing on screen. For example, num "0" shows the submit
            // button, while num "S123" fills the field, hides the button and makes the field
            // unfocusable so it cannot be edited.
            if(salesBean.getResponseData().getNum()!=null&&salesBean.getResponseData().getNum().length()>0){
                if("0".equals(salesBean.getResponseData().getNum())){
                    tijiao.setVisibility(View.VISIBLE);
                }else{
                    salesno.setText(salesBean.getResponseData().getNum());
                    tijiao.setVisibility(View.GONE);
                    salesno.setFocusable(false);
                }

            }
        }else {
            Utils.showDialog(this,salesBean.getMessage());
        }
    }
}
