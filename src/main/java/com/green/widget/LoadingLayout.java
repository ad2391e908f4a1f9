/*
 * Overlay that shows one of three panels, loading, empty or failed, over content, and calls a
 * reload listener when the user taps after a non-loading result. createInnerView inflates the
 * panels and prepares bounce scale animations for the empty and failed icons. showLoading,
 * onResultEmpty, onLoadingFailed and retry switch the visible panel and keep currentStatus in
 * step, which onTouchEvent reads to decide whether a tap retries. The result methods apply their
 * change 500 ms later through a Handler supplied by the caller.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.DpmsLog;
import com.jalriro.secretary.R;

public class LoadingLayout extends RelativeLayout {

    /**
     * 加载中
     */
    private LinearLayout llLoading;
    /**
     * 数据为空
     */
    private LinearLayout llEmpty;
    /**
     * 失败界面
     */
    private LinearLayout llFailed;

    /**
     * 动画
     */
    private Animation amEmpty;
    private Animation amFailed;

    /**
     * 空数据
     */
    private ImageView ivLogoEmpty;
    private TextView tvEmpty;

    /**
     * 失败
     */
    private ImageView ivLogoFailed;
    private TextView tvFailed;

    /**
     * 重新加载接口监听器
     */
    private LoadingListener mListener;


    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DpmsLog.d("LoadingLayout.LoadingLayout() begin");
        createInnerView();
        DpmsLog.d("LoadingLayout.LoadingLayout() end");
    }

    /**
     * Sets the text under the empty-state icon; tvEmpty is assigned in createInnerView, which both
     * constructors run.
     */
    public void setTvEmpty(String tvEmpty) {
        this.tvEmpty.setText(tvEmpty);
    }

    public void setTvFailed(String tvFailed) {
        this.tvFailed.setText(tvFailed);
    }

    /**
     * 当前的UI状态
     */
    public enum LoadingStatus {
        LOADING, FAILED, EMPTY
    }

    /**
     * Public and initially LOADING, so taps do nothing until a result panel has been shown.
     */
    public LoadingStatus currentStatus = LoadingStatus.LOADING;

    /**
     * 创建内部视图
     */
    private void createInnerView() {
        /**
         * 背景色
         */
        setBackgroundColor(Color.WHITE);

        /**
         * 填充内容
         */
        ViewGroup mInnerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_new, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added with the parameters inflate generated from this layout, since false was passed to
        // keep the inflated root detached until here.
        this.addView(mInnerView);

        // findViewById searches this layout, so these ids must exist in the inflated inner view.
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llFailed = (LinearLayout) findViewById(R.id.ll_failed);

        ivLogoEmpty = (ImageView) findViewById(R.id.iv_empty);
        ivLogoFailed = (ImageView) findViewById(R.id.iv_failed);

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvFailed = (TextView) findViewById(R.id.tv_failed);

        //创建缩放动画
        amEmpty = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        amEmpty.setDuration(1500);
        amEmpty.setFillAfter(true);
        //BounceInterpolator表示结束跳跃
        amEmpty.setInterpolator(new BounceInterpolator());
        // setAnimation only attaches the animation; it runs when the icon is next drawn.
        ivLogoEmpty.setAnimation(amEmpty);

        amFailed = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        amFailed.setDuration(1500);
        amFailed.setFillAfter(true);

        amFailed.setInterpolator(new BounceInterpolator());
        ivLogoFailed.setAnimation(amFailed);
    }

    /**
     * 依附View, 用于FrameLayout
     */
    public void attachToView(View viewGroup) {
        // Index 0 puts this overlay first in child order, so children already in the group are
        // drawn on top of it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((ViewGroup) viewGroup).addView(LoadingLayout.this, 0, lp);
    }

    /**
     * 依附View， 用于RelativeLayout
     *
     * @param viewGroup
     */
    public void attachToView(RelativeLayout viewGroup) {
        viewGroup.addView(LoadingLayout.this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 需要在自定义View中开放方法：设置LoadingListener
     *
     * @param listener
     */
    public void setLoadListener(LoadingListener listener) {
        this.mListener = listener;
    }

    /**
     * 非加载状态下抬起手指时重新加载，触摸事件始终被消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && currentStatus != LoadingStatus.LOADING) {
            retry();
            return true;
        }
        return true;
    }

    /**
     * 重新加载
     */
    public interface LoadingListener {
        void onReload();
    }


    /**
     * 加载中
     */
    public void showLoading() {
        // Unlike the result methods, this also makes the whole overlay visible, so it can bring
        // the overlay back after a caller hid it.
        setVisibility(View.VISIBLE);
        currentStatus = LoadingStatus.LOADING;
        llLoading.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);
    }

    /**
     * 结果为空
     */
    public void onResultEmpty(Handler handler) {
        // The panel switch runs 500 ms later on the handler's thread, and the handler must be
        // non-null. A showLoading called within that window is overridden when the delayed task
        // runs; overall visibility is not changed here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentStatus = LoadingStatus.EMPTY;
                llLoading.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
            }
        }, 500);

    }

    /**
     * 加载失败
     */
    public void onLoadingFailed(Handler handler) {
        // Mirrors onResultEmpty with the failed panel; FAILED status makes the next finger lift
        // call retry.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentStatus = LoadingStatus.FAILED;
                llLoading.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
            }
        }, 500);

    }


    /**
     * currentStatus is set to LOADING here, so further taps are ignored until a new result is
     * shown. Without a listener this only shows the loading panel.
     */
    public void retry() {
        currentStatus = LoadingStatus.LOADING;
        llLoading.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);
        if (mListener != null) {
            mListener.onReload();
        }
    }
}
