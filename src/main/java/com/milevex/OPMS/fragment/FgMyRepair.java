/*
 * Fragment that shows one project's task list in a vertical RecyclerView. Callers first supply the
 * ids, the title and the flag through the setters; initView then builds the adapter, taking a
 * hotel name from a TextView in the host activity. Each onResume takes key focus and calls
 * request, which sends projectID and maxTaskId and, on result code "1", hands the returned array
 * to the adapter. goBack writes the saved title back into the activity's title view and removes
 * this fragment.
 */
package com.milevex.OPMS.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.green.fragment.BaseFragment;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.QcProblemItemDetailAdapter;
import com.milevex.OPMS.bean.MiniTaskInfo;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FgMyRepair extends BaseFragment {

    private RecyclerView rv_problem_item_list;

    private String projectID;
    private String maxTaskId;
    private String title;
    private TextView tvTitle;

    /**
     * Read only in initView, so setDudao must be called before the view is created for the adapter
     * to receive it.
     */
    private boolean isDudao = false;

    public void setDudao(boolean isDudao){
        this.isDudao = isDudao;
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Both values are read afresh on each request, so changing them takes effect on the next
     * onResume.
     */
    public void setParamter(String projectID, String maxTaskId){
        this.projectID = projectID;
        this.maxTaskId = maxTaskId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.opms_qc_problem_report_item_fg;
    }

    @Override
    public void initView(View view) {
        rv_problem_item_list =  view.findViewById(R.id.rv_problem_item_list);

        // Found in the activity's layout, not this fragment's; when absent it stays null and the
        // adapter gets an empty string.
        qchotelname = getActivity().findViewById(R.id.qchotelname);
        tvTitle = getActivity().findViewById(R.id.title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_problem_item_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        String qchotelnameStr = "";
        if (null != qchotelname)
            qchotelnameStr = qchotelname.getText().toString();

        mQcProblemItemDetailAdapter = new QcProblemItemDetailAdapter(getActivity(),qchotelnameStr);
        mQcProblemItemDetailAdapter.setDudao(isDudao);
        rv_problem_item_list.setAdapter(mQcProblemItemDetailAdapter);
    }

    @Override
    public void goBack(){
        // If setTitle was never called, title is null here.
        tvTitle.setText(title);
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    private QcProblemItemDetailAdapter mQcProblemItemDetailAdapter;

    private List<MiniTaskInfo.ResponseContent> mMiniTaskInfoList;

    private TextView qchotelname;

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable in touch mode and hold focus for key presses to reach the
        // listener; this fragment itself is registered as that listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);

        // Runs on every resume, so returning to this fragment reloads the list.
        request();
    }

    private void request(){

        // If setParamter was never called, both ids are put into the map as null values.
        Map<String ,String > params = new HashMap<>();
        params.put("projectID",projectID);
        params.put("maxTaskId",maxTaskId);

        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.
                GetMinIssueTasks(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MiniTaskInfo>() {

                    @Override
                    public void onNext(MiniTaskInfo tasks) {
                        // Only the exact string "1" counts as success; any other code, including
                        // null, shows the server message instead.
                        if ("1".equals(tasks.getResultCode())) {

                            // Capacity is sized to the returned array, which is then copied into
                            // the list in its original order.
                            mMiniTaskInfoList = new ArrayList<>(tasks.getResponseContent().length);

                            Collections.addAll(mMiniTaskInfoList,tasks.getResponseContent());
                            // An empty result replaces the adapter's previous list as well.
                            if (mMiniTaskInfoList != null)
                                mQcProblemItemDetailAdapter.setmMiniTaskInfoList(mMiniTaskInfoList);

                        } else {
                            ToastUtils.showShort(tasks.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures only show a short toast; the adapter keeps
                        // whatever list it had.
                        ToastUtils.showShort(e.getMessage());
                    }
                },getActivity(),params,true)
                );
    }
}
