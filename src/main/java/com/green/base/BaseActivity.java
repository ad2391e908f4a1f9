/*
 * Subclasses only supply the three abstract hooks, and onCreate calls each of them once. Because
 * of that order, getNetData runs after the views exist and are bound. The ButterKnife binding is
 * released when the activity is destroyed.
 */
package com.green.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 晋升页面的基类: onCreate 设置 getLayoutId() 的布局并绑定控件(ButterKnife), 然后依次调用
 * initViews()、getNetData()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 子类的控件字段由 $$ViewBinder 赋值, 必须在 initViews 之前绑定
        unbinder = ButterKnife.bind(this);
        initViews();
        getNetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreate stopped before binding, for example when
        // setContentView threw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** 页面布局 */
    public abstract int getLayoutId();

    /** 初始化控件 */
    public abstract void initViews();

    /** 请求页面数据 */
    public abstract void getNetData();
}
