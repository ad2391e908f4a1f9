/*
 * Loads the logged-in user's hotel history inspection reports from the server and shows them in a
 * ListView. Tapping a row opens QcProblemDetailActivity with that row's project id. The server
 * response replaces taskList, and the row-click listener reads the same list, so row positions
 * match the adapter's data. initPageView also builds a search popup with start and end date fields
 * that open DateDialogUtil pickers, and a cancel button that dismisses it.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.QcProblemListAdapter;
import com.milevex.OPMS.bean.HistoryQcProblemListInfo;
import com.milevex.OPMS.util.DateDialogUtil;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QcProblemActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topLayout;
    private RelativeLayout backLayout;
    private RelativeLayout rightLayout;
    private ListView taskListView;// 任务列表view
    private TextView noTextView;//没有动态
    /**
     * Starts empty and is replaced as a whole by successResponse. The row-click listener indexes
     * into it, so it must stay the same list object that was handed to the adapter.
     */
    private List<HistoryQcProblemListInfo.ResponseContent> taskList = new ArrayList<>();
    /**
     * Created on the first successful response; later responses only swap its data.
     */
    private QcProblemListAdapter adapter;

    /**
     * Search popup built in initPageView; its cancel button dismisses it.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qc_problem_layout);
    }

    @Override
    protected void initPageView() {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout1);
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        taskListView = (ListView) findViewById(R.id.task_list);
        noTextView = (TextView) findViewById(R.id.no_Text);



        //*****************搜索弹窗************************//
        pop = new PopupWindow(this);
        // Inflated with a null parent, so the popup's own width and height settings below set its
        // size instead of layout params from a container.
        View view = getLayoutInflater().inflate(R.layout.opms_item_popupwindows_search, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        final EditText searchNameEdit = (EditText) view.findViewById(R.id.searchByName);
        final EditText seachData = (EditText) view.findViewById(R.id.searchByData);
        final EditText seachEndData = (EditText) view.findViewById(R.id.searchByEndData);
        EditText searchPersonEdit = (EditText) view.findViewById(R.id.searchByperson);

        seachData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start field's text is passed first and the end field's second. The end-date
                // listener below passes them the other way round, so the field being edited always
                // comes first.
                DateDialogUtil dialog = new DateDialogUtil(QcProblemActivity.this, seachData.getText().toString(), seachEndData.getText().toString());
                dialog.startPicKDialog(seachData);
            }
        });

        seachEndData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialogUtil dialog = new DateDialogUtil(QcProblemActivity.this, seachEndData.getText().toString(), seachData.getText().toString());
                dialog.endPicKDialog(seachEndData);
            }
        });

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        Button commitBtn = (Button) view.findViewById(R.id.commit_btn);
        // Setting a listener, even an empty one, makes the panel clickable, so taps on its
        // background are consumed here instead of reaching views behind it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup and also stops any animation still running on its content
                // panel.
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        // Relies on backLayout and rightLayout having been found in initPageView; before that they
        // are null.
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes taskList, which successResponse keeps identical to the
                // adapter's list. The id goes under the key ProjectID, which
                // QcProblemDetailActivity reads back.
                Intent intent=new Intent(QcProblemActivity.this,QcProblemDetailActivity.class);
                // Concatenating with an empty string turns whatever getProjectID returns into a
                // String, so an id of 42 is sent as "42".
                intent.putExtra("ProjectID",""+taskList.get(i).getProjectID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // request is called only from here, so the list is fetched once when the page starts.
        request();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                break;
        }
    }

    /**
     * Posts the user's hotel code to GetHotelHistoryInspectionReportList. The call runs on the IO
     * scheduler and its result is delivered on the main thread, so the callbacks can update views
     * directly.
     */
    private void request() {
        Map<String, Object> params = new HashMap<>();
        params.put("hotelcode", SLoginState.getUSER_HotelId(QcProblemActivity.this));
        Observable<HistoryQcProblemListInfo> observable = RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHotelHistoryInspectionReportList(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemListInfo>(new SubscriberOnNextListener<HistoryQcProblemListInfo>() {
                    @Override
                    public void onNext(HistoryQcProblemListInfo responseBody) {
                        // Only result code "1" counts as success. Any other code shows the
                        // server's message as a toast and leaves the current list as it is.
                        if ("1".equals(responseBody.getResultCode())) {
                            successResponse(responseBody);
                        } else {
                            ToastUtils.showShort(responseBody.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures reported through ProgressSubscriber arrive here as
                        // ResponeThrowable, and their message is shown as a short toast.
                        ToastUtils.showShort(e.getMessage());
                    }

                }, this, params, false));
    }

    /**
     * On the first response it creates the adapter, gives it the list and attaches it to the
     * ListView. On later responses it only swaps the list and calls notifyDataSetChanged so the
     * rows redraw.
     */
    private void successResponse(HistoryQcProblemListInfo info ){
        taskList = info.getResponseContent();
        if (adapter == null) {
            adapter = new QcProblemListAdapter(QcProblemActivity.this);
            adapter.setTaskList(taskList);
            taskListView.setAdapter(adapter);
        } else {
            adapter.setTaskList(taskList);
            adapter.notifyDataSetChanged();
        }
    }
}
