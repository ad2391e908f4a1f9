/*
 * Shows eight recommendation counts for staff and projects: totals, successful ones, and the
 * current user's own share of each. process sends one GetRecommendCount request. Its parameters
 * come from the login state: the user id, an isDept flag and a comma-joined list of area ids.
 * successResponse writes the returned counts into the text views. Tapping the people or project
 * panel opens a detail screen, but only when the user has that department's permission or at least
 * one stored area.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.PeopleAndPeojectbean;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommnedPeopleActvity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView peoplenum,sucpeoplenum,ipeoplenum,isucpeoplenum,projectnum,sucprojectnum,iprojectnum,isucprojectnum;
    private TextView righttxt1,righttxt2,title;
    private RelativeLayout pplay,pclay;
    private VolleyRequestNethelper request;
    private ListView listview;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The counts are loaded once per activity instance; they are not reloaded on resume.
        getResuest();
    }
    /**
     * Replaced wholesale each time the stored area JSON is parsed, both here and in onClick.
     */
    private List<UserInfo.Areainfo> areaidlist=new ArrayList<UserInfo.Areainfo>();
    private List<String> idlists=new ArrayList<String>();
    private void getResuest(){
        Map<String, String> params=new HashMap<String, String>();
        params.put("userID", LoginState.getUSER_UserId(this));

        String isInvestDeptPermission=LoginState.getUSER_InvestDeptPermission(this);
        String isPersonnelDeptPermission=LoginState.getUSER_PersonnelDeptPermission(this);
        String isOperationPermission=LoginState.getUSER_OperationPermission(this);
        String USER_AreainfoList=LoginState.getUSER_AreainfoList(this);
        // Boolean(String) is true only for "true" in any letter case; a null or other string gives
        // false.
        boolean investDept=new Boolean(isInvestDeptPermission);
        boolean personnelDept=new Boolean(isPersonnelDeptPermission);
        boolean operation=new Boolean(isOperationPermission);
        // Only null or an empty string count as no areas; any other stored text, even an empty
        // JSON list, sets hasAreas to true.
        boolean hasAreas="".equals(USER_AreainfoList)||USER_AreainfoList==null?false:true;

        // isDept is "false" only when the user has none of the three permissions and no stored
        // area text.
        if(!investDept&&!personnelDept&&!operation&&!hasAreas){
            params.put("isDept", "false");
        }else{
            params.put("isDept", "true");
        }

        String datainfolistjson=LoginState.getUSER_AreainfoList(this);
        // With no stored JSON, areaidlist keeps its empty initial list, so no ids are added.
        if(datainfolistjson!=null){
            Gson gs=new Gson();
            areaidlist= gs.fromJson(datainfolistjson, new TypeToken<List<UserInfo.Areainfo>>(){}.getType());
        }
        // an empty stored list parses to null
        for (int i = 0; areaidlist != null && i < areaidlist.size(); i++) {
            idlists.add(areaidlist.get(i).getId());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < idlists.size(); i++) {
            sb.append(idlists.get(i));
            sb.append(",");
        }
        // Removes the trailing comma, e.g. ids "3","7" give "3,7," and then "3,7"; with no ids the
        // parameter is sent as an empty string.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        params.put("areaidList", sb.toString());
        request=new VolleyRequestNethelper(this, OpmsConstans.URL+"GetRecommendCount", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String reponse) {
                Log.e("VolleyResponse", reponse);
                PeopleAndPeojectbean pandp= Utils.jsonResolve(reponse, PeopleAndPeojectbean.class);
                successResponse(pandp);
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(RecommnedPeopleActvity.this, "网络连接异常");
            }
        });
        request.sendRequest();

    }

    protected void successResponse(PeopleAndPeojectbean pandp) {
        // A code other than "1" shows the server message and leaves the count views unchanged.
        if("1".equals(pandp.getResultCode())){
            peoplenum.setText(pandp.getResponseContent().getRecommendStaffCount());
            sucpeoplenum.setText(pandp.getResponseContent().getSucceedRecommendStaffCount());
            ipeoplenum.setText(pandp.getResponseContent().getMyRecommendStaffCount());
            isucpeoplenum.setText(pandp.getResponseContent().getMySucceedRecommendStaffCount());
            projectnum.setText(pandp.getResponseContent().getRecommendItemCount());
            sucprojectnum.setText(pandp.getResponseContent().getSucceedRecommendItemCount());
            iprojectnum.setText(pandp.getResponseContent().getMyRecommendItemCount());
            isucprojectnum.setText(pandp.getResponseContent().getMySucceedRecommendItemCount());
        }else{
            Utils.showDialog(this, pandp.getResultMessage());
        }
    }

    @Override
    protected void initPageView() {
        leftBtn=(RelativeLayout) findViewById(R.id.leftBtn);
        peoplenum=(TextView) findViewById(R.id.peoplenum);//推荐人才总数
        sucpeoplenum=(TextView) findViewById(R.id.sucpeoplenum); //拍档成功人才总数
        ipeoplenum=(TextView) findViewById(R.id.ipeoplenum);//我推荐人才总数
        isucpeoplenum=(TextView) findViewById(R.id.isucpeoplenum);//我拍档成功人才总数
        projectnum=(TextView) findViewById(R.id.projectnum);//推荐项目总数
        sucprojectnum=(TextView) findViewById(R.id.sucprojectnum);//拍档成功项目总数
        iprojectnum=(TextView) findViewById(R.id.iprojectnum);//我推荐项目总数
        isucprojectnum=(TextView) findViewById(R.id.isucprojectnum);//我拍档成功项目总数

        title=(TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("推荐");

        pplay=(RelativeLayout) findViewById(R.id.pplay);
        pclay=(RelativeLayout) findViewById(R.id.pclay);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        pplay.setOnClickListener(this);
        pclay.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_pcandppcount);
    }

    @Override
    public void onClick(View v) {
        // The area list is parsed again on every click; Gson returns null for a null string, and
        // hasareaid is then false.
        String  datainfolistjson=LoginState.getUSER_AreainfoList(this);
        Gson gs=new Gson();
        areaidlist= gs.fromJson(datainfolistjson, new TypeToken<List<UserInfo.Areainfo>>(){}.getType());
        boolean hasareaid=areaidlist!=null&&areaidlist.size()>0?true:false;
        if(v.getId()==R.id.leftBtn){
            finish();
        }else if(v.getId()==R.id.pplay){
            // The people panel needs the personnel permission or at least one parsed area.
            boolean isPpeople=new Boolean(LoginState.getUSER_PersonnelDeptPermission(this));
            if(!isPpeople&&!hasareaid){
                Toast.makeText(this, "您无权限操作", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent=new Intent(this, RecommnedPeopleActvity2.class);
            startActivity(intent);
        }else if(v.getId()==R.id.pclay){
            // The project panel needs the investment permission or at least one parsed area.
            boolean isPproject=new Boolean(LoginState.getUSER_InvestDeptPermission(this));
            if(!isPproject&&!hasareaid){
                Toast.makeText(this, "您无权限操作", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent=new Intent(this, RecommnedProjctActivity.class);
            startActivity(intent);
        }
    }
}
