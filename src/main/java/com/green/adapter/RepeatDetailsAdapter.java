/*
 * Shows a list of answers, each with its author name, avatar, time and text, and lets the user
 * mark an answer as shown or hidden. Tapping a button opens the shared QaItemClickView overlay
 * with a confirmation text. Confirming calls request, which posts the answer ID, the chosen status
 * and the stored user ID to the SaveAnswerVerified service on an IO thread. The reply is handled
 * on the main thread: on success a toast is shown and the RepeatVoidCallback given to the
 * constructor is run. Any other result code goes to the login-again dialog.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.green.widget.DataAdapter;
import com.green.widget.QaItemClickView;
import com.green.widget.RoundImageView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepeatDetailsAdapter extends DataAdapter<List<AnswerList.ResponseDataBean>> {

    /**
     * The adapter's own copy of the rows. setDataList and addDataList copy into it, so later
     * changes to the caller's list are not seen here. Neither method sends a change notification
     * itself.
     */
    private List<AnswerList.ResponseDataBean> dataList = new ArrayList<>();
    private Activity context;
    /**
     * Run only after the server answers a verification request with result "0".
     */
    private RepeatVoidCallback repeatVoidCallback;
    /**
     * One overlay shared by all rows. Each button click makes it visible and hands it new text and
     * a confirm callback bound to that row's answer.
     */
    private QaItemClickView qaItemClickView;

    public RepeatDetailsAdapter(Activity context, RepeatVoidCallback repeatVoidCallback, QaItemClickView qaItemClickView) {
        this.context = context;
        this.repeatVoidCallback = repeatVoidCallback;
        this.qaItemClickView = qaItemClickView;
    }


    @Override
    public void setDataList(List<AnswerList.ResponseDataBean> dataList) {
        // Clearing first makes this a full replacement, while addDataList appends for paging. A
        // null argument makes addAll throw.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<AnswerList.ResponseDataBean> dataList) {
        this.dataList.addAll(dataList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeat_details, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        final AnswerList.ResponseDataBean responseDataBean = dataList.get(position);
        // The creation time is shown with a fixed suffix string appended.
        recyclerViewHolder.time.setText(responseDataBean.getCreateTime() + " 回答");
        recyclerViewHolder.answer.setText(responseDataBean.getContentDes());
        String headUrl = responseDataBean.getRawImgURL();
        recyclerViewHolder.phone.setText(responseDataBean.getName());
        Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.repeat_head).into(recyclerViewHolder.img);
        String status = responseDataBean.getVerifiedType();
        // VerifiedType "0" shows both buttons, "1" shows only not_open and "2" shows only open.
        // Any other value leaves the visibility the recycled holder already had.
        if (status.equals("0")) {
            recyclerViewHolder.open.setVisibility(View.VISIBLE);
            recyclerViewHolder.not_open.setVisibility(View.VISIBLE);
        } else if (status.equals("1")) {
            recyclerViewHolder.open.setVisibility(View.GONE);
            recyclerViewHolder.not_open.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            recyclerViewHolder.open.setVisibility(View.VISIBLE);
            recyclerViewHolder.not_open.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled holder always acts on the row it
        // is bound to now.
        recyclerViewHolder.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaItemClickView.setVisibility(View.VISIBLE);
                qaItemClickView.setTxt("确定后回答将会在格林APP上显示", new RepeatVoidCallback() {
                    @Override
                    public void onResponse() {
                        request(responseDataBean.getAnswerID(), "1");
                    }
                });

            }
        });
        recyclerViewHolder.not_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qaItemClickView.setVisibility(View.VISIBLE);
                qaItemClickView.setTxt("确定后回答将不会在格林APP上显示", new RepeatVoidCallback() {
                    @Override
                    public void onResponse() {
                        request(responseDataBean.getAnswerID(), "2");
                    }
                });

            }
        });
    }

    /**
     * Builds the form map, with the user ID read from SLoginState using this adapter's context.
     * The map is also handed to ProgressSubscriber along with the context.
     */
    private void request(String answerID, String verifiedStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("answerID", answerID);
        map.put("verifiedStatus", verifiedStatus);
        map.put("userID", SLoginState.getUSER_Rember_S(context));

        // The network call runs on an IO thread, and observing on the main thread lets the
        // callbacks below touch views and show toasts.
        RetrofitManager.getInstance().dpmsService.SaveAnswerVerified(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean result) {
                        // The comparison is written as "0".equals(...) so a null result code takes
                        // the else branch instead of throwing.
                        if ("0".equals(result.getResult())) {
                            ToastUtil.showShortToast(result.getMessage());
                            repeatVoidCallback.onResponse();
                        } else {
                            // Any non-"0" code, together with the server message, is passed to the
                            // login-again dialog helper to decide what to show.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport or parsing failures only show a short toast, and the success
                        // callback is not run.
                        DpmsToast.showWithCustomDuration(context, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, context, map, false));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView img;
        private TextView phone;
        private TextView time;
        private TextView answer;
        private TextView open;
        private TextView not_open;

        public RecyclerViewHolder(View view) {
            super(view);
            img = (RoundImageView) view.findViewById(R.id.img);
            phone = (TextView) view.findViewById(R.id.phone);
            time = (TextView) view.findViewById(R.id.time);
            answer = (TextView) view.findViewById(R.id.answer);
            open = (TextView) view.findViewById(R.id.open);
            not_open = (TextView) view.findViewById(R.id.not_open);

        }
    }
}
