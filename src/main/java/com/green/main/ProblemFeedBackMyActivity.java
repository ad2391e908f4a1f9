/*
 * Shows the detail of one feedback item: its text, images, submitter, time, source, current state
 * and a list of processing steps. The item arrives as a serialized bean in the launching intent,
 * but only its id is used. Every onResume hides the content and fetches the schedule again by that
 * id, so returning from the comment screen reloads the page. A successful reply fills the views in
 * susccessResponse, highlights one of three state labels and decides whether the comment button
 * shows. A failed reply leaves the loading view on screen with an error text.
 */
package com.green.main;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.FeedBackProcessMyAdapter;
import com.green.bean.FeedBackMyBean;
import com.green.bean.FeedBackScheduleBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.NetUtil;
import com.green.widget.FiveImgView;
import com.green.widget.LoadingUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;
import com.milevex.OPMS.view.FeedBackStateView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 问题反馈详情
 */

public class ProblemFeedBackMyActivity extends BaseActivity {
    /**
     * rightBtn opens the comment screen, and each successful load shows or hides it.
     */
    private RelativeLayout leftBtn,rightBtn;
    private TextView titletv;
    private FeedBackStateView feedBackState;
    private TextView pending,processing,completed,content,name,time,source,state;
    /**
     * Backgrounds and text colors the three state labels have in the layout, captured once in
     * initPageView. Each load puts all three back from these before highlighting the current one;
     * without that, a label highlighted by an earlier load would stay highlighted after the state
     * changes.
     */
    private Drawable pendingBg,processingBg,completedBg;
    private ColorStateList pendingColors,processingColors,completedColors;
    private RecyclerView feedBackProcessListView;
    private FiveImgView fiveImg;
    private FeedBackProcessMyAdapter feedBackProcessMyAdapter;
    /**
     * timeStr keeps the full time value from the last successful load, while the time view shows
     * only its first part; stateTv holds the state text of that load.
     */
    private String feedbackId,stateTv,timeStr;
    private FeedBackMyBean.ResponseDataBean.FeedbacksBean feedbacksBean;
    //加载框
    private LoadingUtil loadingUtil;
    private LinearLayout dataView;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_problem_feed_back_my);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // loadingUtil is created in initPageView, so that method must have run before this one. A
        // retry shows the loading view again and repeats the same request.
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
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content extra is the text as displayed, including the 内容： prefix added in
                // susccessResponse. The time extra uses timeStr rather than the shortened text in
                // the view, and timeStr stays null until a load has succeeded.
                Intent commentIntent =new Intent(ProblemFeedBackMyActivity.this,FeedbackCommentActivity.class);
                commentIntent.putExtra("feedbackId",feedbackId);
                commentIntent.putExtra("content",content.getText().toString());
                commentIntent.putExtra("time",timeStr);
                commentIntent.putExtra("source",source.getText().toString());
                startActivity(commentIntent);
            }
        });
    }

    @Override
    protected void initPageView() {
        Intent intent =getIntent();
         // Only feedbackId is read from the passed bean; everything shown on the page comes from
         // the server reply.
         feedbacksBean= (FeedBackMyBean.ResponseDataBean.FeedbacksBean) intent.getSerializableExtra("feedbacksBean");
        feedbackId = feedbacksBean.getFeedbackId();
        leftBtn=(RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn=(RelativeLayout) findViewById(R.id.rightBtn);
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("问题反馈");
        feedBackState=(FeedBackStateView)findViewById(R.id.feed_back_state);
        pending=(TextView) findViewById(R.id.pending);
        processing=(TextView) findViewById(R.id.processing);
        completed=(TextView) findViewById(R.id.completed);
        // These are read before any load has changed the labels, so they are the layout's own
        // looks.
        pendingBg=pending.getBackground();
        processingBg=processing.getBackground();
        completedBg=completed.getBackground();
        pendingColors=pending.getTextColors();
        processingColors=processing.getTextColors();
        completedColors=completed.getTextColors();
        feedBackProcessListView=(RecyclerView)findViewById(R.id.feed_back_process_list);
        content=(TextView) findViewById(R.id.content);
        fiveImg=(FiveImgView)findViewById(R.id.five_img);
        name=(TextView) findViewById(R.id.name);
        time=(TextView) findViewById(R.id.time);
        source=(TextView) findViewById(R.id.source);
        state=(TextView) findViewById(R.id.state);
        dataView = (LinearLayout) findViewById(R.id.data_view);
        // The loading view is dismissed only by a successful load or by onDestroy, so error paths
        // leave it on screen showing their text.
        loadingUtil = new LoadingUtil(this);
        loadingUtil.show();
    }

    /**
     * Fetches the schedule for feedbackId. The call runs on an IO thread and its callbacks run on
     * the main thread, so they may touch views. A result of "0" is success. Any other result code
     * marks the loading view as failed and is passed with its message to
     * DialogUtils.showLoginAgainDialog. A transport error puts its message both in the loading
     * view and in a short toast.
     */
    private void requestData(){
        Map<String, String> params = new HashMap<>();
        params.put("feedbackId", feedbackId);
        Observable observable = RetrofitManager.getInstance().dpmsService.GetFeedbackSchedule(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<com.green.bean.FeedBackScheduleBean>() {
                    @Override
                    public void onNext(com.green.bean.FeedBackScheduleBean bean) {
                        if("0".equals(bean.getResult())){
                            susccessResponse(bean);

                        }else{
                            //登录过期
                            loadingUtil.setText("加载失败，请重试！");
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), ProblemFeedBackMyActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.setText(responeThrowable.getMessage());
                        DpmsToast.showWithCustomDuration(ProblemFeedBackMyActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, params, false));
    }

    private void susccessResponse(com.green.bean.FeedBackScheduleBean bean){
        com.green.bean.FeedBackScheduleBean.ResponseDataBean myData=bean.getResponseData();
        List<com.green.bean.FeedBackScheduleBean.ResponseDataBean.ScheduleBean> scheduleBeanList=myData.getSchedule();

        // Images are set only when the array is present; a reply without one leaves whatever the
        // view already held.
        if(myData.getPicPathArr()!=null){
            fiveImg.setImgList(myData.getPicPathArr());
        }

        stateTv = myData.getState();
        content.setText("内容："+myData.getTitle());
        name.setText(myData.getPerson());
        // Only the text before the first space goes into the time view; for example, a value "A B"
        // shows "A", and a value with no space is shown whole.
        String[] times=myData.getTime().split(" ");
        timeStr = myData.getTime();
        time.setText(times[0]);
        source.setText(myData.getSource());
        state.setText(stateTv);

        feedBackState.setState(stateTv);
        // A fresh adapter is made on each load and set on the list below, replacing the previous
        // one.
        feedBackProcessMyAdapter =new FeedBackProcessMyAdapter(this);
        // All three labels go back to their captured looks first, so only the label for the
        // current state ends up highlighted.
        pending.setBackgroundDrawable(pendingBg);
        pending.setTextColor(pendingColors);
        processing.setBackgroundDrawable(processingBg);
        processing.setTextColor(processingColors);
        completed.setBackgroundDrawable(completedBg);
        completed.setTextColor(completedColors);
        // States map to labels as follows: 待处理 goes to pending, 处理中 to processing, and 已处理, 已完成 or
        // 已评分 to completed. Any other state leaves all three labels in their default look.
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
        feedBackProcessMyAdapter.setFeedBackProcessBeans(scheduleBeanList);
        //进度不为空、第一条进度为已完成且尚未评分时显示评价按钮，否则隐藏
        if(scheduleBeanList.size()>0&&scheduleBeanList.get(0).getScheduleState().equals("已完成")&&!stateTv.equals("已评分")){
            rightBtn.setVisibility(View.VISIBLE);
        }else {
            rightBtn.setVisibility(View.GONE);
        }
        // For the rated state, the completed label shows 已评分 in place of its layout text.
        if(stateTv.equals("已评分")){
            completed.setText(stateTv);
        }
        feedBackProcessListView.setLayoutManager(new LinearLayoutManager(this));
        feedBackProcessListView.setAdapter(feedBackProcessMyAdapter);
        // The content becomes visible only here, after every view has been filled.
        loadingUtil.cancel();
        dataView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view so it is not left showing when the activity goes away.
        loadingUtil.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Content stays hidden until the new reply arrives. The offline warning does not stop the
        // request, which is sent anyway.
        dataView.setVisibility(View.GONE);
        if (!NetUtil.isNetworkAvailable()) {           //判断网络是否可用
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
        }
        requestData();

    }
}
