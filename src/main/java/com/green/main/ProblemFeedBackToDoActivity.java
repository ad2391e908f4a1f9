/*
 * Shows the detail of one to-do feedback item: its text, images, submitter, time, source, urgency,
 * current state and processing steps. The item comes as a serialized bean in the launching intent,
 * and only its id is used. initPageView sends the detail request once, and the loading view's
 * retry listener is the only other place that sends it. A successful reply fills every view in
 * susccessResponse and highlights the label for the current state. A failure leaves the loading
 * view up with an error text.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.FeedBackProcessTodoAdapter;
import com.green.bean.FeedBackScheduleToDoBean;
import com.green.bean.FeedBackToDoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.widget.FiveImgView;
import com.green.widget.LoadingUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.view.FeedBackStateView1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 待办详情
 */

public class ProblemFeedBackToDoActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private TextView titletv;
    private FeedBackStateView1 feedBackState;
    private TextView pending,processing,completed,content,name,time,source,state,level;
    private RecyclerView feedBackProcessListView;
    private FiveImgView fiveImg;
    private FeedBackProcessTodoAdapter feedBackProcessTodoAdapter;
    private String feedbackId,stateTv;
    private FeedBackToDoBean.ResponseDataBean.FeedbacksBean feedbacksBean;

    private LoadingUtil loadingUtil;
    private LinearLayout dataView;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_problem_feed_back_to_do);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // loadingUtil is created in initPageView, which must run before this. A retry shows the
        // loading view and repeats the request.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                requestData();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        Intent intent =getIntent();
        feedbacksBean= (FeedBackToDoBean.ResponseDataBean.FeedbacksBean) intent.getSerializableExtra("feedbacksBean");
        // feedbackId must be set before requestData runs at the end of this method, because it is
        // the only request parameter.
        feedbackId = feedbacksBean.getFeedbackId();
        leftBtn=(RelativeLayout) findViewById(R.id.leftBtn);
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("问题反馈");
        feedBackState=(FeedBackStateView1)findViewById(R.id.feed_back_state);
        pending=(TextView) findViewById(R.id.pending);
        processing=(TextView) findViewById(R.id.processing);
        completed=(TextView) findViewById(R.id.completed);
        feedBackProcessListView=(RecyclerView)findViewById(R.id.feed_back_process_list);
        content=(TextView) findViewById(R.id.content);
        fiveImg=(FiveImgView)findViewById(R.id.five_img);
        name=(TextView) findViewById(R.id.name);
        time=(TextView) findViewById(R.id.time);
        source=(TextView) findViewById(R.id.source);
        state=(TextView) findViewById(R.id.state);
        level=(TextView) findViewById(R.id.level);
        dataView = (LinearLayout) findViewById(R.id.data_view);
        loadingUtil = new LoadingUtil(this);
        // The loading view stays until a successful reply arrives; the error paths only change its
        // text.
        loadingUtil.show();
        requestData();
    }

    /**
     * Calls GetUnHandleFeedbackDetail with feedbackId on an IO thread and handles the reply on the
     * main thread. Result "0" fills the page. Any other result code marks loading as failed and
     * passes the code and message to DialogUtils.showLoginAgainDialog. A transport error shows its
     * message in the loading view and in a short toast.
     */
    private void requestData(){
        Map<String, String> params = new HashMap<>();
        params.put("feedbackId", feedbackId);
        Observable observable = RetrofitManager.getInstance().dpmsService.GetUnHandleFeedbackDetail(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FeedBackScheduleToDoBean>() {
                    @Override
                    public void onNext(FeedBackScheduleToDoBean bean) {
                        if("0".equals(bean.getResult())){
                            susccessResponse(bean);

                        }else{
                            //登录过期
                            loadingUtil.setText("加载失败，请重试！");
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), ProblemFeedBackToDoActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.setText(responeThrowable.getMessage());
                        DpmsToast.showWithCustomDuration(ProblemFeedBackToDoActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, params, false));
    }

    private void susccessResponse(FeedBackScheduleToDoBean bean){
        FeedBackScheduleToDoBean.ResponseDataBean myData=bean.getResponseData();
        List<FeedBackScheduleToDoBean.ResponseDataBean.ScheduleBean> scheduleBeanList=myData.getSchedule();

        // A reply without images leaves the image view untouched.
        if(myData.getPicPathArr()!=null){
            fiveImg.setImgList(myData.getPicPathArr());
        }

        stateTv = myData.getState();
        content.setText("内容："+myData.getTitle());
        name.setText(myData.getPerson());
        // Only the part before the first space is shown; for example, "A B" shows "A", and a value
        // without a space is shown whole. The full value is not kept anywhere.
        String[] times=myData.getTime().split(" ");
        time.setText(times[0]);
        source.setText(myData.getSource());
        state.setText(stateTv);
        // The urgency text goes straight from the reply into the level view.
        level.setText(myData.getUrgentState());

        feedBackState.setState(stateTv);
        // A new adapter is built on each successful reply and set on the list below.
        feedBackProcessTodoAdapter =new FeedBackProcessTodoAdapter(this);
        // 待处理 highlights pending, 处理中 highlights processing, and 已处理, 已完成 or 已评分 highlight
        // completed. Any other state highlights no label.
        if(stateTv.equals("待处理")){
            pending.setBackgroundResource(R.drawable.feed_back_state_bg);
            pending.setTextColor(Color.parseColor("#ffffff"));
        }else if(stateTv.equals("处理中")){
            processing.setBackgroundResource(R.drawable.feed_back_state_bg);
            processing.setTextColor(Color.parseColor("#ffffff"));
        }else if(stateTv.equals("已处理")||stateTv.equals("已完成")||stateTv.equals("已评分")){
            completed.setBackgroundResource(R.drawable.feed_back_state_bg);
            completed.setTextColor(Color.parseColor("#ffffff"));
        }

        feedBackProcessTodoAdapter.setFeedBackProcessBeans(scheduleBeanList);
        // A rated item shows 已评分 on the completed label in place of its layout text.
        if(stateTv.equals("已评分")){
            completed.setText(stateTv);
        }
        feedBackProcessListView.setLayoutManager(new LinearLayoutManager(this));
        feedBackProcessListView.setAdapter(feedBackProcessTodoAdapter);
        // The loading view goes away and the content is revealed only after every view has been
        // filled.
        loadingUtil.cancel();
        dataView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view when the activity is destroyed.
        loadingUtil.cancel();
    }
}
