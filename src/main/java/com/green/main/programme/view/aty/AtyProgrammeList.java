/*
 * Screen listing one hotel's project tasks for review. The hotel arrives as JSON in the intent and
 * is parsed in initPageView, which also creates the presenter and an adapter over an empty list.
 * process asks the presenter for that hotel's tasks, and the presenter's callback to setData
 * either shows the prompt text or hands the list to the adapter. Tapping a task serializes it to
 * JSON and opens AtyProgrammeEdit with it.
 */
package com.green.main.programme.view.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.QuickLoginBean;
import com.green.main.BaseActivity;
import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.main.programme.presenter.IProgrammePresenter;
import com.green.main.programme.presenter.adapter.AdapterRvProgramme;
import com.green.main.programme.presenter.impl.ProgrammeListPresenterImpl;
import com.green.main.programme.view.IProgrammeListView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程点评列表
 */
public class AtyProgrammeList extends BaseActivity  implements IProgrammeListView{

    private RecyclerView rv_programme_list;
    private AdapterRvProgramme mAdapterRvProgramme;
    /**
     * Starts empty so the adapter has a list before data loads; setData later points this field at
     * the response list.
     */
    List<ProgrammeListResponseViewData.ResponseContentBean> beanList = new ArrayList<>();
    private TextView tv_prompt;
    private IProgrammePresenter mIProgrammePresenter;
    /**
     * Extra key written by actionStart and read back in initPageView.
     */
    private static  String HOTEL_JSON="hotelJson";
    private QuickLoginBean.ResponseData.HotelList mHotel;
    public static void actionStart(Context context, String hotel) {
        Intent intent = new Intent(context, AtyProgrammeList.class);
        intent.putExtra(HOTEL_JSON,hotel);
        context.startActivity(intent);
    }

    @Override

    protected void process(Bundle savedInstanceState) {
        //获取当前酒店的列表数据
     mIProgrammePresenter.getProgrammeList(mHotel);


    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter is created in initPageView, so that method must run before this listener is
        // attached or this throws NullPointerException.
        mAdapterRvProgramme.setOnItemClickListener(new AdapterRvProgramme.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos, ProgrammeListResponseViewData.ResponseContentBean deatils) {
                //跳转到评价页面 , 传递选中的条目数据
                Gson gson=new Gson();
                // AtyProgrammeEdit parses this JSON back into a ResponseContentBean.
                String programme = gson.toJson(deatils);
                AtyProgrammeEdit.actionStart(AtyProgrammeList.this,programme);
            }
        });
    }

    @Override
    protected void initPageView() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(HOTEL_JSON);
        // Parses the HotelList JSON that AtyHotelList sends; a missing extra gives null here.
        mHotel=new Gson().fromJson(stringExtra,QuickLoginBean.ResponseData.HotelList.class);
        mIProgrammePresenter = new ProgrammeListPresenterImpl(this, this);//传递Activity 和View


        TextView title = (TextView) findViewById(R.id.title);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        title.setText("工程点评");

        rv_programme_list = (RecyclerView) findViewById(R.id.rv_programme_list);
        rv_programme_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapterRvProgramme = new AdapterRvProgramme(this, beanList);
        rv_programme_list.setAdapter(mAdapterRvProgramme);




    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_programme_list);

    }

    @Override
    public void setData(ProgrammeListResponseViewData data) {

        List<ProgrammeListResponseViewData.ResponseContentBean> responseContent = data.getResponseContent();
        // A null list shows a toast as well, while an empty list below only shows the prompt; both
        // cases hide the RecyclerView.
        if (responseContent == null) {
            ToastUtils.showShort("没有数据");
            tv_prompt.setVisibility(View.VISIBLE);
            rv_programme_list.setVisibility(View.GONE);
            return;
        }
        // The field now refers to the response list, which is then passed to the adapter.
        beanList = responseContent;
        if (beanList.size() == 0) {
            tv_prompt.setVisibility(View.VISIBLE);
            rv_programme_list.setVisibility(View.GONE);
            return;
        }

        // The adapter needs setBeanList and a full refresh, because reassigning beanList alone
        // does not change the list the adapter was built with.
        mAdapterRvProgramme.setBeanList(beanList);
        mAdapterRvProgramme.notifyDataSetChanged();


    }
}
