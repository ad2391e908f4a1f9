/*
 * Shows the hotel's electronic invoices in a list. process fetches the invoices with the hotel
 * code and appends them to list, which ElectronicInvoiceAdapter displays. Tapping a row opens
 * ElecDetailActivity with that invoice's id, but only for rows of the claim type; any other type
 * shows a toast saying the invoice cannot be viewed.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.adapter.ElectronicInvoiceAdapter;
import com.green.bean.ElectronicInvoiceBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//电子发票列表
public class ElectronicInvoiceActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView title;
    private ListView listView;
    private ElectronicInvoiceAdapter adapter;
    private VolleyRequestNethelper request;
    /**
     * Shared with the adapter, which is built over this same instance.
     */
    private List<ElectronicInvoiceBean.ResponseData.Items> list=new ArrayList<>();


    @Override
    protected void process(Bundle bundle) {
       initData();
    }

    @Override
    protected void initPageViewListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows whose type equals 领取电子发票 open the detail screen. Every other type,
                // such as a reversal, only gets a toast.
                if ("领取电子发票".equals(list.get(i).getElectronicInvoiceType())){
                    Intent intent=new Intent(ElectronicInvoiceActivity.this,ElecDetailActivity.class);
                    // ElecDetailActivity receives the invoice id under the key "elecid".
                    intent.putExtra("elecid",list.get(i).getElectronicInvoiceId());
                    startActivity(intent);
                }else {
                    Toast.makeText(ElectronicInvoiceActivity.this,"冲销发票无法查看！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("发票列表");
        listView = (ListView) findViewById(R.id.elecinvoice_list);
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_electronic_invoice);
    }

    //初始化数据
    private void initData() {
    // The request carries only the logged-in hotel's code.
    Map<String,String> params=new LinkedHashMap<>();
        params.put("hotelCode", SLoginState.getUSER_HotelId(ElectronicInvoiceActivity.this));
        request=new VolleyRequestNethelper(ElectronicInvoiceActivity.this, Constans.URL_LC + "ElectronicInvoice/GetElectronicInvoiceList", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
                ElectronicInvoiceBean bean=Utils.jsonResolve(result,ElectronicInvoiceBean.class);
                susccessResponse(bean);
            }

            // Network errors show a toast, and the list stays empty.
            @Override
            public void onErroResponse(VolleyError error) {
                Toast.makeText(ElectronicInvoiceActivity.this,"加载失败，请检查网络！",Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();
    }

    private void susccessResponse(ElectronicInvoiceBean bean){
        // A null bean does nothing. Result "0" is success, and any other result shows the server
        // message in a dialog.
        if (bean!=null){
            if ("0".equals(bean.getResult())){
                if (bean.getResponseData().getItems()!=null&&bean.getResponseData().getItems().length>0){
                    // Appends each item, so the rows stay in the order the server sent them.
                    for (int i=0;i<bean.getResponseData().getItems().length;i++){
                        list.add(bean.getResponseData().getItems()[i]);
                    }
                    // The adapter is created on the first success. Later, setting it again makes
                    // the ListView reread the shared list.
                    if (adapter==null){
                        adapter=new ElectronicInvoiceAdapter(ElectronicInvoiceActivity.this,list);
                        listView.setAdapter(adapter);
                    }else {

                        listView.setAdapter(adapter);
                    }
                }
                else {
                    // A successful reply with no items shows a "no data" toast and leaves the list
                    // as it was.
                    Toast.makeText(ElectronicInvoiceActivity.this,"暂无相关数据！",Toast.LENGTH_SHORT).show();
                }

            }else {
                Utils.showDialog(this,bean.getMessage());
            }
        }

    }
}
