/*
 * Lists the store manager's appearance inspection items for one project, and a tapped row opens a
 * detail screen. The project ID comes from an Intent extra in process(). Each onResume() sends it
 * through VolleyRequestNethelper, and the JSON reply is parsed into ShopKeeperBean and passed to
 * responseSuccess(). That method refills shopsList, the one list shared by the adapter and the
 * click handler, so a row position maps straight to a list element.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.ShopProjectAdapter;
import com.milevex.OPMS.bean.ShopKeeperBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopkeeperActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout leftBtn;
    private ListView listView;
    private TextView title;
    private VolleyRequestNethelper request;
    //loopj
    private AsyncHttpClient asyncHttpClient = null ;
    private String projectId;
    /**
     * Page requested from the server. requestStr() sends it with a fixed page size of 50.
     */
    private int pageIndex =1 ;
    private int totalCount ;
    /**
     * Set false when a request is sent, and true once a successful non-empty page has loaded.
     */
    private boolean isRefresh = false;
    /**
     * Cleared and refilled in place, never replaced, so the adapter and the click handler keep
     * seeing the same instance.
     */
    private List<ShopKeeperBean.ResponseContent> shopsList =  new ArrayList<ShopKeeperBean.ResponseContent>();
    private ShopProjectAdapter adapter ;  //list-adapter

    @Override
    protected void process(Bundle savedInstanceState) {
        //loopj
        asyncHttpClient = new AsyncHttpClient() ;

        Intent intent = getIntent() ;
        if(intent != null){
            projectId =  intent.getStringExtra("projectId") ;
        }


    }

    private void asyncHttpPost() {
        //loopj
        RequestParams rp = new RequestParams();
        rp.put("projectID",projectId) ;
        asyncHttpClient.post(OpmsConstans.URL + "GetLooksInspect_Page" , rp, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                // called before request is started
                System.out.println("post request onStart...");
                super.onStart();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // called when the request succeeds
                Log.i("wf",response.toString());
            }

            @Override
            public void onFailure(Throwable e) {
                // called when the request fails
                System.out.println("post request onFailure...");
                super.onFailure(e);
            }

            @Override
            public void onFinish() {
                // called when request is finished
                System.out.println("post request onFinish...");
                super.onFinish();
            }
        });
    }

    /**
     * Success parses the body into ShopKeeperBean and hands it to responseSuccess(). Failure shows
     * a network-unavailable dialog.
     */
    private void requestStr() {
        isRefresh = false;
        Map<String,String> params = new HashMap<String,String>() ;
        params.put("projectID",projectId) ;
        params.put("pageIndex",pageIndex + "") ;
        params.put("pageSize","50") ;
        request = new VolleyRequestNethelper(this , OpmsConstans.URL + "GetLooksInspect_Page" , params) ;
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
                ShopKeeperBean bean = Utils.jsonResolve(result, ShopKeeperBean.class);
                responseSuccess(bean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(ShopkeeperActivity.this,"网络连接不可用");
            }
        });
        request.sendRequest();
    }

    @Override
    protected void initPageView() {
        listView = (ListView)findViewById(R.id.shopkeeperlist);
        title = (TextView)findViewById(com.google.zxing.R.id.title);
        title.setText("店长仪表仪容");
        leftBtn = (RelativeLayout)findViewById(R.id.leftBtn);

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShopkeeperActivity.this, ShopDetailItemActivity.class);
                Bundle bundle = new Bundle();
                // Every extra comes from the row at the tapped position. That row matches
                // shopsList because the adapter holds that same list.
                bundle.putString("kinds", shopsList.get(position).getMinSubjectName());    //类型
                bundle.putString("address", shopsList.get(position).getStandards());             //标准
                bundle.putString("InspectionDetailID", shopsList.get(position).getInspectionDetailID()+"");  //ID
                bundle.putInt("state",shopsList.get(position).getInspectState());    //是否审批
                bundle.putBoolean("isShop",true);     //来自店长表项
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_shopkeeper);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.leftBtn){
            finish();
        }
    }

    //验证是否请求成功
    protected void responseSuccess(ShopKeeperBean bean ){
        // Only a result code of "1" changes the list: a non-empty content array replaces the rows,
        // and an empty or null one clears them. Any other code leaves the current rows on screen.
        Log.i("wf", bean.toString());
        if(bean.getResultCode().equals("1")){
            if(bean.getResponseContent() != null
                    && bean.getResponseContent().length > 0){

                isRefresh = true;
                // totalCount takes the server's total count, not a page count.
                totalCount =  bean.getTotalCount();
                shopsList.clear();
                addList(bean.getResponseContent());
                // The first non-empty page creates and attaches the adapter. Later pages reuse it
                // and notify the change.
                if(adapter == null){
                    adapter = new ShopProjectAdapter(this);
                    adapter.setProjectList(shopsList);
                    listView.setAdapter(adapter);
                }else{
                    adapter.setProjectList(shopsList);
                    adapter.notifyDataSetChanged();
                }
            }else{
                shopsList.clear();
                // No adapter exists until a non-empty page has arrived, so in that case the empty
                // reply only clears the list.
                if(adapter != null){
                    adapter.setProjectList(shopsList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Appends the array in order. Callers clear shopsList first, so the list holds exactly one
     * server page.
     */
    private void addList(ShopKeeperBean.ResponseContent[] responseContent) {
        if(responseContent.length > 0 && responseContent != null){
            for(int i = 0 ; i< responseContent.length ; i ++){
                shopsList.add(responseContent[i]);
            }
        }

    }

    /**
     * Requesting here rather than in process() reloads the list every time the screen returns, for
     * example after ShopDetailItemActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestStr();  //服务器请求
    }
}
