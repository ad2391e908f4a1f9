/*
 * Shows a list of clothes-inspection entries for one project, lets the user review each entry's
 * child check items in a popup, and saves the whole list back to the server. process reads the
 * project id and status from the intent extras and fetches up to 50 entries from
 * GetClothesInspect. successResponse appends those entries to projectList and binds that list to
 * the top ListView. Tapping a row opens a full-screen popup whose confirm button writes the child
 * tasks back into that entry. The right title button turns the whole projectList into JSON with
 * Gson and posts it to SaveClothesInfo, but only when the project status allows edits.
 */
package com.milevex.QPMS.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.ChildClothesAdapter;
import com.milevex.QPMS.adapter.Topcolthesadapter;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.WorkClothesBean;
import com.milevex.QPMS.bean.WorkClothesBean.ChildTask;
import com.milevex.QPMS.bean.WorkClothesBean.ResponseContent;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkClothesActivity extends BaseActivity implements OnClickListener{
    private ListView toplistview;
    private Topcolthesadapter adapter;
    private ChildClothesAdapter childadapter;
    private String projectId;
    private int projectStatus;
    private TextView test;
    private Button shopperkeeper;
    private Button frontdesk;
    private Button room;
    private Button guard;
    private String mintitletxt;
    private TextView titleTextView;
    private RelativeLayout leftBtn;
    /**
     * Child tasks of the row tapped most recently. The row click makes it a fixed-size view over
     * childtask with Arrays.asList, and the popup's confirm button turns it back into an array.
     */
    public List<ChildTask> childlist = new ArrayList<WorkClothesBean.ChildTask>();
    boolean guardcheck01;
    boolean guardcheck02;
    boolean shopischeck=false;
    boolean deskcheck01;
    boolean deskcheck02=false;
    boolean roomcheck = false;
    boolean guardcheck03=false;
    Dialog myDialog;
    private VolleyRequestNethelper request;
    /**
     * Entries gathered from every successful fetch. The top adapter, the popups and the save
     * request all use this one list, so whatever it holds is what the save request sends.
     */
    private List<ResponseContent> projectList = new ArrayList<WorkClothesBean.ResponseContent>();
    private ChildTask[] childtask = new ChildTask[]{};
    private TextView rightbtn;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The launching intent must carry projectId as a String and projectStatus as an Integer. A
        // missing status fails when it is unboxed into the int field.
        if(getIntent() != null){
            this.projectId = (String)getIntent().getExtras().get("projectId");
            this.projectStatus = (Integer)getIntent().getExtras().get("projectStatus");
        }
        // The fetch runs only after projectId is read, because reqest puts projectId into its
        // parameters.
        this.reqest();
    }

    @Override
    protected void initPageView() {
        toplistview = (ListView)findViewById(R.id.toplistview);
        this.titleTextView = (TextView)findViewById(R.id.title);
        this.titleTextView.setText("工服情况统计");
        this.leftBtn = (RelativeLayout)findViewById(R.id.leftBtn);
        this.rightbtn = (TextView)findViewById(R.id.rightbtn);
        this.rightbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        this.leftBtn.setOnClickListener(this);
        this.rightbtn.setOnClickListener(this);
        toplistview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view, final int position,
                    long id) {
                mintitletxt = projectList.get(position).getMinSubjectName();
                childtask = projectList.get(position).getChildTask();
                // A null child-task array shows a toast instead of a popup. An empty array still
                // reaches topopwindow, which shows its own toast.
                if(childtask != null) {
                    childlist = Arrays.asList(childtask);
                    topopwindow(childlist, view, position);
                }else
                {
                    Toast.makeText(WorkClothesActivity.this, "暂无检查项", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds a new full-screen, focusable popup on every call, with a fresh ChildClothesAdapter
     * over childlist2. The popup is shown only when the list is non-empty; otherwise only a toast
     * appears.
     */
    protected void topopwindow(List<ChildTask> childlist2, View view, final int position) {

        LayoutInflater layoutInflater  
        = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
        View popupView = layoutInflater.inflate(R.layout.qpms_itemclotheslistview, null); 
        final PopupWindow popwindow= new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
        
        Button gardsure = (Button) popupView.findViewById(R.id.gardsure);
        TextView mintitle = (TextView)popupView.findViewById(R.id.mintitle);
            mintitle.setText(mintitletxt);
            ListView childlistview = (ListView) popupView.findViewById(R.id.childlistview);
           
            childadapter = new ChildClothesAdapter(this);
            if(childlist2.size()>0)
            {
                childadapter.setChildProjectList(childlist2);
                childlistview.setAdapter(childadapter);
                childlistview.requestFocus();
                
                popwindow.update();
                popwindow.setFocusable(true);
                popwindow.setOutsideTouchable(true);
                popwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                gardsure.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // The handler reads the childlist field, which the row click set to the
                        // same list passed in here. It turns that list back into an array and
                        // stores it on the tapped entry before dismissing the popup.
                        childtask = childlist.toArray(new ChildTask[0]);
                        projectList.get(position).setChildTask(childtask);
                        popwindow.dismiss();
                    }
                });
                
            }else
            {
                Toast.makeText(this, "无检查项", Toast.LENGTH_SHORT).show();
            }
    }
    /**
     * Requests only the first page (index 0), with at most 50 entries for projectId.
     */
    private void reqest() {
        Map<String, String> param = new HashMap<>();
        param.put("projectID", projectId);
        param.put("pageIndex", "0");
        param.put("pageSize", "50");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL+"GetClothesInspect", param);
        request.setOnResponse(new OnRequestBack() {
            
            @Override
            public void onResponse(String response) {
                Log.i("response", response+"");
                // The body is parsed into WorkClothesBean and passed on. A network error only
                // shows a dialog and leaves projectList unchanged.
                successResponse(Utils.jsonResolve(response, WorkClothesBean.class));  
            }
            
            @Override
            public void onErroResponse(VolleyError err) {
                Utils.showDialog(WorkClothesActivity.this, "网络连接异常");
                
            }
        });
        request.sendRequest();
    }
    /**
     * The first response creates the adapter and attaches it. Later responses reuse the adapter
     * and only notify it, because the list handed over is the same projectList object.
     */
    protected void successResponse(WorkClothesBean bean) {
        this.addList(bean.getResponseContent());
        if(adapter == null){
            adapter = new Topcolthesadapter(this);
            adapter.setProjectList(this.projectList);
            this.toplistview.setAdapter(this.adapter);
        }else{
            adapter.setProjectList(this.projectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing, so every response adds to the rows already there. For example, two
     * responses of 3 entries each leave 6 rows. A null or empty array adds nothing.
     */
    private void addList(ResponseContent[] responseContent) {
        if(responseContent != null && responseContent.length > 0){
            for(int i =0;i < responseContent.length;i++){
                this.projectList.add(responseContent[i]);
            }
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_workclothesmain);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftBtn:
            finish();
            break;
        case R.id.rightbtn:
            // Saving is allowed only for status 1, 2, 5 or 7. Any other status shows a toast and
            // sends nothing.
            if(projectStatus == 1
            || projectStatus == 2
            || projectStatus == 5
            || projectStatus == 7){
                this.tosaveinfo();
            }else{
                Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Sends the entire projectList, child tasks included, as one JSON string under the taskResults
     * key.
     */
    private void tosaveinfo() {
        Map<String,String> param = new HashMap<>();
        param.put("taskResults", new Gson().toJson(projectList));
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "SaveClothesInfo", param);
        request.setOnResponse(new OnRequestBack() {
            
            @Override
            public void onResponse(String response) {
                tosuccess(Utils.jsonResolve(response, CommonBean.class));
            }
            
            @Override
            public void onErroResponse(VolleyError err) {
                Utils.showDialog(WorkClothesActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    protected void tosuccess(CommonBean commonBean) {
        if(commonBean != null){
            // Result code "1" shows the server's own message. Any other code shows a fixed failure
            // toast, and a null bean shows nothing at all.
            if("1".equals(commonBean.getResultCode())){
                Toast.makeText(WorkClothesActivity.this, commonBean.getResultMessage(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(WorkClothesActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
