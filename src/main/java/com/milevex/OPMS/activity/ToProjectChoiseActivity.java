/*
 * Lets the user filter recommended projects by a three-level chain of areas, a review state, a
 * date range and a name, then returns these choices to the calling screen as an activity result.
 * Area data arrives from the server in stages. process loads the first level: the children of area
 * 0 when the user's area level is "0", otherwise the areas tied to the user id. Picking a
 * first-level entry fetches its children for the second spinner, and picking a second-level entry
 * fetches the third level. Each response refills its spinner and one of list, list2 or list3; the
 * spinner listeners copy ids from these lists into bigAreaId, middleAreaId and smallAreaId. On
 * submit those ids are mapped onto bigArea, middleArea and smallArea by area level and packed into
 * a Bundle with the other filters.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.PeopleAreaBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the back button, which is registered in
 * initPageViewListener.
 */
public class ToProjectChoiseActivity extends BaseActivity implements View.OnClickListener{
    static int provincePosition = 0;
	private  TextView title;
    private RelativeLayout leftBtn;
    private  TextView righttxt2;
    private TextView searchByperson;
    private VolleyRequestNethelper request;
    private Spinner spinner_checkstate;
    /**
     * Review-state labels; the listener in initPageViewListener turns the selected position into
     * recommendState, with position 0 meaning no filter.
     */
    private static final String[] checkstatearry = {"全部","待审核","审核通过","审核不通过","审核中"};
    private static final String[] recommendtypearry = {"全部","内部推荐","外部推荐"};
    private ArrayAdapter<String> checkstateadapter = null;
    private ArrayAdapter<String> recommendtypeadapter = null;
    /**
     * Id of the current selection in each area spinner, kept as text because it goes into the
     * result Bundle; each is empty until a listener sets it.
     */
    private String bigAreaId = "";
    private String middleAreaId = "";
    private String smallAreaId = "";

    @Override
    protected void process(Bundle extras) {
        // The user's area level decides where the first spinner's data comes from. On submit it
        // also decides which result field receives the first spinner's id.
        arealeaval = LoginState.getUSER_AreaLeval(this);
        if ("0".equals(arealeaval)) {
            getdatarea();
        }else{
            getResuest();
        }
    }
    /**
     * Requests the children of area 0 as first-spinner entries for level-"0" users; the parsed
     * reply goes to successResponse.
     */
    private void getdatarea() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("areaID", "0");
        request = new VolleyRequestNethelper(this,OpmsConstans.URL+"GetAreainfoListByParentid", params);
//      请求回调
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                successResponse(Utils.jsonResolve(str, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToProjectChoiseActivity.this,"网络连接异常");
            }
        });
        request.sendRequest();
    }
    /**
     * Requests the areas tied to the logged-in user id for users whose level is not "0". It
     * follows the same callback path as getdatarea, so both fill the first spinner.
     */
    private void getResuest() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("userid",LoginState.getUSER_UserId(this));
        request = new VolleyRequestNethelper(this,OpmsConstans.URL+"GetAreainfoListByUserID", params);
//      请求回调
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                successResponse(Utils.jsonResolve(str, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToProjectChoiseActivity.this,"网络连接异常");
            }
        });
        request.sendRequest();
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("筛选");
        provinceSpinner = (Spinner)findViewById(R.id.spin_province);
        citySpinner = (Spinner)findViewById(R.id.spin_city);
        countySpinner = (Spinner)findViewById(R.id.spin_county);
        searchByperson = (TextView)findViewById(R.id.searchByperson);
        spinner_checkstate = (Spinner) findViewById(R.id.spinner_checkstate);
        checkstateadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, checkstatearry);
        spinner_checkstate.setAdapter(checkstateadapter);
        spinner_checkstate.setSelection(0, true);
        spinner_checkstate = (Spinner) findViewById(R.id.spinner_checkstate);

        // The second and third spinners start with one placeholder entry, so they show something
        // before any area is chosen; successResponse2 and successResponse3 supply the real
        // entries.
        city = new String[][] {{"请选择"}};
        String[][][] placeholderCounty = {{{"请选择"}}};
        cityAdapter = new ArrayAdapter<String>(
                ToProjectChoiseActivity.this,
                android.R.layout.simple_spinner_item,
                city[0]);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0, true);
        countyAdapter = new ArrayAdapter<String>(
                ToProjectChoiseActivity.this,
                android.R.layout.simple_spinner_item,
                placeholderCounty[0][0]);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0, true);
        final EditText seachData = (EditText)findViewById(R.id.searchByData);
        final EditText seachEndData = (EditText) findViewById(R.id.searchByEndData);
        final EditText searchByperson = (EditText)findViewById(R.id.searchByperson);

        // Tapping either date field hands that field to DatePickerUtil.initDatePicker1; on submit
        // the fields are read back as trimmed text, and no date format is checked here.
        seachData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerUtil.initDatePicker1(ToProjectChoiseActivity.this,seachData);
            }
        });
        seachEndData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerUtil.initDatePicker1(ToProjectChoiseActivity.this,seachEndData);
            }
        });
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first spinner has no placeholder, so its position maps straight to an index
                // in list; the size check prevents a lookup before the first reply has filled
                // list.
                if(list.size() >0 && list != null){
                    int areaId = list.get(position).getId();
                    // bigAreaId is set right after the request is sent. The callback in
                    // getparentResuest compares its own id with bigAreaId, so a reply for an
                    // earlier selection is dropped once the user has moved on.
                    getparentResuest(areaId);
                    bigAreaId = areaId+"";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //增加下拉监听
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 of the second spinner is the placeholder added in successResponse2,
                // so entry p maps to list2[p-1]; for example, position 2 fetches the children of
                // list2[1].
                if(list2.size() > 0 && list2 != null){
                    if(position != 0){
                        int areaId = list2.get(position-1).getId();
                        getparentResuest2(areaId);
                        middleAreaId = areaId+"";
                    }else{
                        // Choosing the placeholder resets the third spinner to its single
                        // placeholder. middleAreaId keeps its old value, but submit ignores it
                        // because citytxt then equals the placeholder text.
                        String[][][] placeholder = {{{"请选择"}}};
                        countyAdapter = new ArrayAdapter<String>(
                                ToProjectChoiseActivity.this,
                                android.R.layout.simple_spinner_item,
                                placeholder[0][0]);
                        countySpinner.setAdapter(countyAdapter);
                        countySpinner.setSelection(0, true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        RelativeLayout parent = (RelativeLayout)findViewById(R.id.parent);
        Button commit_btn = (Button)findViewById(R.id.commit_btn);
        Button cancle_btn = (Button)findViewById(R.id.cancel_btn);
        // Cancel closes without calling setResult, so the caller receives no filter Bundle.
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected labels are read at submit time; the comparisons below use them to
                // tell the placeholder apart from a real area, and an unloaded spinner (null or
                // empty) from a loaded one.
                provincetxt = (String) provinceSpinner.getSelectedItem();
                citytxt = (String) citySpinner.getSelectedItem();
                countrytxt = (String) countySpinner.getSelectedItem();
                // For levels "0" and "1", the three spinners hold the big, middle and small areas
                // in turn. An empty or null first label leaves all three result fields unchanged.
                if("0".equals(arealeaval) || "1".equals(arealeaval)){
                    if("".equals(provincetxt) || provincetxt == null){
                    }else{
                        bigArea = bigAreaId ;
                        if("请选择".equals(citytxt)){
                            middleArea = "";
                            smallArea = "";
                        }else if("".equals(citytxt) || citytxt == null){
                        }else{
                            middleArea = middleAreaId;
                            if("请选择".equals(countrytxt)){
                                smallArea = "";
                            }else if("".equals(countrytxt) || countrytxt == null){
                            }else{
                                smallArea = smallAreaId;
                            }
                        }
                    }
                }else if("2".equals(arealeaval)){
                    middleArea = bigAreaId ;
                    if("请选择".equals(citytxt)){
                        smallArea = "";
                    }else if("".equals(citytxt) || citytxt == null){
                    }else{
                        smallArea = middleAreaId;
                    }
                }else if("3".equals(arealeaval)){
                    smallArea = bigAreaId;
                    bigArea = "";
                    middleArea = "";
                }


                // The free-text filters are trimmed and passed on as entered, empty strings
                // included.
                beginTime= seachData.getText().toString().trim();
                endTime = seachEndData.getText().toString().trim();
                staffName = searchByperson.getText().toString().trim();
                Intent intent = new Intent(ToProjectChoiseActivity.this, RecommnedProjctActivity.class);
                Bundle b = new Bundle();
                b.putString("bigArea", bigArea);
                b.putString("middleArea",middleArea);
                b.putString("smallArea",smallArea);
                b.putString("beginTime", beginTime);
                b.putString("endTime", endTime);
                b.putString("itemName",staffName);
                b.putString("recommendState",recommendState);
                intent.putExtras(b);
                // The caller receives every filter through setResult with
                // OpmsConstans.RESULT_PROJECT. The Intent names RecommnedProjctActivity as its
                // component, but this code never starts it.
                setResult(OpmsConstans.RESULT_PROJECT, intent);
                ToProjectChoiseActivity.this.finish();
            }
        });
    }

    ArrayAdapter<String> provinceAdapter = null;
    ArrayAdapter<String> cityAdapter = null;
    ArrayAdapter<String> countyAdapter = null;
    private Spinner provinceSpinner = null;
    private Spinner citySpinner = null;
    private Spinner countySpinner = null;

    private String[] dataprovince;
    private String[] datacity;
    private String[][] city;
    private String[][][] country;
    private String arealeaval;
    private String provincetxt;
    private String citytxt;
    private String countrytxt;

    private String[] datacounty;
    /**
     * Server entries behind each spinner, in the order received. successResponse only appends to
     * list, while successResponse2 and successResponse3 clear list2 and list3 before refilling
     * them.
     */
    private List<PeopleAreaBean.ResponseContent> list = new ArrayList<PeopleAreaBean.ResponseContent>();
    private List<PeopleAreaBean.ResponseContent> list2 = new ArrayList<PeopleAreaBean.ResponseContent>();
    private List<PeopleAreaBean.ResponseContent> list3 = new ArrayList<PeopleAreaBean.ResponseContent>();

    @Override
    protected void initPageViewListener() {
       leftBtn.setOnClickListener(this);
        spinner_checkstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no review-state filter and gives an empty string; any other
                // position is sent minus one, so position 2 gives "1".
                if(position == 0){
                    recommendState = "";
                }else{
                    recommendState = (position-1)+"";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The third spinner also has a placeholder at 0, so position p maps to list3[p-1];
                // choosing the placeholder clears smallAreaId.
                if(position == 0){
                    smallAreaId = "";
                }else{
                    smallAreaId = list3.get(position-1).getId()+"";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Filter values packed into the result Bundle; each starts empty and keeps its last value
     * whenever a submit branch leaves it untouched.
     */
    private String bigArea = "";
    private String middleArea = "";
    private String smallArea = "";
    private String staffName = "";
    private String beginTime = "";
    private String endTime = "";
    private String recommendState = "";
    private String RecommendType = "";
    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_item_popwindows_project);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            default:
                break;
        }

    }
    /**
     * Fetches the children of a first-level area for the second spinner. parentId is captured per
     * request so the callback can check whether the reply still matches the current first-level
     * selection.
     */
    protected void getparentResuest(int areaId){
        final String parentId = areaId+"";
        Map<String,String> params = new HashMap<String,String>();
        params.put("areaID", areaId+"");
        request = new VolleyRequestNethelper(this,OpmsConstans.URL+"GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                // The user picked another first-level area after this request was sent, so this
                // reply is ignored.
                if(!parentId.equals(bigAreaId)){
                    return;
                }
                successResponse2(Utils.jsonResolve(str, PeopleAreaBean.class));
            }
            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToProjectChoiseActivity.this,"网络连接异常");
            }
        });
        request.sendRequest();
    }
    /**
     * Builds the first spinner only from a reply whose result code is "1", and appends entries to
     * list without clearing it. The labels array matches list index for index, which the province
     * listener relies on.
     */
    protected void successResponse(PeopleAreaBean bean) {
        if("1".equals(bean.getResultCode())){
            if(bean.getResponseContent() != null && bean.getResponseContent().length > 0){
                for(int m=0;m<bean.getResponseContent().length;m++){
                    list.add(bean.getResponseContent()[m]);
                }
            }
            dataprovince =  new String[list.size()];
            for(int l =0;l<dataprovince.length;l++){
                dataprovince[l]=list.get(l).getArea();
            }
             provinceAdapter = new ArrayAdapter<String>(
                    this,android.R.layout.simple_spinner_item ,dataprovince);
            provinceSpinner.setAdapter(provinceAdapter);
        }
    }
    /**
     * Rebuilds the second spinner from a reply to getparentResuest; list2 is cleared before the
     * result code is checked.
     */
    protected void successResponse2(PeopleAreaBean bean) {
        if(list2 != null){
            list2.clear();
        }
        if("1".equals(bean.getResultCode())){
            if(bean.getResponseContent() != null && bean.getResponseContent().length > 0){
                for(int m=0;m<bean.getResponseContent().length;m++){
                    list2.add(bean.getResponseContent()[m]);
                }
            }
            // The labels sit one place behind a placeholder; for example, three areas give a
            // four-entry array with the placeholder at 0 and list2[2] at 3.
            datacity =  new String[list2.size()+1];
            for(int l =0;l<datacity.length;l++){
                if(l == 0){
                    datacity[0]="请选择";
                }else{
                    datacity[l]=list2.get(l-1).getArea();
                }
            }
            // With no children, the spinner gets only the placeholder, and the city listener's
            // size check then keeps it from fetching anything.
            if(list2.size() == 0){
                city = new String[][] {{"请选择"}};
                cityAdapter = new ArrayAdapter<String>(
                        this,android.R.layout.simple_spinner_item ,city[0]);
                citySpinner.setAdapter(cityAdapter);
                citySpinner.setSelection(0, true);
            }else{
                cityAdapter = new ArrayAdapter<String>(
                        this,android.R.layout.simple_spinner_item ,datacity);
                citySpinner.setAdapter(cityAdapter);
            }
            // Any new second-level list makes the third level out of date, so the third spinner is
            // reset to the placeholder until a second-level area is picked.
            country = new String[][][] {{{"请选择"}}};
            countyAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_spinner_item,
                    country[0][0]);
            countySpinner.setAdapter(countyAdapter);
            countySpinner.setSelection(0, true);
        }
    }
    /**
     * Fetches the children of a second-level area for the third spinner. This request has no check
     * against the current selection, so the reply processed last fills the spinner.
     */
    protected void getparentResuest2(int areaId){
        Map<String,String> params = new HashMap<String,String>();
        params.put("areaID", areaId+"");
        request = new VolleyRequestNethelper(this,OpmsConstans.URL+"GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                successResponse3(Utils.jsonResolve(str, PeopleAreaBean.class));
            }
            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ToProjectChoiseActivity.this,"网络连接异常");
            }
        });
        request.sendRequest();
    }
/**
 * Works like successResponse2 for the third spinner, but clears list3 only when the result code is
 * "1"; any other code leaves both the labels and list3 unchanged.
 */
protected void successResponse3(PeopleAreaBean bean) {
    if("1".equals(bean.getResultCode())){
        if(list3 != null){
            list3.clear();
        }
        if(bean.getResponseContent() != null && bean.getResponseContent().length > 0){
            for(int m=0;m<bean.getResponseContent().length;m++) {
                list3.add(bean.getResponseContent()[m]);
            }
        }
        // The placeholder sits at 0, followed by one label per list3 entry, which matches the
        // position-1 lookup in the county listener.
        datacounty =  new String[list3.size()+1];
        for(int l =0;l<datacounty.length;l++){
            if(l == 0){
                datacounty[0]="请选择";
            }else{
                datacounty[l]=list3.get(l-1).getArea();
            }
        }
        if(list3.size()==0){
            country = new String[][][] {{{"请选择"}}};
            countyAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_spinner_item,
                    country[0][0]);
            countySpinner.setAdapter(countyAdapter);
            countySpinner.setSelection(0, true);
        }else{
            countyAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_spinner_item,
                    datacounty);
            countySpinner.setAdapter(countyAdapter);
        }
    }
}


}
