/*
 * Builds a filter screen for searching reports by area, date range, person name, hotel name and
 * report type, and returns the choices to the caller as an activity result. Areas come from the
 * same GetAreainfoListByParentid endpoint at three levels: top-level areas fill the province
 * spinner, and picking a province or city requests that entry's children for the next spinner.
 * Each spinner puts a "请选择" placeholder at position 0, so spinner position p maps to entry p-1 of
 * the matching list (list, list2, list3). The selected ids are kept in bigAreaId, middleAreaId and
 * smallAreaId, and the commit button turns them into bigArea, middleArea and smallArea.
 * initPageViewListener uses views looked up in initPageView, so it must run after it.
 */
package com.milevex.QPMS.activity;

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
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.QPMS.bean.PeopleAreaBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToSearchChoiseActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title;
    private TextView righttxt2;
    /*省spinner引用 下拉框选择器*/
    private Spinner provinceSpinner;
    /*城spinner引用 下拉框选择器*/
    private Spinner citySpinner;
    /*区（县）spinner引用 下拉框选择器*/
    private Spinner countySpinner;

    /**
     * Offers the entries of qcTypeStr; its listener turns the chosen position into the qcType
     * code.
     */
    private Spinner qcTpyeSpinner;

    private EditText searchByperson;

    /**
     * Tapping either view opens a date picker; on commit their current text is passed on as
     * beginTime and endTime.
     */
    private TextView seachData;
    private TextView seachEndData;


    private EditText searchByData;
    private EditText searchByEndData;
    private EditText hotelName;

    private String provincetxt;
    private String citytxt;
    private String countrytxt;
    //省级 下拉框 数据源
    private String[] dataprovince;
    //市级 下拉框 数据源
    private String[] datacity;
    //县（区）级 下拉框 数据源
    private String[] datacounty;
    // 下拉框 市数据
    private String[][] city;
    // 下拉框 区（县）数据
    private String[][][] country;

    //省级 下拉框 适配器
    ArrayAdapter<String> provinceAdapter = null;
    //市级 下拉框 适配器
    ArrayAdapter<String> cityAdapter = null;
    //县（区）级 下拉框 适配器
    ArrayAdapter<String> countyAdapter = null;

    ArrayAdapter<String> qcTypeAdapter = null;

    private VolleyRequestNethelper request;
    /*计算选中 省 的下标*/
    static int provincePosition = 0;

    /**
     * Province entries from the server, in spinner order offset by one: list.get(0) is shown at
     * spinner position 1.
     */
    private List<PeopleAreaBean.ResponseContent> list = new ArrayList<>();
    /**
     * City entries for the selected province, replaced on each province response.
     */
    private List<PeopleAreaBean.ResponseContent> list2 = new ArrayList<>();
    /**
     * County entries for the selected city, replaced on each successful city response.
     */
    private List<PeopleAreaBean.ResponseContent> list3 = new ArrayList<>();
    /**
     * The values handed back to the caller, computed from the spinners and text fields when commit
     * is pressed.
     */
    private String bigArea = "";
    private String middleArea = "";
    private String smallArea = "";
    private String staffName = "";
    private String beginTime = "";
    private String endTime = "";
    private String hotelname = "";

    /**
     * Position 0 is the placeholder, position 1 is "质检报告" and position 2 is "自查报告".
     */
    private static final String[] qcTypeStr = new String[]{"请选择","质检报告","自查报告"};


    private ArrayAdapter<String> checkstateadapter = null;
    private ArrayAdapter<String> recommendtypeadapter = null;
    /*省级别ID*/
    private String bigAreaId = "";
    /*市级别ID*/
    private String middleAreaId = "";
    /*区（县）级别ID*/
    private String smallAreaId = "";
    /*选择的级别*/
    private String arealeaval = "0";

    /**
     * Holds "0" until the report-type spinner reports a selection, after which it is "", "0" or
     * "1".
     */
    private String qcType = "0";

    @Override
    protected void process(Bundle savedInstanceState) {

        // Starts loading the top-level areas as soon as the page is processed.
        getdatarea();


    }

    private void getdatarea() {
        Map<String, String> params = new HashMap<>();
        // An areaID of "0" asks for the top level, whose entries fill the province spinner.
        params.put("areaID", "0");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                // The raw response is parsed into a PeopleAreaBean and passed to successResponse
                // to build the province list.
                successResponse(Utils.jsonResolve(s, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                // On a network error the dialog is shown and the province spinner keeps whatever
                // adapter it had.
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    /**
     * Sends the same area request with an empty parameter map and feeds the reply to
     * successResponse, just like getdatarea.
     */
    private void getResuest() {
        HashMap<String, String> params = new HashMap<>();
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                successResponse(Utils.jsonResolve(s, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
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
        qcTpyeSpinner = (Spinner) findViewById(R.id.spin_qctype);
        searchByperson = (EditText) findViewById(R.id.searchByperson);
        hotelName = (EditText) findViewById(R.id.hotelname);
        // City and county start with only the placeholder, so they can be shown before any
        // province has been picked.
        city = new String[][]{{"请选择"}};
        String[][][] emptyCounty = new String[][][]{{{"请选择"}}};

        cityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, city[0]);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0, true);

        countyAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, emptyCounty[0][0]);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0, true);

        // The report-type list is fixed, so its adapter is set once and never replaced.
        qcTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, qcTypeStr);
        qcTpyeSpinner.setAdapter(qcTypeAdapter);
        qcTpyeSpinner.setSelection(0,true);


        seachData = (TextView) findViewById(R.id.searchByData);
        seachEndData = (TextView) findViewById(R.id.searchByEndData);

        // The picker is given the view itself, so the date it writes is what commit later reads
        // back.
        seachData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerUtil.initDatePicker1(ToSearchChoiseActivity.this, seachData);
            }
        });
        seachEndData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerUtil.initDatePicker1(ToSearchChoiseActivity.this, seachEndData);
            }
        });
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder position sends no request, clears bigAreaId and resets the city spinner.
                if (list.size() > 0 && list != null) {
                    if (position != 0) {
                        // Spinner position 2 maps to list.get(1) because of the placeholder at 0;
                        // that entry's id is used to request its cities.
                        int dataId = list.get(position - 1).getId();
                        getparentResuest(dataId);
                        // Set right after the request is sent; when the reply arrives,
                        // getparentResuest compares against this value to drop replies for a
                        // province that is no longer selected.
                        bigAreaId = dataId + "";
                    } else {
                        // Going back to the placeholder clears both ids and leaves the city
                        // spinner with only the placeholder.
                        bigAreaId = "";
                        middleAreaId = "";
                        city = new String[][]{{"请选择"}};
                        cityAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                                android.R.layout.simple_spinner_item, city[0]);
                        citySpinner.setAdapter(cityAdapter);
                        citySpinner.setSelection(0, true);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (list2.size() > 0 && list2 != null) {
                    if (position != 0) {
                        // Same offset rule as the province spinner: position p reads
                        // list2.get(p-1), and the id is used to load that city's counties.
                        int dataId = list2.get(position - 1).getId();
                        getparentResuest2(dataId);
                        middleAreaId = dataId + "";
                    } else {
                        // middleAreaId is not cleared here; commit still ignores it because the
                        // city text is then the placeholder.
                        String[][][] emptyCounty = new String[][][]{{{"请选择"}}};
                        countyAdapter = new ArrayAdapter<String>(ToSearchChoiseActivity.this,
                                android.R.layout.simple_spinner_item, emptyCounty[0][0]);
                        countySpinner.setAdapter(countyAdapter);
                        countySpinner.setSelection(0, true);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        qcTpyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Maps position 0 to "" (no filter), position 1 to "0" and position 2 to "1".
                if(position==0){
                    qcType = "";
                }else{
                    if(position==1){
                        qcType = "0";
                    }else {
                        qcType = "1";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected the report type is sent as an empty string.
                qcType = "";
            }
        });


        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        Button commit_btn = (Button) findViewById(R.id.commit_btn);
        Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the caller without this screen's filter values.
                ToSearchChoiseActivity.this.finish();
            }
        });

        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed texts decide which levels are used; the ids were stored earlier by
                // the spinner listeners.
                provincetxt = (String) provinceSpinner.getSelectedItem();
                citytxt = (String) citySpinner.getSelectedItem();
                countrytxt = (String) countySpinner.getSelectedItem();
                // The branch on arealeaval picks how the selected ids map onto the three levels;
                // with its initial "0" the first branch runs, where each spinner fills its own
                // level.
                if ("0".equals(arealeaval) || "1".equals(arealeaval)) {
                    if (!"".equals(provincetxt) && provincetxt != null) {
                        // Example: province id 11, city id 1101, county left on "请选择" gives
                        // bigArea "11", middleArea "1101" and smallArea "".
                        bigArea = bigAreaId;
                        if ("请选择".equals(citytxt)) {
                            middleArea = "";
                            smallArea = "";
                        } else {
                            if (!"".equals(citytxt) && citytxt != null) {

                                middleArea = middleAreaId;
                                if ("请选择".equals(countrytxt)) {
                                    smallArea = "";
                                } else {
                                    if (!"".equals(countrytxt) && countrytxt != null) {

                                        smallArea = smallAreaId;
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // With level "2" the first spinner's id goes to middleArea and the second's to
                    // smallArea, and bigArea keeps its previous value.
                    if ("2".equals(arealeaval)) {
                        middleArea = bigAreaId;
                        if ("请选择".equals(citytxt)) {
                            smallArea = "";
                        } else {
                            if (!"".equals(citytxt) && citytxt != null) {

                                smallArea = middleAreaId;
                            }
                        }
                    } else {
                        // With level "3" only the first spinner's id is used, as smallArea, and
                        // the two higher levels are cleared.
                        if ("3".equals(arealeaval)) {
                            smallArea = bigAreaId;
                            bigArea = "";
                            middleArea = "";
                        }
                    }

                }
                // Texts are trimmed, so a field holding only spaces is sent as an empty string.
                beginTime = seachData.getText().toString().trim();
                endTime = seachEndData.getText().toString().trim();
                staffName = searchByperson.getText().toString().trim();
                hotelname = hotelName.getText().toString().trim();
                Intent intent = new Intent(ToSearchChoiseActivity.this, QcSearchActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("bigArea", bigArea);
                bundle.putString("middleArea", middleArea);
                bundle.putString("smallArea", smallArea);
                bundle.putString("beginTime", beginTime);
                bundle.putString("endTime", endTime);
                // The person-name field is sent under the key "itemName".
                bundle.putString("itemName", staffName);
                bundle.putString("hotelname", hotelname);
                bundle.putString("qctype", qcType);
                intent.putExtras(bundle);
                // The caller gets the filter values together with the CORESULT_REQ code, and then
                // this screen closes.
                setResult(QpmsConstans.CORESULT_REQ, intent);

                finish();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        // leftBtn and countySpinner are assigned in initPageView, so that method has to have run
        // before this one.
        leftBtn.setOnClickListener(this);

        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder clears the county id; any other position p reads list3.get(p-1).
                if (position == 0) {
                    smallAreaId = "";
                } else {
                    smallAreaId = list3.get(position - 1).getId() + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

    }

    @Override
    protected void loadLayout() {
        // Sets the layout that holds every view looked up in initPageView.
        setContentView(R.layout.qpms_item_popwindows_search);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled here; the other buttons have their own listeners.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }


    protected void getparentResuest(int id) {
        // The requested id is captured as a string so the reply can be checked against bigAreaId
        // once it arrives.
        final String areaId = id + "";
        Map<String, String> params = new HashMap<>();
        params.put("areaID", id + "");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                // If the user has picked another province in the meantime, this reply is ignored
                // and the city spinner is left untouched.
                if (!areaId.equals(bigAreaId)) {
                    return;
                }
                successResponse2(Utils.jsonResolve(s, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }


    protected void successResponse(PeopleAreaBean bean) {
        // Only result code "1" counts as success; any other code returns early and leaves the
        // province spinner as it was.
        if ("1".equals(bean.getResultCode())) {
            if (bean.getResponseContent() != null && bean.getResponseContent().length > 0) {
                // Entries are added to list in server order; the province spinner and its listener
                // both rely on that order.
                for (int i = 0; i < bean.getResponseContent().length; i++) {
                    list.add(bean.getResponseContent()[i]);
                }
            }
        } else {
            return;
        }
        // One slot more than the entries, for the placeholder: three provinces give an array of
        // length 4.
        dataprovince = new String[list.size() + 1];
        for (int i = 0; i < dataprovince.length; i++) {
            if (i == 0) {
                dataprovince[0] = "请选择";
            } else {
                if (list.get(i - 1).getArea() != null) {
                    dataprovince[i] = list.get(i - 1).getArea();

                } else {
                    // An entry with no area name is shown as "空", so positions still line up with
                    // list.
                    dataprovince[i] = "空";
                }
            }
        }
        // Setting the adapter is what first fills the province spinner, so its listener can only
        // map positions after this runs.
        provinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dataprovince);
        provinceSpinner.setAdapter(provinceAdapter);
    }


    protected void successResponse2(PeopleAreaBean bean) {
        // list2 is emptied before the result code is checked, so a failed reply also empties it.
        if (list2 != null) {
            list2.clear();
        }

        if ("1".equals(bean.getResultCode())) {
            if (bean.getResponseContent() != null && bean.getResponseContent().length > 0) {
                for (int i = 0; i < bean.getResponseContent().length; i++) {
                    list2.add(bean.getResponseContent()[i]);
                }
            }
        } else {
            return;
        }
        datacity = new String[list2.size() + 1];
        for (int i = 0; i < datacity.length; i++) {
            if (i == 0) {
                datacity[0] = "请选择";
            } else {
                if (list2.get(i - 1).getArea() != null) {
                    datacity[i] = list2.get(i - 1).getArea();

                } else {
                    datacity[i] = "空";
                }
            }
        }
        // An empty result gives a city spinner with only the placeholder, explicitly set to
        // position 0.
        if (list2.size() == 0) {
            city = new String[][]{{"请选择"}};
            cityAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, city[0]);
            citySpinner.setAdapter(cityAdapter);
            citySpinner.setSelection(0, true);
        } else {
            cityAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, datacity);
            citySpinner.setAdapter(cityAdapter);
        }

        //同时将区 清空
        country = new String[][][]{{{"请选择"}}};
        // Any new province reply also resets the county spinner, so a county from an earlier
        // province cannot stay selected.
        countyAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, country[0][0]);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0, true);
    }


    /**
     * Loads the counties under the given city id; unlike getparentResuest, it does not check
     * whether the reply still matches the current selection.
     */
    protected void getparentResuest2(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("areaID", id + "");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAreainfoListByParentid", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                // Each reply, even a late one, rebuilds the county spinner through
                // successResponse3.
                successResponse3(Utils.jsonResolve(s, PeopleAreaBean.class));
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(ToSearchChoiseActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }


    protected void successResponse3(PeopleAreaBean bean) {
        // list3 is cleared only after the success check, so a failed reply leaves the earlier
        // counties in place.
        if ("1".equals(bean.getResultCode())) {
            if (list3 != null) {
                list3.clear();
            }
            if (bean.getResponseContent() != null && bean.getResponseContent().length > 0) {
                for (int i = 0; i < bean.getResponseContent().length; i++) {
                    list3.add(bean.getResponseContent()[i]);
                }
            }
        } else {
            return;
        }
        // Built the same way as the province and city arrays: placeholder at 0, then each area
        // name, or "空" when the name is null.
        datacounty = new String[list3.size() + 1];

        for (int i = 0; i < datacounty.length; i++) {
            if (i == 0) {
                datacounty[0] = "请选择";
            } else {
                datacounty[i] = list3.get(i - 1).getArea() != null ? list3.get(i - 1).getArea() : "空";
            }
        }

        // With no counties the spinner falls back to the placeholder alone at position 0;
        // otherwise it shows datacounty.
        if (list3.size() == 0) {
            //同时将区 清空
            country = new String[][][]{{{"请选择"}}};
            countyAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, country[0][0]);
            countySpinner.setAdapter(countyAdapter);
            countySpinner.setSelection(0, true);
        } else {
            countyAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, datacounty);
            countySpinner.setAdapter(countyAdapter);
        }
    }
}
