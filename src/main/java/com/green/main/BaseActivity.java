/*
 * Base class for the app's screens: subclasses supply the layout, view lookup, listener wiring and
 * data work as four hooks, which onCreate runs after the platform's own onCreate. getMetrics gives
 * any screen its display size.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有页面的基类: onCreate 依次调用 loadLayout()、initPageView()、initPageViewListener()、process(Bundle)。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 顺序不能变: 先设置布局, 再找控件, 再设置监听, 最后处理数据
        loadLayout();
        initPageView();
        initPageViewListener();
        // The bundle is null on a fresh start and holds the saved state after the activity is
        // recreated.
        process(savedInstanceState);
    }

    /**
     * 屏幕宽高(像素), 键为 "width" 和 "height", 值为数字字符串。
     */
    public Map<String, String> getMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the default display, so the values are that display's pixels, turned into
        // strings such as "1080".
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Map<String, String> map = new HashMap<String, String>();
        map.put("width", String.valueOf(dm.widthPixels));
        map.put("height", String.valueOf(dm.heightPixels));
        return map;
    }

    /** 设置布局(setContentView) */
    protected abstract void loadLayout();

    /** 查找控件 */
    protected abstract void initPageView();

    /** 设置控件监听 */
    protected abstract void initPageViewListener();

    /** 处理页面数据 */
    protected abstract void process(Bundle savedInstanceState);
}
