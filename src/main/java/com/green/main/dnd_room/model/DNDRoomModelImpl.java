/*
 * Sends the hotel's room list request and the room removal request through the shared Retrofit
 * service, each built as an ordered map of form fields. Both calls subscribe on an IO thread and
 * deliver on the main thread through a ProgressSubscriber tied to the given activity, so callbacks
 * may touch views. The list call hands each reply to its callback unchanged, and its onError does
 * nothing, so its callback runs only when a reply arrives. The delete call checks the result code
 * and calls back only when the result is "0".
 */
package com.green.main.dnd_room.model;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

public class DNDRoomModelImpl implements IDNDRoomModel {

    @Override
    public void getDNDRoomList(String hotelCode, Activity activity, final GetDNDRoomListCallback getDNDRoomListCallback) {

        // LinkedHashMap keeps the fields in insertion order; the same map is also passed to
        // ProgressSubscriber.
        Map<String, String> request = new LinkedHashMap<>();
        request.put("hotelCode", hotelCode);

        RetrofitManager.getInstance().dpmsService.GetNoDisturbingRoomList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DNDRoomListResponseListModel>(new SubscriberOnNextListener<DNDRoomListResponseListModel>() {
                    @Override
                    public void onNext(DNDRoomListResponseListModel dndRoomListResponseListModel) {

                        // The callback is optional; without one the reply is fetched and
                        // discarded.
                        if(getDNDRoomListCallback != null){
                            getDNDRoomListCallback.callback(dndRoomListResponseListModel);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                },activity,request));
    }

    /**
     * 表示DND状态
     * 0参数为新增；
     * 1参数为删除
     *
     * @param roomNo
     * @param hotelCode
     * @param activity
     * @param dndCommonCallback0
     */
    @Override
    public void deleteDNDRoom(String roomNo, String hotelCode, Activity activity, final DNDCommonCallback0 dndCommonCallback0) {

        Map<String, String> request = new LinkedHashMap<>();
        request.put("hotelCode", hotelCode);
        request.put("roomNo", roomNo);
        // The value "1" selects removal on SetNoDisturbingRoom; AtyDNDAdd sends "0" to the same
        // endpoint to add a room.
        request.put("type", "1");

        RetrofitManager.getInstance().dpmsService.SetNoDisturbingRoom(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<InsertOrDeleteDNDResponseModel>(new SubscriberOnNextListener<InsertOrDeleteDNDResponseModel>() {
                    @Override
                    public void onNext(InsertOrDeleteDNDResponseModel insertOrDeleteDNDResponseModel) {

                        // A null reply is reported as a failure and the callback is skipped.
                        if(insertOrDeleteDNDResponseModel == null){
                            ToastUtils.showShort("删除失败");
                        }else {

                            // Only result "0" runs the callback, which the presenter uses to
                            // refresh the view; any other code shows the server's message instead.
                            if("0".equals(insertOrDeleteDNDResponseModel.getResult())){//result = 0 : 成功
                                ToastUtils.showShort("删除成功");
                                if(dndCommonCallback0 != null){
                                    dndCommonCallback0.callback();
                                }
                            }else {
                                ToastUtils.showShort(insertOrDeleteDNDResponseModel.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parse failures also skip the callback, so the view is not
                        // refreshed.
                        ToastUtils.showShort("删除失败");
                    }
                },activity,request));
    }

    /**
     * Receives the raw list reply, including any non-success result code.
     */
    public interface GetDNDRoomListCallback{
        void callback(DNDRoomListResponseListModel dndRoomListResponseListModel);
    }


    public interface DNDCommonCallback0{
        void callback();
    }
}
