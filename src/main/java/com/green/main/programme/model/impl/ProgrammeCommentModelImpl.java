/*
 * Loads a hotel's programme list, loads one task's comment detail, and posts scores, all through
 * the dpmsService of the Retrofit instance for Constans.URL_LC_PROGRAMME. Each request builds a
 * LinkedHashMap of parameters, runs on the IO scheduler, delivers on the Android main thread, and
 * is wrapped in a ProgressSubscriber that gets the held Activity and the same map. A response
 * whose result code is "0" is shown as a short toast and never reaches the caller. Any other code,
 * null included since "0".equals(null) is false, passes the whole response to DataCallback. Errors
 * are only toasted, so the callback is not called on failure.
 */
package com.green.main.programme.model.impl;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.QuickLoginBean;
import com.green.common.Constans;
import com.green.main.programme.model.IProgrammeCommentModel;
import com.green.main.programme.model.bean.DataPostResult;
import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;
import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProgrammeCommentModelImpl implements IProgrammeCommentModel {

    /**
     * Set once in the constructor and given to every ProgressSubscriber this model creates.
     */
    private Activity mActivity;

    public ProgrammeCommentModelImpl(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void getProgrammeList(QuickLoginBean.ResponseData.HotelList hotelList, final DataCallback dataCallback) {
        Map<String, String> map = new LinkedHashMap<>();
        // hotelList must be non-null, or this throws before any request is made; TaskId and
        // PhoneNum are always sent as empty strings for the list query.
        map.put("hotelCode", hotelList.getHotelCode());
        map.put("TaskId", "");
        map.put("PhoneNum", "");

        RetrofitManager.getInstance(Constans.URL_LC_PROGRAMME).dpmsService.GetMainList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ProgrammeListResponseViewData>() {
                    @Override
                    public void onNext(ProgrammeListResponseViewData responseViewData) {
                        // Result code "0" is handled as a server-side refusal: the message is
                        // toasted and the caller hears nothing.
                        if ("0".equals(responseViewData.getResultCode())) {
                            ToastUtils.showShort(responseViewData.getResultMessage());
                        } else {
                            dataCallback.callBack(responseViewData);
                        }
                    }

                    // Only a toast; a caller waiting on DataCallback gets no signal that the
                    // request failed.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mActivity, map));
    }

    @Override
    public void getCommentDetail(String taskId, final DataCallback dataCallback) {
        Map<String, String> map = new LinkedHashMap<>();
        // The task id is the only parameter, sent under the key "TaskId".
        map.put("TaskId", taskId);

        RetrofitManager.getInstance(Constans.URL_LC_PROGRAMME).dpmsService.GetTaskDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ProgrammeCommentDetailViewData>() {
                    @Override
                    public void onNext(ProgrammeCommentDetailViewData responseViewData) {
                        if ("0".equals(responseViewData.getResultCode())) {
                            ToastUtils.showShort(responseViewData.getResultMessage());
                        } else {
                            dataCallback.callBack(responseViewData);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mActivity, map));
    }

    @Override
    public void postProgrammeCommentData(String pts, final DataCallback dataCallback) {
        Map<String, String> map = new LinkedHashMap<>();
        // The PTS string is forwarded as given under the key "PTS"; its contents are built by the
        // caller.
        map.put("PTS", pts);

        RetrofitManager.getInstance(Constans.URL_LC_PROGRAMME).dpmsService.UpdateScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DataPostResult>() {
                    @Override
                    public void onNext(DataPostResult responseViewData) {
                        if ("0".equals(responseViewData.getResultCode())) {
                            ToastUtils.showShort(responseViewData.getResultMessage());
                        } else {
                            dataCallback.callBack(responseViewData);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, mActivity, map));
    }


    /**
     * The response arrives as Object, so callers must cast to the type their request returns:
     * ProgrammeListResponseViewData, ProgrammeCommentDetailViewData or DataPostResult.
     */
    public interface DataCallback {
        void callBack(Object data);
    }
}
