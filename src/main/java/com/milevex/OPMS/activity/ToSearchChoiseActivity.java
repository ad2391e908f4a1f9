/*
 * Lets the user pick search filters (a three-level area cascade, a date range, a staff name and a
 * hotel name) and returns them to the calling screen as result extras. The user's area level
 * decides what fills the first spinner: level "0" loads the list for parent id "0", and any other
 * level loads the areas tied to the user id. Choosing an item in one spinner requests its child
 * areas over Volley and rebuilds the next spinner, whose first entry is the "请选择" placeholder. The
 * chosen ids are kept in bigAreaId, middleAreaId and smallAreaId. The commit handler maps them
 * onto bigArea, middleArea and smallArea according to the user's level, then finishes.
 */
package com.milevex.OPMS.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.PeopleAreaBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.DateDialogUtil;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToSearchChoiseActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title,righttxt2;
    private EditText searchByperson,hotelName;
    private Spinner provinceSpinner = null;
    private Spinner citySpinner = null;
    private Spinner countySpinner = null;
    private String[] dataprovince,datacity,datacounty ;//省，市，县数据
    private String[][] city;
    private String[][][] country;
    ArrayAdapter<String> provinceAdapter = null;
    ArrayAdapter<String> cityAdapter = null;
    ArrayAdapter<String> countyAdapter = null;
    static int provincePosition = 0;
    /**
     * Beans behind the first spinner, in the same order as its entries, so a spinner position is
     * also an index into this list.
     */
    private List<PeopleAreaBean.ResponseContent> list = new ArrayList<>(); //获取区域级别1级
    /**
     * Beans behind the city spinner; that spinner's entry k matches index k-1 here because
     * position 0 is the placeholder.
     */
    private List<PeopleAreaBean.ResponseContent> list2 =new ArrayList<>();//获取区域级别2级
    private List<PeopleAreaBean.ResponseContent> list3 =new ArrayList<>();//获取区域级别3级
    /**
     * Values put into the result bundle; an area field stays "" when its level was not chosen.
     */
    private String bigArea="",middleArea="",smallArea="",staffName="",beginTime="",endTime = "",hotelname="";
    private String provincetxt,citytxt,countrytxt;
    /**
     * Level string read from the login state; "0" to "3" choose both the first request and the
     * mapping done on commit.
     */
    private String arealeaval; //区域级别
    private VolleyRequestNethelper request;
    private DatePickerDialog dateendDialog,datestartDialog;
    private int year,monthOfYear,dayOfMonth;
    private EditText searchByData,searchByEndData;
    private static final String checkstate[]= {"全部", "待审核", "审核通过", "审核不通过"};
    private static final String recommendtype[]= {"全部", "内部推荐", "外部推荐"};
    private ArrayAdapter<String> checkstateadapter = null,recommendtypeadapter = null;
    /**
     * Ids of the current pick in each spinner, kept as strings; the county id is reset to "" when
     * its placeholder is picked.
     */
    private String bigAreaId="",middleAreaId="",smallAreaId ="";



    @Override
    protected void process(Bundle savedInstentceState) {
        // Both branches end in successResponse, so the first spinner is filled the same way
        // whichever request is sent.
        arealeaval = LoginState.getUSER_AreaLeval(ToSearchChoiseActivity.this);
        if("0".equals(arealeaval)){ //集团
            getdatarea(); //获取区域级别1
        }else {
            getResuest();
        }
    }
    private void getdatarea() {
        Map<String, String> params = new HashMap<String, String>();
        // Same parent-id endpoint the cascade uses for child areas, called here with "0" for
        // level-0 users.
        params.put("areaID", "0");
        request = new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                PeopleAreaBean areaBean = Utils.jsonResolve(response, PeopleAreaBean.class);
                // On a network error only a dialog is shown and the spinners keep their
                // placeholders.
                successResponse(areaBean);
            }
            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");

            }
        });
        request.sendRequest();
    }
    private void getResuest() {
        Map<String, String> params = new HashMap<String, String>();
        // The user id lets the server return that user's own areas.
        params.put("userid", LoginState.getUSER_UserId(this));
        request = new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByUserID", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                PeopleAreaBean areaBean = Utils.jsonResolve(response, PeopleAreaBean.class);
                successResponse(areaBean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("筛选");
        provinceSpinner = (Spinner) findViewById(R.id.spin_province);
        citySpinner = (Spinner) findViewById(R.id.spin_city);
        countySpinner = (Spinner) findViewById(R.id.spin_county);
        searchByperson = (EditText) findViewById(R.id.searchByperson);
        hotelName = (EditText) findViewById(R.id.hotelname);
        // Placeholders so the city and county spinners show "请选择" before any area is loaded;
        // successResponse2 and the city listener replace them later.
        String emptyarry[]={"请选择"};
        city = new String[][]{emptyarry};
        String[][][] county = new String[][][]{city};
        cityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, city[0]);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0, true);
        countyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, county[0][0]);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0,true);
        //初始化时间选择器
        searchByData = (EditText) findViewById(R.id.searchByData);
        searchByEndData = (EditText) findViewById(R.id.searchByEndData);
        // TYPE_NULL keeps the soft keyboard closed, so these fields get text only from the date
        // dialogs.
        searchByData.setInputType(InputType.TYPE_NULL);
        searchByEndData.setInputType(InputType.TYPE_NULL);
        searchByData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datestartDialog is assigned further down in this method; clicks arrive only
                // after initPageView returns, so the dialog exists by then.
                datestartDialog.show();
            }
        });
        searchByEndData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateendDialog.show();
            }
        });
        // Both date dialogs open on the current date.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        datestartDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1, and parts are not zero-padded:
                // month index 2 and day 5 give a string ending in "-3-5".
                String begin = year + "-" + (monthOfYear + 1) + "-"
                        + dayOfMonth;
                // When the check fails, beginTime and the field keep their old values. The commit
                // handler reads the field again, so only a displayed date is
                // sent.
                if (DateDialogUtil.compareTime(ToSearchChoiseActivity.this,begin,endTime)) {
                    beginTime = begin;
                    searchByData.setText(beginTime);
                }

            }
        }, year, monthOfYear, dayOfMonth);
        dateendDialog= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String end = year + "-" + (monthOfYear + 1) + "-"
                        + dayOfMonth;
                // The end date is taken only when compareTime accepts it against the current
                // beginTime; otherwise the field keeps its old text.
                if (DateDialogUtil.compareTime(ToSearchChoiseActivity.this,beginTime,end)) {
                    endTime = end;
                    searchByEndData.setText(endTime);
                }
            }
        }, year, monthOfYear, dayOfMonth);

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The list is empty until successResponse runs. The first spinner has no
                // placeholder, so pos indexes the list directly.
                if(list.size()>0&&list!=null) {
                    int areaId =list.get(pos).getId();
                    // The request goes out before bigAreaId is updated. This is fine because its
                    // reply is handled later in a callback, which compares against bigAreaId.
                    getparentResuest(areaId);
                    bigAreaId=areaId+"";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedView,
                                       int pos, long id) {
                if(list2.size()>0 && list2!=null) {
                    // Position 0 is the placeholder: the county spinner is reset and no request is
                    // sent. middleAreaId keeps its old value, but the commit handler skips it when
                    // the city text is the placeholder.
                    if(pos == 0) {
                        String emptyarry[]={"请选择"};
                        String[][][] county = new String[][][]{{emptyarry}};
                        countyAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this, android.R.layout.simple_spinner_item, county[0][0]);
                        countySpinner.setAdapter(countyAdapter);
                        countySpinner.setSelection(0,true);
                    }else {
                        // pos-1 skips the placeholder: picking entry 3 reads list2 index 2.
                        int areaId =list2.get(pos - 1).getId();
                        getparentResuest2(areaId);
                        middleAreaId=areaId+"";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        RelativeLayout parent = (RelativeLayout)findViewById(R.id.parent);
        Button commitBtn = (Button)findViewById(R.id.commit_btn);
        Button cancelBtn = (Button)findViewById(R.id.cancel_btn);
        // 取消pop窗口的事件绑定
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives no filter extras.
                ToSearchChoiseActivity.this.finish();
            }
        });
        //筛选条件确定
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询筛选。
                provincetxt = (String)provinceSpinner.getSelectedItem();
                citytxt = (String)citySpinner.getSelectedItem();
                countrytxt = (String)countySpinner.getSelectedItem();
                // For levels "0" and "1", the first spinner maps to bigArea, the city spinner to
                // middleArea and the county spinner to smallArea; a placeholder clears every level
                // below it.
                if("0".equals(arealeaval)||"1".equals(arealeaval)){ //集团
                    if(!"".equals(provincetxt)&&provincetxt!=null){ //当前level区域有选定，且不为空或为null
                        bigArea=bigAreaId;
                    if("请选择".equals(citytxt)){ //当前level区域有选定，但选中项为“请选择”
                        middleArea="";
                        smallArea="";
                    }else if(!"".equals(citytxt)&&citytxt!=null){
                        middleArea=middleAreaId;
                        if("请选择".equals(countrytxt)){
                            smallArea="";
                        }else  if(!"".equals(countrytxt)&&countrytxt!=null){
                            smallArea=smallAreaId;
                        }
                    }
                }
                }else if("2".equals(arealeaval)){  //省区级别登陆
                    // For level "2" the spinners shift one level down. Example: area id 12 in the
                    // first spinner and city id 40 give middleArea "12" and smallArea "40";
                    // bigArea is not assigned here.
                    middleArea=bigAreaId;
                    if("请选择".equals(citytxt)){ //表示没有选定值。
                        smallArea ="";
                    }else  if(!"".equals(citytxt)&&citytxt!=null){
                        smallArea=middleAreaId;
                    }
                }else if("3".equals(arealeaval)){  //城市级别
                    // For level "3", only the first spinner's pick is sent, as smallArea, and the
                    // two higher levels are cleared.
                    smallArea=bigAreaId;
                    bigArea="";
                    middleArea="";
                }
                // Trimmed field text is used, so an unset date is sent as "".
                beginTime = searchByData.getText().toString().trim();
                endTime = searchByEndData.getText().toString().trim();
                staffName=searchByperson.getText().toString().trim();
                hotelname = hotelName.getText().toString().trim();
                       Intent intent = new Intent(ToSearchChoiseActivity.this, QcSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bigArea",bigArea);
                bundle.putString("middleArea",middleArea);
                bundle.putString("smallArea",smallArea);
                bundle.putString("beginTime",beginTime);
                bundle.putString("endTime",endTime);
                  // The staff name travels under the key "itemName", not "staffName".
                  bundle.putString("itemName",staffName);
                  bundle.putString("hotelname",hotelname);
                  intent.putExtras(bundle);
                // The caller gets the filters through this result code; the keys above are what it
                // must read.
                ToSearchChoiseActivity.this.setResult(OpmsConstans.RESULT_REQ,intent);
                ToSearchChoiseActivity.this.finish();

            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        // Position 0 is the placeholder and clears smallAreaId; position k reads list3 index k-1.
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(pos == 0) {
                    smallAreaId="";
                }else {
                    smallAreaId=list3.get(pos-1).getId()+"";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_item_popwindows_search);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button also finishes without a result.
            case R.id.leftBtn:
                finish();
                break;
            default:break;
        }
    }



    protected void getparentResuest(int areaId) {
        // The parent id is captured so the reply can be matched against the selection current when
        // it arrives.
        final String parentId = areaId+"";
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaID", areaId+"");
        request = new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                // Drops the reply if another first-level area has been picked since. A slow reply
                // for an earlier pick then cannot refill the city spinner.
                if(!parentId.equals(bigAreaId)){
                    return;
                }
                PeopleAreaBean areaBean = Utils.jsonResolve(response, PeopleAreaBean.class);
                successResponse2(areaBean);
            }
            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");

            }
        });
        request.sendRequest();
    }
    protected void successResponse(PeopleAreaBean response) {
        if ("1".equals(response.getResultCode())) {
            // With a result code other than "1", the first spinner is left as it was.
            if (response.getResponseContent().length > 0&&response.getResponseContent() != null) {
                for (int i = 0; i < response.getResponseContent().length; i++) {
                    // Beans are copied into list in response order, which fixes the
                    // spinner-to-list index mapping.
                    list.add(response.getResponseContent()[i]);
                }
            }
            // Names are taken in list order, so a spinner position and a list index point to the
            // same bean.
            dataprovince= new String[list.size()];
            for(int i=0;i<dataprovince.length;i++){
                dataprovince[i]=list.get(i).getArea();
            }
            provinceAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                    android.R.layout.simple_spinner_item, dataprovince);
            provinceSpinner.setAdapter(provinceAdapter);

        }
    }
    protected void successResponse2(PeopleAreaBean response) {
        // list2 is emptied before parsing so its indexes line up with the rebuilt city spinner.
        if(list2!=null)
             list2.clear();
        if ("1".equals(response.getResultCode())) {
            if (response.getResponseContent().length > 0 && response.getResponseContent() != null) {
                for (int i = 0; i < response.getResponseContent().length; i++) {
                    list2.add(response.getResponseContent()[i]);
                }
            }
            // One extra slot for the placeholder: three beans give four entries, with the beans at
            // positions 1 to 3.
            datacity = new String[list2.size() + 1]; //二级区域数组
            for (int i = 0; i < datacity.length; i++) {
                if (i == 0) {
                    datacity[0] = "请选择";
                } else {
                    datacity[i] = list2.get(i - 1).getArea();
                }
            }
            // With no child areas, the city spinner shows only the placeholder and is forced to
            // position 0.
            if (list2.size() == 0) {
                String emptyarry[] = {"请选择"};
                city = new String[][]{emptyarry};
                cityAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                        android.R.layout.simple_spinner_item, city[0]);
                citySpinner.setAdapter(cityAdapter);
                citySpinner.setSelection(0, true);

            } else {
                cityAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                        android.R.layout.simple_spinner_item, datacity);
                citySpinner.setAdapter(cityAdapter);
            }
            // The county spinner is reset every time, because its parent list has just changed.
            String emptyarry[] = {"请选择"};
            country = new String[][][]{{emptyarry}};
            countyAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                    android.R.layout.simple_spinner_item, country[0][0]);
            countySpinner.setAdapter(countyAdapter);
            countySpinner.setSelection(0, true);

        }
    }
    protected void getparentResuest2(int areaId) {
        Map<String, String> params = new HashMap<String, String>();
        // The reply goes to successResponse3, which refills the county spinner from list3.
        params.put("areaID", areaId+"");
        request = new VolleyRequestNethelper(this,OpmsConstans.URL+ "GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                PeopleAreaBean areaBean = Utils.jsonResolve(response, PeopleAreaBean.class);
                successResponse3(areaBean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }
    protected void successResponse3(PeopleAreaBean response) {
        if ("1".equals(response.getResultCode())) {
            // list3 is cleared only on result code "1", together with the county rebuild below, so
            // the county listener's pos-1 lookup matches the new entries.
            if(list3!=null)
                list3.clear();
            if (response.getResponseContent().length > 0&&response.getResponseContent() != null) {
                for (int i = 0; i < response.getResponseContent().length; i++) {
                    list3.add(response.getResponseContent()[i]);
                }
            }

            datacounty = new String[list3.size()+1];
            for(int i=0;i<datacounty.length;i++){
                if(i==0){
                    datacounty[0]="请选择";
                }else {
                    // A null area name is shown as "空" so every spinner entry has a label.
                    datacounty[i] = list3.get(i-1).getArea() != null ? list3.get(i-1).getArea() : "空";
                }
            }
            // With no child areas, the county spinner shows only the placeholder at position 0.
            if(list3.size()==0){
                String emptyarry[]={"请选择"};
                country = new String[][][]{{emptyarry}};
                countyAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,android.R.layout.simple_spinner_item,country[0][0]);
                countySpinner.setAdapter(countyAdapter);
                countySpinner.setSelection(0,true);
            }else {
                countyAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,android.R.layout.simple_spinner_item,datacounty);
                countySpinner.setAdapter(countyAdapter);
            }

        }
    }

}
