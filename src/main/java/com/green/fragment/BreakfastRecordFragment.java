/*
 * Shows the hotel's breakfast usage records in a list that is fetched once, when the view is
 * built. initView binds the list and starts request. The reply either fills the adapter or shows
 * the empty-text view. goBack restores the host's title bar and removes this fragment.
 */
package com.green.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.R;
import com.green.adapter.BreakfastRecordAdapter;
import com.green.bean.BreakfastRecordBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BreakfastRecordFragment extends BaseFragment {
    private TextView tvTitle;
    private ImageView rightBtn;
    private TextView no_Text;
    private RecyclerView rv_breakfast;
    private BreakfastRecordAdapter mBreakfastRecordAdapter;
    /**
     * The host bar's title is set back to this in goBack; it stays null unless setTitle is called
     * first.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return com.jalriro.secretary.R.layout.fragment_breakfast_list;
    }

    @Override
    public void initView(View view) {
        // The title text and settings button belong to the host activity's layout, so they are
        // looked up there rather than in this fragment's view.
        tvTitle = (TextView) getActivity().findViewById(R.id.title);
        rightBtn = (ImageView) getActivity().findViewById(com.jalriro.secretary.R.id.setting);
        no_Text = view.findViewById(com.jalriro.secretary.R.id.no_Text);
        rv_breakfast = view.findViewById(com.jalriro.secretary.R.id.rv_breakfast);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_breakfast.setLayoutManager(linearLayoutManager);
        mBreakfastRecordAdapter = new BreakfastRecordAdapter(getActivity());
        rv_breakfast.setAdapter(mBreakfastRecordAdapter);
        request();
    }

    @Override
    public void goBack() {
        // Restores what the host showed before this screen opened, then removes this fragment
        // through its fragment manager.
        tvTitle.setText(this.title);
        rightBtn.setVisibility(View.VISIBLE);
        getFragmentManager().beginTransaction().remove(BreakfastRecordFragment.this).commit();
    }

    public void request() {
        Map<String, String> hashMap = new HashMap<>();
        // The only request parameter is the hotel id kept in login state.
        hashMap.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        // The call runs on the io scheduler and the reply is handled on the main thread, where the
        // views can be touched.
        RetrofitManager.getInstance().dpmsService.GetBreakfastUseDetail(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BreakfastRecordBean>(new SubscriberOnNextListener<BreakfastRecordBean>() {
                    @Override
                    public void onNext(BreakfastRecordBean breakfastRecordBean) {
                        // A result of "0" marks success; any other result shows the server message
                        // as a toast and leaves the list unchanged.
                        if ("0".equals(breakfastRecordBean.getResult())) {
                            // A null payload, null items or zero items all count as empty: the
                            // empty text is shown and the list is hidden.
                            if (breakfastRecordBean.getResponseData() == null || breakfastRecordBean.getResponseData().getItems() == null || breakfastRecordBean.getResponseData().getItems().size() == 0) {
                                no_Text.setVisibility(View.VISIBLE);
                                rv_breakfast.setVisibility(View.GONE);
                            } else {
                                no_Text.setVisibility(View.GONE);
                                rv_breakfast.setVisibility(View.VISIBLE);
                                mBreakfastRecordAdapter.setmBreakfastRecordList(breakfastRecordBean.getResponseData().getItems());
                            }
                        } else {
                            ToastUtils.showShort(breakfastRecordBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(responeThrowable.getMessage());
                    }
                }, getActivity(), hashMap, true));
    }
}
