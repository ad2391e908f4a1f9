/*
 * Shows one question with its answer list and lets the user post a reply while choosing whether
 * the question is public. The open and not-open toggles go through doOne, which stores
 * verifiedStatus and the confirmation text. Tapping the reply button shows that confirmation, and
 * confirming sends the question ID, status, reply text and user ID. request rebuilds the answer
 * list from scratch on start, after a successful reply and whenever the adapter's callback fires.
 * Both network calls run on the io scheduler and deliver results on the main thread.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.RepeatDetailsAdapter;
import com.green.bean.AnswerList;
import com.green.bean.CommBean;
import com.green.listener.RepeatVoidCallback;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.QaItemClickView;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView content, time, repeatStatus, statistics, repeat, dialog_txt, dialog_cancel, dialog_confirm;
    private LinearLayout open, not_open;
    private EditText description;
    private String questionID, contentStr, timeStr;
    private View open_tag, not_open_tag;
    /**
     * Overwritten from the "verifiedType" extra, but initPageView always ends with a doOne call,
     * so by the time a reply is sent it holds "1" or "2".
     */
    private String verifiedStatus="1";
    private RelativeLayout dialog;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private RepeatDetailsAdapter repeatDetailsAdapter;
    private QaItemClickView qaItemClickView;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_qa);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        open = (LinearLayout) findViewById(R.id.open);
        open.setOnClickListener(this);
        not_open = (LinearLayout) findViewById(R.id.not_open);
        not_open.setOnClickListener(this);
        open_tag = findViewById(R.id.open_tag);
        not_open_tag = findViewById(R.id.not_open_tag);
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);
        repeatStatus = (TextView) findViewById(R.id.repeatStatus);
        statistics = (TextView) findViewById(R.id.statistics);
        description = (EditText) findViewById(R.id.description);
        repeat = (TextView) findViewById(R.id.repeat);
        repeat.setOnClickListener(this);
        fl = (FrameLayout) findViewById(R.id.fl);

        // These extras describe the question; questionID is sent with every list page and with the
        // reply.
        Intent intent = getIntent();
        questionID = intent.getStringExtra("questionID");
        contentStr = intent.getStringExtra("content");
        timeStr = intent.getStringExtra("time");
        verifiedStatus = intent.getStringExtra("verifiedType");
        content.setText(contentStr);
        time.setText(timeStr);

        dialog = (RelativeLayout) findViewById(R.id.dialog);
        dialog_txt = (TextView) findViewById(R.id.dialog_txt);
        dialog_cancel = (TextView) findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(this);
        dialog_confirm = (TextView) findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(this);
        dialog.setVisibility(View.GONE);
        qaItemClickView = (QaItemClickView) findViewById(R.id.qaItemClickView);
        qaItemClickView.setVisibility(View.GONE);

        // The incoming extra is compared against a display label rather than a code. Only the
        // exact not-public label selects status "2", and any other value selects "1". The extra
        // must be present, because equals is called on it.
        if (verifiedStatus.equals("问题不公开")) {
            doOne(R.drawable.purchase_default, R.drawable.purchase_choose, "确定后问题将不会在格林APP上显示", "2");
        } else {
            doOne(R.drawable.purchase_choose, R.drawable.purchase_default, "确定后问题将会在格林APP上显示", "1");
        }

        // dialog_txt and qaItemClickView are set up above this call because doOne writes to the
        // first and the adapter receives the second.
        request();
    }

    /**
     * Discards the old list view and adapter and builds new ones, so each call restarts paging
     * instead of appending. The adapter's callback calls back here, so any change it reports
     * reloads the whole list.
     */
    private void request() {
        fl.removeAllViews();
        // Inflated with a null parent, so the root's own layout attributes are not applied; fl
        // supplies default layout params when addView attaches it.
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_publish_list, null);
        repeatDetailsAdapter = new RepeatDetailsAdapter(QAActivity.this, new RepeatVoidCallback() {
            @Override
            public void onResponse() {
                request();
            }
        }, qaItemClickView);
        refreshLoadMorePlusView.setmAdapter(repeatDetailsAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map params, final String method) {
                // The list view supplies the paging params and the mode. questionID is added here
                // so every page is scoped to this question.
                params.put("questionID", questionID);
                RetrofitManager.getInstance().dpmsService.GetAnswerList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AnswerList>() {
                            @Override
                            public void onNext(AnswerList response) {
                                // Result "0" means success, and the mode string picks the
                                // operation: "refresh" replaces the rows, "loadMore" appends them,
                                // and any other mode drops the data.
                                if ("0".equals(response.getResult())) {
                                    List<AnswerList.ResponseDataBean> responseData = response.getResponseData();
                                    if (method.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(responseData);
                                    } else if (method.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(responseData);
                                    }
                                } else {
                                    // Server-side and network failures both end up as an error
                                    // string on the list view rather than a dialog.
                                    refreshLoadMorePlusView.setErrorString(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable ex) {
                                refreshLoadMorePlusView.setErrorString(ex.getMessage());
                            }
                        }, QAActivity.this, params, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if request never ran. Otherwise the list's loading view is cancelled when the
        // screen is destroyed.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        description.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count only; for example, 37 typed characters show "37/200". Clearing
                // the text after a successful reply resets it to "0/200".
                int length = s.length();
                statistics.setText(length + "/200");

            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view, dispatched by view ID.
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.open:
                doOne(R.drawable.purchase_choose, R.drawable.purchase_default, "确定后问题将会在格林APP上显示", "1");
                break;
            case R.id.not_open:
                doOne(R.drawable.purchase_default, R.drawable.purchase_choose, "确定后问题将不会在格林APP上显示", "2");
                break;
            case R.id.repeat:
                // Empty text only gets a prompt. Otherwise the confirmation dialog appears with
                // the text last set by doOne, and nothing is sent until confirm is tapped.
                if (description.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入您的回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dialog_cancel:
                dialog.setVisibility(View.GONE);
                break;
            case R.id.dialog_confirm:
                // The dialog is hidden before the request starts.
                dialog.setVisibility(View.GONE);
                saveQuestionVerifiedAndReply();
                break;
        }
    }

    /**
     * Keeps the markers, the dialog text and the stored status in step. The first two arguments
     * are backgrounds for the open and not-open markers, so open passes (choose, default) with "1"
     * and not-open passes (default, choose) with "2".
     */
    private void doOne(int openTagBg, int notOpenTagBg, String dialogTxt, String verifiedStatus_) {
        open_tag.setBackgroundResource(openTagBg);
        not_open_tag.setBackgroundResource(notOpenTagBg);
        dialog_txt.setText(dialogTxt);
        verifiedStatus = verifiedStatus_;
    }

    /**
     * Sends the current status and reply text. On result "0" it shows the server message, clears
     * the input and reloads the list so the new answer appears. Any other result goes to
     * DialogUtils.showLoginAgainDialog with the result code and message.
     */
    private void saveQuestionVerifiedAndReply() {
        Map params=new HashMap();
        params.put("questionID",questionID);
        params.put("verifiedStatus",verifiedStatus);
        params.put("reply",description.getText().toString());
        // userID is read from stored login state at send time.
        params.put("userID",SLoginState.getUSER_Rember_S(QAActivity.this));

        RetrofitManager.getInstance().dpmsService.SaveQuestionVerifiedAndReply(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
            @Override
            public void onNext(CommBean response) {
                if ("0".equals(response.getResult())) {
                    ToastUtil.showShortToast(response.getMessage());
                    description.setText("");
                    request();
                } else {
                    DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(), QAActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                // A network failure only shows a toast; the reply text is kept, so it can be sent
                // again.
                DpmsToast.showWithCustomDuration(QAActivity.this, ex.getMessage(), Toast.LENGTH_SHORT);
            }
        }, this, params, false));
    }
}
