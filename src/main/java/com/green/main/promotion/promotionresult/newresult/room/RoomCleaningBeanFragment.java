/*
 * Shows a list of room cleaning counts for the logged-in user. newInstance packs the arguments,
 * onCreate reads the user position, and onCreateView binds the views, sets up the list and starts
 * getRoomCleaning. getRoomCleaning loads the data on an IO thread and handles the reply on the
 * main thread. A successful reply with items swaps them into the adapter and attaches it, an empty
 * one shows a toast, and any other code opens the login-again dialog. onDestroyView releases the
 * bindings, which sets content back to null.
 */
package com.green.main.promotion.promotionresult.newresult.room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.RoomCleaningBean;
import com.green.main.promotion.promotionresult.adapter.RoomCleaningBeanAdapter;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.DividerItemDecoration;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomCleaningBeanFragment extends Fragment {

    /**
     * 页面以外接收的字段
     */
    public String UserPosition;
    public String testScore;
    /**
     * Filled by the view binder in onCreateView and set back to null by unbind in onDestroyView.
     */
    RecyclerView content;
    /**
     * 返回回来的所有数据
     */
    private List<RoomCleaningBean.RoomCleaningCountsBean> roomCleaningCountsBeanList = new ArrayList<>();


    /**
     * 用于存储数据的适配器
     */
    public RoomCleaningBeanAdapter roomCleaningBeanAdapter;
    Unbinder unbinder;

    public ProjectPromotionResultsActivity activity;

    /**
     * The arguments are stored under the keys "User_postion" and "Test_Thery_score", and they must
     * be read back with the same spelling.
     */
    public static RoomCleaningBeanFragment newInstance(String UserPosition, String score) {
        RoomCleaningBeanFragment fragment = new RoomCleaningBeanFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", UserPosition);
        args.putString("Test_Thery_score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast needs the host to be ProjectPromotionResultsActivity; any other host throws
        // ClassCastException here.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("客房清洁数量");
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // The adapter starts on the empty field list and is not yet set on the RecyclerView; it is
        // attached only once data arrives.
        roomCleaningBeanAdapter = new RoomCleaningBeanAdapter(roomCleaningCountsBeanList);

        getRoomCleaning();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings here nulls content, which the response handler checks before it
        // touches the view.
        unbinder.unbind();
    }

    /**
     * 获取客房清洁
     */
    public void getRoomCleaning() {

        // The map carrying userName goes to the ProgressSubscriber together with the activity, and
        // the request itself takes the same user name as its argument.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService.getRoomCleaning(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<RoomCleaningBean>>() {
                    @Override
                    public void onNext(HttpResult<RoomCleaningBean> result) {
                        // A code of "0" counts as success here; with zero items only a toast is
                        // shown and the adapter stays unattached.
                        if ("0".equals(result.getCode()) && result.getResponseData().getRoomCleaningCounts().size() <= 0) {
                            DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                        } else if ("0".equals(result.getCode()) && result.getResponseData().getRoomCleaningCounts().size() > 0) {
                            // This swaps the adapter's list reference without copying, so
                            // roomCleaningCountsBeanList is left unchanged.
                            roomCleaningBeanAdapter.mList = result.getResponseData().getRoomCleaningCounts();
                            // The reply can arrive after onDestroyView has cleared content;
                            // returning here keeps the handler from using a view that is gone.
                            if (content == null) {
                                return;
                            }
                            content.setAdapter(roomCleaningBeanAdapter);
                            roomCleaningBeanAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" goes to the login-again dialog with the
                            // result and message from the reply.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed request only shows its error message as a short toast, and the
                        // list is left as it was.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }


}
