/*
 * Form for recommending a staff member. The user picks internal or external recommendation and an
 * area, then fills in name, hotel, source, phone and recommended area. Area choices come from the
 * area list saved at login as JSON. onClick validates the fields, getResuest posts them with the
 * logged-in user's details, and successResponse closes the screen with RESULT_OK when the server
 * returns result code "1".
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPeopleActivty extends BaseActivity implements View.OnClickListener {
    private ArrayAdapter simpleadapter,simpleadapter2;
    private TextView title,recommendtime;
    private RelativeLayout lefBtn;
    private Spinner spinner,spinner2;
    private EditText name,hotelname,hotelcode,source,phone,recommendArea;
    private Button sureadd;
    private String recname,rechotelname,recsource,rectime,rephone,rechotelcode,areaid,areaname;//地区id name
    private String reRecommendArea;//被推荐人所属区域
    /**
     * Recommendation type sent to the server: 1 for internal, 2 for external, set by the first
     * spinner; it stays 0 until that spinner reports a selection.
     */
    private int rectype=0;
    /**
     * Starts empty so the loops below still work when no area list was saved.
     */
    private List<UserInfo.Areainfo> areaidlist=new ArrayList<UserInfo.Areainfo>();
    private List<String> idlists=new ArrayList<String>();
    private List<String> namelists=new ArrayList<String>();
    /**
     * Labels for the type spinner; index 0 maps to rectype 1 and index 1 to rectype 2.
     */
    private static final String[] skeeperstate = {"内部推荐", "外部招聘"};
    private VolleyRequestNethelper request;

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("添加人员");
        lefBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        spinner=(Spinner) findViewById(com.jalriro.secretary.R.id.spinner1);
        spinner2=(Spinner) findViewById(com.jalriro.secretary.R.id.spinner2);

        simpleadapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, skeeperstate);
        spinner.setAdapter(simpleadapter);
        // Defaults to external recruitment, so once the listener fires rectype becomes 2 and the
        // source field is the required one.
        spinner.setSelection(1);
        recommendtime=(TextView) findViewById(com.jalriro.secretary.R.id.recommendtime);
        // The recommendation date is today's date as year-month-day; on submit it is read back
        // from this view.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        recommendtime.setText( sdf.format(new Date()));

        name=(EditText) findViewById(com.jalriro.secretary.R.id.name);
        hotelcode=(EditText) findViewById(com.jalriro.secretary.R.id.hotelcode);
        hotelname=(EditText) findViewById(com.jalriro.secretary.R.id.hotelname);
        source=(EditText) findViewById(com.jalriro.secretary.R.id.source);
        sureadd=(Button) findViewById(com.jalriro.secretary.R.id.sureadd);
        phone=(EditText) findViewById(com.jalriro.secretary.R.id.phone);
        recommendArea=(EditText)findViewById(com.jalriro.secretary.R.id.recommendArea);
        String USER_AreainfoList = LoginState.getUSER_AreainfoList(this);
        if(USER_AreainfoList != null){
            // The saved value is JSON for a list of area objects; Gson rebuilds it as a typed
            // list.
            areaidlist = new Gson().fromJson(USER_AreainfoList, new TypeToken<List<UserInfo.Areainfo>>(){}.getType());
        }
        // Builds two parallel lists in the same order: names for the spinner and ids for the
        // request.
        for(int i=0;i<areaidlist.size();i++){
            namelists.add(areaidlist.get(i).getArea());
            idlists.add(areaidlist.get(i).getId());
        }
        // Preselect the first area so areaid and areaname are set even if the area spinner never
        // reports a selection; with no areas both stay null.
        if (namelists.size() > 0) {
            if (namelists != null)
                areaname = namelists.get(0);
        }
        if (idlists.size() > 0) {
            if (idlists != null)
                areaid = idlists.get(0);
        }
        spinner2=(Spinner) findViewById(com.jalriro.secretary.R.id.spinner2);
        simpleadapter2 = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, namelists);
        spinner2.setAdapter(simpleadapter2);
        spinner2.setSelection(0);

    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.opms_addpeople);
    }

    @Override
    protected void initPageViewListener() {
        lefBtn.setOnClickListener(this);
        sureadd.setOnClickListener(this);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // position indexes both namelists and idlists, which were filled in the same loop.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                       long arg3) {
                //选择后 得到对应位置的名字和id
                areaid=idlists.get(position);
                areaname=namelists.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions follow the skeeperstate order.
                if(position==0) {
                    rectype=1;
                }else if(position==1) {
                    rectype=2;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
            finish();
        } else if (v.getId() == com.jalriro.secretary.R.id.sureadd) {
            recname = name.getText().toString().trim();//推荐人人员
            rechotelcode = hotelcode.getText().toString().trim();//推荐酒店编码
            rechotelname = hotelname.getText().toString().trim();//推荐酒店名称
            recsource = source.getText().toString().trim();//推荐来源
            rectime=(String) recommendtime.getText();//推荐时间
            rephone=phone.getText().toString().trim();//联系方式
            reRecommendArea=recommendArea.getText().toString().trim();
            // The type-specific check runs first: internal needs a hotel name, external needs a
            // source, and a failure returns before the common checks.
            if(rectype==1){
                if (TextUtils.isEmpty(rechotelname)|| rechotelname==null) {
                    Utils.showDialog(this, "内部推荐请填写酒店名称");
                    return;
                }
            }
            if(rectype==2){
                if (TextUtils.isEmpty(recsource)|| recsource==null) {
                    Utils.showDialog(this, "外部推荐请填写外部来源");
                    return;
                }
            }
			// Common required fields are checked in order, and only the first empty one is
			// reported; hotel code is never required.
			if (TextUtils.isEmpty(recname)|| recname==null) {
				Utils.showDialog(this, "推荐人员名称不能为空");
			}else if (TextUtils.isEmpty(rephone)|| rephone==null) {
                Utils.showDialog(this, "联系方式不能为空");
			}else if (TextUtils.isEmpty(reRecommendArea) ||reRecommendArea==null) {
                Utils.showDialog(this, "推荐区域不能为空");
			}else{
                // All required fields are present, so they are sent along with the selected area.
                getResuest(recname, rechotelcode, rechotelname, recsource, rectime, rephone, areaid, areaname,reRecommendArea);
            }
        }
    }

    private void getResuest(String recname, String rechotelcode, String rechotelname, String recsource, String rectime, String rephone, String areaid, String areaname,String recommendArea) {
        Map<String, String> infoMap = new HashMap<String, String>();
        // Keys are the names the server endpoint reads; hotel or source may be empty strings,
        // depending on the type.
        infoMap.put("Source",recsource);
        infoMap.put("Hotelcode",rechotelcode);
        infoMap.put("Hotelname",rechotelname);
        infoMap.put("RecommendStaffName",recname);
        infoMap.put("phone",rephone);
        // Read from the field rather than passed in, so it reflects the type spinner at send time.
        infoMap.put("RecommendType", rectype + "");
        infoMap.put("userID", LoginState.getUSER_UserId(this));
        infoMap.put("userName", LoginState.getUserName(this));
        infoMap.put("userTrueName", LoginState.getUSER_TrueName(this));
        infoMap.put("areaLeval", LoginState.getUSER_AreaLeval(this));
        infoMap.put("areaid", areaid);
        infoMap.put("areaName", areaname);
        infoMap.put("recommendArea", recommendArea);
        // The endpoint is the shared OPMS base URL plus the action name; the callback below
        // handles both outcomes.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL+ "AddRecommendStaffRevision", infoMap);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                Log.e("VolleyResponse", response);
                // The response text is parsed into CommonBean and passed to successResponse.
                CommonBean commonBean = Utils.jsonResolve(response, CommonBean.class);
                successResponse(commonBean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Network errors keep the form open with its input intact, so the user can submit
                // again.
                Utils.showDialog(AddPeopleActivty.this, "网络连接异常");

            }
        });
        request.sendRequest();
    }

    protected void successResponse(CommonBean commonBean) {
		// "1" means the person was added: show the server message, return RESULT_OK to the caller
		// and close; any other code shows the message in a dialog and keeps the form open.
		if ("1".equals(commonBean.getResultCode())) {
			Toast.makeText(this, commonBean.getResultMessage(), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK, new Intent());
			finish();
		}else{
			Utils.showDialog(this,commonBean.getResultMessage());
		}
	}

    @Override
    protected void process(Bundle savedInstanceState) {

    }

}
