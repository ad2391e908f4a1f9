/*
 * Sends the app's versionName to the version-check service and shows UpgradePopupWindow when the
 * response asks for an update. The request runs on an IO thread and the callback on the main
 * thread, because the popup works with views. Errors are swallowed, so a failed check shows
 * nothing.
 */
package com.green.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.green.main.qiqian.model.VersionCheckBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.UpgradePopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本, 需要更新时弹出升级窗口。
 */
public class UpgradeUtil {

    /**
     * 把当前 versionName 作为 clientVersion 发给版本检查接口。IsNeedUpdate 为 "1" 时弹出升级窗口:
     * 内容为 UpdateMessage, 下载地址为 UpdateURL, UpdateType 为 "1" 时可以取消(否则必须升级)。
     * view 用来定位弹窗; 它还没有显示在窗口上时改用当前页面的根视图。
     */
    public static void init(final Activity activity, final View view) {
        // Stays "" if the app's own package cannot be found, and the check still runs with an
        // empty clientVersion.
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("clientVersion", versionName);
        RetrofitManager.getInstance().dpmsService.GMAndroidVersionCheck(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VersionCheckBean>(new SubscriberOnNextListener<VersionCheckBean>() {
                    @Override
                    public void onNext(VersionCheckBean bean) {
                        // Only a Result of "0" with response data goes on; any other response is
                        // dropped without a message.
                        if (!"0".equals(bean.getResult()) || bean.getResponseData() == null) {
                            return;
                        }
                        VersionCheckBean.ResponseDataBean data = bean.getResponseData();
                        // A finishing activity is skipped so no popup is attached to a window that
                        // is closing.
                        if (!"1".equals(data.getIsNeedUpdate()) || activity.isFinishing()) {
                            return;
                        }
                        View anchor = view.getWindowToken() != null ? view : activity.getWindow().getDecorView();
                        UpgradePopupWindow popupWindow = new UpgradePopupWindow(activity, data.getUpdateType(),
                                data.getUpdateMessage(), data.getUpdateURL());
                        popupWindow.showPopupWindow(anchor);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // 版本检查失败不打扰用户, 下次启动再检查
                    }
                }, activity, map, false));
    }
}
