/*
 * Screen for rating one project task. The task arrives as JSON in the intent and is parsed in
 * initPageView to fill the header, and process sends its id to the edit presenter. The presenter
 * calls setCommentData with the rating items, which fill the adapter and the remark box. Pressing
 * the right title text gathers the remark, each adapter item's id, content and score, and the
 * judge's name and number into a ProgrammeCommentPostData. It serializes that with Gson and posts
 * it through the presenter.
 */
package com.green.main.programme.view.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;
import com.green.main.programme.model.bean.ProgrammeCommentPostData;
import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.main.programme.presenter.IProgrammeEditPresenter;
import com.green.main.programme.presenter.adapter.AdapterRvProgrammeComment;
import com.green.main.programme.presenter.impl.ProgrammeEditPresenterImpl;
import com.green.main.programme.view.IProgrammeEditView;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class AtyProgrammeEdit extends BaseActivity implements IProgrammeEditView {

    private TextView tv_programme_code, tv_char_count, tv_guide_type, tv_date, tv_time_begin_end, tv_name_phone,
            tv_project_manager,tv_guide_time, righttxt;
    private EditText et_mark;
    private RecyclerView rv_programme_comment;
    /**
     * Extra key shared by actionStart, which writes the task JSON, and initPageView, which reads
     * it.
     */
    private static String PROGRAMME_JSON = "programme_json";
    private ProgrammeListResponseViewData.ResponseContentBean mProgramme;
    private ProgrammeCommentDetailViewData mProgrammeCommentDetailViewData;
    private LinearLayoutManager mLinearLayoutManager;
    private List<ProgrammeCommentDetailViewData.DetaiListBean> mCommentList;
    private AdapterRvProgrammeComment mAdapterRvProgrammeComment;
    private IProgrammeEditPresenter mIProgrammeEditPresenter;


    /**
     * programme must be the JSON of a ResponseContentBean, since initPageView parses the extra
     * into that type.
     */
    public static void actionStart(Context context, String programme) {
        Intent intent = new Intent(context, AtyProgrammeEdit.class);
        intent.putExtra(PROGRAMME_JSON, programme);
        context.startActivity(intent);
    }

    @Override

    protected void process(Bundle savedInstanceState) {
        // Uses the presenter and mProgramme created in initPageView, so that method must have run
        // first or this throws NullPointerException.
        mIProgrammeEditPresenter.getCommentDetail(mProgramme.getId());

    }

    @Override
    protected void initPageViewListener() {
        this.findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the full text length after each edit, e.g. typing one
                // character into an empty box makes it 1; no limit is enforced here.
                String s = editable.toString();
                int length = s.length();
                tv_char_count.setText(String.valueOf(length));
            }
        });

        righttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgrammeCommentPostData postData = new ProgrammeCommentPostData();
                postData.setTaskId(mProgramme.getId());
                postData.setComments(et_mark.getText().toString());

                List<ProgrammeCommentPostData.DetailsBean> list = new ArrayList<>();
                // Items come from the adapter's list, which setCommentData replaces with the
                // loaded items; mCommentList is only the initial empty list.
                List<ProgrammeCommentDetailViewData.DetaiListBean> commentList = mAdapterRvProgrammeComment.getCommentList();
                for (ProgrammeCommentDetailViewData.DetaiListBean detaiListBean : commentList) {
                    ProgrammeCommentPostData.DetailsBean detailsBean = new ProgrammeCommentPostData.DetailsBean();
                    detailsBean.setId(detaiListBean.getId());
                    detailsBean.setContent(detaiListBean.getContents());
                    // Concatenating with an empty string turns the score into text, e.g. 4 becomes
                    // "4", because the post bean takes the score as a string.
                    detailsBean.setScore(detaiListBean.getItemRealScore() + "");
                    list.add(detailsBean);


                }
                postData.setDetails(list);
                // judge_no,judge_name 为空时，将其设置为当前登录人的   用户名和手机号
                String name =mProgramme.getJudgeName();
               String number=mProgramme.getJudgeNo();
               // StringUtils.isEmpty treats null and empty text alike, so either case takes the
               // logged-in user's value.
               if(StringUtils.isEmpty(name)){
                   name=SLoginState.getName(AtyProgrammeEdit.this);
               }
                if (StringUtils.isEmpty(number)){
                     number=SLoginState.getUserPhone(AtyProgrammeEdit.this);
                }


                postData.setJudgeName(name);
                postData.setJudgeNo(number);


                Gson gson = new Gson();
                //提交数据到服务器
                mIProgrammeEditPresenter.postProgrammeCommentData(gson.toJson(postData));
            }
        });

    }

    @Override
    protected void initPageView() {
         // The presenter and mProgramme are set first, since process and the submit listener both
         // read them.
         mIProgrammeEditPresenter=new ProgrammeEditPresenterImpl(this,this);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(PROGRAMME_JSON);
        // A missing extra gives a null mProgramme and the header setup below then throws, so the
        // extra is required.
        mProgramme = new Gson().fromJson(stringExtra, ProgrammeListResponseViewData.ResponseContentBean.class);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("工作内容评价");
        righttxt = (TextView) findViewById(R.id.righttxt);
        righttxt.setVisibility(View.VISIBLE);
        righttxt.setText("提交");

        tv_programme_code = (TextView) findViewById(R.id.tv_programme_code);
        tv_char_count = (TextView) findViewById(R.id.tv_char_count);
        et_mark = (EditText) findViewById(R.id.et_mark);

        UT.setTvBold(tv_programme_code);
        tv_guide_type = (TextView) findViewById(R.id.tv_guide_type);
        rv_programme_comment = (RecyclerView) findViewById(R.id.rv_programme_comment);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time_begin_end = (TextView) findViewById(R.id.tv_time_begin_end);
        tv_name_phone = (TextView) findViewById(R.id.tv_name_phone);
        tv_project_manager = (TextView) findViewById(R.id.tv_project_manager);
        tv_guide_time=(TextView)findViewById(R.id.tv_guide_time);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);

        rv_programme_comment.setHasFixedSize(true);
        rv_programme_comment.setNestedScrollingEnabled(false);
        rv_programme_comment.setLayoutManager(mLinearLayoutManager);
        mCommentList = new ArrayList<>();
        // The adapter starts with an empty list; setCommentData later swaps in the loaded items.
        mAdapterRvProgrammeComment = new AdapterRvProgrammeComment(this, mCommentList);

        rv_programme_comment.setAdapter(mAdapterRvProgrammeComment);




        tv_programme_code.setText(mProgramme.getHotelCode());
        String guideType = mProgramme.getGuideType();
        // Guide types "1" and "2" each pick their own label and background; any other value,
        // including null, falls to the third label.
        if ("1".equals(guideType)) {
            tv_guide_type.setText("勘察");
            tv_guide_type.setBackgroundResource(R.drawable.bg_tv_watch);
        } else if ("2".equals(guideType)) {
            tv_guide_type.setText("指导");
            tv_guide_type.setBackgroundResource(R.drawable.bg_tv_direct);
        } else {
            tv_guide_type.setText("验收");
            tv_guide_type.setBackgroundResource(R.drawable.bg_tv_check);
        }
        tv_date.setText(mProgramme.getGuideDate());
        String arriveDate = mProgramme.getArriveDate();
        String leaveDate = mProgramme.getLeaveDate();
        // substring(5) drops the first five characters of each date, e.g. "YYYY-MM-DD" becomes
        // "MM-DD"; both dates must be non-null and at least five characters long, or this throws.
        arriveDate = arriveDate.substring(5) + "至" + leaveDate.substring(5);
        tv_time_begin_end.setText(arriveDate);
        String name = mProgramme.getJMSName();
        String phone = mProgramme.getJMSPhone();
        // Name and phone are joined with one space; a null part appears as the text null.
        name = name + " " + phone;
        tv_name_phone.setText(name);
        tv_project_manager.setText(mProgramme.getProManager());
        tv_guide_time.setText(mProgramme.getGuideTime()+"次");

    }

    @Override
    protected void loadLayout() {
        //避免输入法弹起或者收起调整布局
        UT.setSoftInputNotHideEt(this);
        setContentView(R.layout.aty_programme_edit);
    }

    @Override
    public void setCommentData(ProgrammeCommentDetailViewData data) {
        //获取检查项数据
        mProgrammeCommentDetailViewData = data;
        // A null or empty item list only shows a toast and returns, so the remark box and adapter
        // stay untouched, though the data is still stored in the field above.
        if (data.getDetaiList() == null || data.getDetaiList().size() == 0) {
            ToastUtils.showShort("没有评价条目");
            return;
        }
        // The stored remark from the loaded data replaces whatever is in the box.
        et_mark.setText(mProgrammeCommentDetailViewData.getPTJ().getComment());
        mAdapterRvProgrammeComment.setCommentList(data.getDetaiList());

        // A full refresh is used because the whole list was replaced.
        mAdapterRvProgrammeComment.notifyDataSetChanged();
    }
}
