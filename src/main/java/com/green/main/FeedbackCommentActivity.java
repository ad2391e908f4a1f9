/*
 * Shows one earlier feedback entry and lets the user rate how it was handled, then posts the
 * rating to the server. Intent extras supply the feedback id, text, time and source. initPageView
 * binds the views, keeps the id and fills the header text, while the listeners keep the star value
 * in the score field and update a label. Pressing the right button builds a request from
 * feedbackId, the stored user number and score, sends it on an IO thread and handles the reply on
 * the main thread, closing the screen once a reply arrives.
 */
package com.green.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.MyRatingBarPlus;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FeedbackCommentActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView content;
    private TextView resource;
    private TextView datetime;
    private TextView state;
    private EditText description;
    private TextView statistics;
    private RelativeLayout addImg;
    private TextView defaultTv;
    private LinearLayout num_ll;
    private TextView num_tv;
    private MyRatingBarPlus rating;
    private TextView evaluate;
    private LinearLayout dataView;
    private String feedbackId;
    /**
     * Starts at 5, so submitting without touching the stars sends the top score; every rating
     * change overwrites it.
     */
    private float score = 5;

    @Override
    protected void process(Bundle savedInstanceState) {
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter is updated, so typing 37 characters shows 37/100; nothing here
                // limits the input length.
                statistics.setText(s.length() + "/100");
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        rating.setOnRatingChangeListener(new MyRatingBarPlus.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float mCount) {
                // The raw value is stored before a label is chosen, so a value under 1 still
                // becomes the score while the label keeps its previous text.
                score = mCount;

                // Tiers are checked from the top down, so each value gets the highest band it
                // reaches; for example, 3.5 fails the checks for 5 and 4 but passes 3 and gets the
                // third label.
                if (mCount >= 5) {
                    evaluate.setText("非常满意");
                } else if (mCount >= 4) {
                    evaluate.setText("满意");
                } else if (mCount >= 3) {
                    evaluate.setText("一般");
                } else if (mCount >= 2) {
                    evaluate.setText("不满意");
                } else if (mCount >= 1) {
                    evaluate.setText("非常不满意");
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        content = (TextView) findViewById(R.id.content);
        resource = (TextView) findViewById(R.id.resource);
        datetime = (TextView) findViewById(R.id.datetime);
        state = (TextView) findViewById(R.id.state);
        description = (EditText) findViewById(R.id.description);
        statistics = (TextView) findViewById(R.id.statistics);
        addImg = (RelativeLayout) findViewById(R.id.add_img);
        defaultTv = (TextView) findViewById(R.id.default_tv);
        num_ll = (LinearLayout) findViewById(R.id.num_ll);
        num_tv = (TextView) findViewById(R.id.num_tv);
        rating = (MyRatingBarPlus) findViewById(R.id.rating);
        evaluate = (TextView) findViewById(R.id.evaluate);
        dataView = (LinearLayout) findViewById(R.id.data_view);

        // Kept in a field because onClick reads it again when the rating is submitted.
        feedbackId = getIntent().getStringExtra("feedbackId");

        requestData();
    }

    /**
     * 显示传入的反馈信息
     */
    private void requestData() {
        String content = getIntent().getStringExtra("content");
        String datatime = getIntent().getStringExtra("time");
        String source = getIntent().getStringExtra("source");

        String hotelId = SLoginState.getUSER_HotelId(this);
        // Java concatenates a missing extra as the text null, so an absent content shows the
        // bracketed hotel id followed by null.
        this.content.setText("【" + hotelId + "】" + content);
        this.datetime.setText("反馈时间：" + datatime);
        this.resource.setText("来源：" + source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_feedback_comment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("feedbackId", feedbackId);
                stringMap.put("userNo", SLoginState.getUSER_Rember_S(FeedbackCommentActivity.this));
                // The float is turned into text by concatenation, so the default 5 is sent as 5.0.
                stringMap.put("score", score + "");

                // Logs each request value at error level before sending, so the values can be
                // inspected in logcat.
                Set<Map.Entry<String, String>> entrySet = stringMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    Log.e("MyTag", entry.getValue());
                }

                // 提交评价
                RetrofitManager.getInstance().dpmsService.AddFeedbackComment(stringMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean bean) {
                                // A result of 0 marks success; any other result code and its
                                // message are passed to the dialog helper.
                                if ("0".equals(bean.getResult())) {
                                    ToastUtil.showShortToast("提交成功");
                                } else {
                                    DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), FeedbackCommentActivity.this);
                                }
                                // Runs after both branches, so the screen closes whether or not
                                // the server accepted the rating.
                                finish();
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                // When the call fails, only a toast is shown and the screen stays
                                // open, so the user can submit again.
                                DpmsToast.showWithCustomDuration(FeedbackCommentActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, this, stringMap,false));
                break;
        }
    }
}
