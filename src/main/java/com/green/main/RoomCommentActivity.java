/*
 * A screen for scoring and commenting on a person, tied to a phase id and a content line passed in
 * through the intent. A star bar updates the score field and a verbal grade, a watcher shows a
 * character counter, and the submit button posts phaseId, score and comment through the shared
 * Retrofit service. The request runs on the IO scheduler and its callbacks arrive on the main
 * thread. Leaving by the back button or the left button shows a warning dialog instead of closing
 * directly.
 */
package com.green.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.StringUtils;
import com.green.widget.DialogBox;
import com.green.widget.MyRatingBarPlus;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RoomCommentActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private RelativeLayout leftBtn;

    private TextView righttxt;

    private RelativeLayout rightBtn;
    private TextView statistics;
    private String contentS, phaseId;
    private EditText description;
    private MyRatingBarPlus rating;
    private TextView starNum, evaluate;
    private TextView content;
    /**
     * The default of 5 is sent when the bar is never touched, and it becomes "5.0" in the request
     * because a float is concatenated to a string.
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
                // The counter reflects the current length after each edit, for example "37/100";
                // the limit itself is not enforced here.
                statistics.setText(s.length() + "/100");
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // The grade label uses descending thresholds: a rating of 3.5 fails the 5 and 4 checks and
        // gets the third label. A rating below 1 matches no branch, so the previous label stays
        // while score and the star text still update.
        rating.setOnRatingChangeListener(new MyRatingBarPlus.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                score = ratingCount;
                starNum.setText(ratingCount + "分");
                if (ratingCount >= 5) {
                    evaluate.setText("很棒");
                } else if (ratingCount >= 4) {
                    evaluate.setText("好");
                } else if (ratingCount >= 3) {
                    evaluate.setText("一般");
                } else if (ratingCount >= 2) {
                    evaluate.setText("差");
                } else if (ratingCount >= 1) {
                    evaluate.setText("极差");
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        title.setText("点评");
        righttxt.setText("提交");
        righttxt.setVisibility(View.VISIBLE);
        statistics = (TextView) findViewById(com.jalriro.secretary.R.id.statistics);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        rating = (MyRatingBarPlus) findViewById(com.jalriro.secretary.R.id.rating);
        starNum = (TextView) findViewById(com.jalriro.secretary.R.id.star_num);
        // Both extras may be null when the caller omits them; the content is then shown after the
        // prefix as the text "null".
        contentS = getIntent().getStringExtra("content");
        phaseId = getIntent().getStringExtra("phaseId");
        content = (TextView) findViewById(android.support.design.R.id.content);
        evaluate = (TextView) findViewById(com.jalriro.secretary.R.id.evaluate);
        description = (EditText) findViewById(com.jalriro.secretary.R.id.description);
        content.setText("[借调] " + contentS);
    }

    /**
     * An empty or whitespace-only comment stops submission with a toast, so the star score alone
     * is never sent.
     */
    private void request() {
        String comment = description.getText().toString().trim();
        if (StringUtils.isEmpty(comment)) {
            ToastUtil.showShortToast("请对该员工进行点评！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phaseId", phaseId);
        map.put("score", score + "");
        map.put("comment", comment);
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
            @Override
            public void onNext(CommBean commBean) {
                // A result of "0" is success and closes the screen; any other result shows the
                // server's message and keeps the user's text for another try.
                if ("0".equals(commBean.getResult())) {
                    Toast.makeText(RoomCommentActivity.this, "点评成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(RoomCommentActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Toast.makeText(RoomCommentActivity.this, "点评失败", Toast.LENGTH_SHORT).show();
            }
        }, this, map, true);
        RetrofitManager.getInstance().dpmsService.AddComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_room_comment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                // The left button shares the back-press behaviour, so both paths go through the
                // same unsent-comment warning.
                DialogBox.showDialogBox(this, "您的点评内容未提交，退出后将清空点评内容");
                break;
            case com.jalriro.secretary.R.id.rightBtn:
                request();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogBox.showDialogBox(this, "您的点评内容未提交，退出后将清空点评内容");
    }
}
