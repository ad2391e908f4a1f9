/*
 * Shows one engineering repair waiting for audit and lets the user approve or reject it. process
 * reads the item and its list position from the intent and requests the detail, which
 * susccessResponseDetail writes into the labels. Each button sets type and text and sends the
 * decision through initData. On a "0" reply susccessResponse returns the position to the caller
 * with RESULT_OK and closes the page; any other reply shows the server message in a dialog.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.green.bean.CommBean;
import com.green.bean.RepairBean;
import com.green.bean.RepairDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

//
//  审核管理详情
//
public class Repair_AuditingDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private RelativeLayout backimage, button2;
    private TextView hotelno;
    private TextView roomno;
    private TextView buildingno;
    private TextView floorno;
    private TextView UserName;
    private TextView creattime;
    private TextView Remark;
    private TextView button;
    /**
     * The list item passed in as "repairbean". Both requests need its engineeringRepairId, so the
     * launching intent must carry it.
     */
    private RepairBean.EngineeringRepair.Items items;
    private VolleyRequestNethelper request;
    /**
     * Audit decision sent as type: "1" approves and "2" rejects. onClick sets it, together with
     * the toast text, before every request.
     */
    private String type = "1";
    private String text;
    /**
     * Index of the item in the caller's list, read with a default of 0 and handed back on success
     * so the caller can match the row.
     */
    private int position;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads the item and position, then requests the detail at once; the labels stay empty
        // until the reply arrives.
        items = (RepairBean.EngineeringRepair.Items) getIntent().getSerializableExtra("repairbean");
        position = getIntent().getIntExtra("position", 0);
        initDataDetail();
    }

    @Override
    protected void initPageViewListener() {
        backimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Repair_AuditingDetailActivity.this.finish();
            }
        });
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("审核详情");
        backimage = (RelativeLayout) findViewById(R.id.leftBtn);
        hotelno = (TextView) findViewById(R.id.repair_detail_hotelno);
        roomno = (TextView) findViewById(R.id.repair_detail_roomno);
        buildingno = (TextView) findViewById(R.id.repair_detail_buildingno);
        floorno = (TextView) findViewById(R.id.repair_detail_floorno);
        UserName = (TextView) findViewById(R.id.repair_detail_UserName);
        creattime = (TextView) findViewById(R.id.repair_detail_creattime);
        Remark = (TextView) findViewById(R.id.repair_detail_Remark);
        button = (TextView) findViewById(R.id.repair_detail_button);
        // The main button is labelled as approve, and the second button, which rejects, is made
        // visible.
        button.setText("通过");
        button2 = (RelativeLayout) findViewById(R.id.repair_detail_button2);
        button2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_repair_handle_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repair_detail_button://通过
                type = "1";
                text = "审核通过！";
                initData();
                break;
            case R.id.repair_detail_button2://不通过
                type = "2";
                text = "审核不通过！";
                initData();
                break;
            default:
                break;
        }
    }

    //  审核列表操作请求
    private void initData() {
        // Sends the current decision and the repair id to CheckEngineeringRepair; the reply is
        // parsed into a CommBean.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", type);
        map.put("engineeringRepairId", items.getEngineeringRepairId());
        request = new VolleyRequestNethelper(this, Constans.URL_LC + "RoomCleaning/CheckEngineeringRepair", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String realResult) {
                CommBean comm = Utils.jsonResolve(realResult, CommBean.class);
                susccessResponse(comm);
            }

            // A network error on the audit call shows a dialog. The page stays open, so the user
            // can tap again.
            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(Repair_AuditingDetailActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    //审核列表操作请求返回的值
    private void susccessResponse(CommBean comm) {
        if (null != comm) {
            if ("0".equals(comm.getResult())) {
                Toast.makeText(Repair_AuditingDetailActivity.this, text, Toast.LENGTH_SHORT).show();
                // The position is put back into the launching intent, and that intent is returned
                // as the result data.
                getIntent().putExtra("position", position);
                setResult(RESULT_OK, getIntent());

                this.finish();
            } else {
                // A non-"0" reply shows the server message and keeps the page open. A null parse
                // result does nothing.
                Utils.showDialog(Repair_AuditingDetailActivity.this, comm.getMessage());
            }
        }
    }

    //  审核列表请求的数据
    private void initDataDetail() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("engineeringRepairId", items.getEngineeringRepairId());
        request = new VolleyRequestNethelper(this, Constans.URL_LC + "RoomCleaning/GetCheckEngineeringRepairDetail", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String realResult) {
                RepairDetailBean comm = Utils.jsonResolve(realResult, RepairDetailBean.class);
                susccessResponseDetail(comm);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(Repair_AuditingDetailActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    //审核列表请求返回的值
    private void susccessResponseDetail(RepairDetailBean comm) {
        if (null != comm) {
            if ("0".equals(comm.getResult())) {
                // Every label comes from repairInfo. When responseData is null the labels stay
                // blank, and the remark is shown without a prefix.
                if (comm.getResponseData() != null) {
                    hotelno.setText("酒店编号：" + comm.getResponseData().getRepairInfo().getHotelCode());
                    roomno.setText("房间号：" + comm.getResponseData().getRepairInfo().getRoomNo());
                    buildingno.setText("楼号：" + comm.getResponseData().getRepairInfo().getBuildingNo());
                    floorno.setText("楼层：" + comm.getResponseData().getRepairInfo().getFloor());
                    UserName.setText("报修人：" + comm.getResponseData().getRepairInfo().getUserName());
                    creattime.setText("报修时间：" + comm.getResponseData().getRepairInfo().getCreateTime());
                    Remark.setText(comm.getResponseData().getRepairInfo().getRemark());
                }
            } else {
                Utils.showDialog(Repair_AuditingDetailActivity.this, comm.getMessage());
            }
        }
    }
}
