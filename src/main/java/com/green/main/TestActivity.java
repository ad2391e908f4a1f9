/*
 * Sends a version check as soon as the page is created: it reads the installed package's
 * versionName, sends it as "clientVersion" through the shared Retrofit service, and reports the
 * outcome in a toast, with "0" counting as success and any other result as failure.
 */
package com.green.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.green.main.qiqian.model.VersionCheckBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getRotationaSaleData();
    }

    public void getRotationaSaleData() {
        PackageManager pm = this.getPackageManager();
        // Holds versionName, not the numeric code; if the package lookup throws, it stays null and
        // null is sent as the clientVersion value.
        String versionCode = null;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = pkgInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("clientVersion", versionCode);

        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // toasts can be shown directly.
        RetrofitManager.getInstance().dpmsService.GMAndroidVersionCheck(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VersionCheckBean>(new SubscriberOnNextListener<VersionCheckBean>() {

                    @Override
                    public void onNext(VersionCheckBean versionCheckBean) {
                        if ("0".equals(versionCheckBean.getResult())) {
                            Toast.makeText(TestActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TestActivity.this, "请求失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error toast shows the message field of the wrapped throwable.
                        Toast.makeText(TestActivity.this, e.message, Toast.LENGTH_SHORT).show();

                    }
                }, TestActivity.this, paramMap, false));

    }
}
