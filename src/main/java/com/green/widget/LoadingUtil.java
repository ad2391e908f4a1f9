/*
 * Drives a loading area made of a container, a spinning LoadingView and a LoadingTextView, all
 * looked up by fixed ids from an activity or an inflated view. show() checks the network first,
 * then reveals the container and starts both animations. setText() and noNet() stop the animations
 * and leave a message in their place, and cancel() stops them and hides the container. Whenever a
 * message replaces the animation, both views forward taps to the registered OnRefreshDataListener
 * so the host page can reload.
 */
package com.green.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.green.utils.NetUtil;
import com.jalriro.secretary.R;

/**
 * 用于LoadingView,LoadingText,NetWorkStatus的显示与隐藏
 */

public class LoadingUtil
{

    /**
     * Keeps repeated show() calls from restarting the animations while loading; it is cleared
     * whenever the animations stop.
     */
    private boolean isShow = false;
    private LoadingView loadingView;
    private LoadingTextView loadingTextView;
    private LinearLayout llLoading;
    /**
     * May be null; taps on the message views then do nothing.
     */
    private OnRefreshDataListener onRefreshDataListener;

    public LoadingUtil(Activity activity)
    {
        loadingView = (LoadingView) activity.findViewById(R.id.loading_view);
        loadingTextView = (LoadingTextView) activity.findViewById(R.id.loading_text_view);
        llLoading = (LinearLayout) activity.findViewById(R.id.ll_loading);

    }

    public LoadingUtil(View contentView)
    {
        loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
        loadingTextView = (LoadingTextView) contentView.findViewById(R.id.loading_text_view);
        llLoading = (LinearLayout) contentView.findViewById(R.id.ll_loading);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener)
    {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * 页面初始化的时候显示 loading动画
     */
    public void show()
    {

        // noNet() has already shown the no-network message and stopped the animations, so the
        // loading state is left unchanged.
        if (noNet())
        {
            return;
        }

        if (!isShow)
        {
            llLoading.setVisibility(View.VISIBLE);
            loadingTextView.setMessage("数据正在加载中");
            loadingView.show();
            loadingTextView.show();
        }
        isShow = true;
    }

    /**
     * 显示提示文字并停止loading动画
     */

    public void setText(String message)
    {
        loadingTextView.setMessage(message);
        reOperation();
    }


    /**
     * 重复操作，动画和文字的取消
     */

    private void reOperation()
    {
        // Stops both animations, then makes both views tappable for a retry; this runs each time a
        // message takes the animation's place.
        loadingView.cancel();
        loadingTextView.cancel();
        if (isShow)
        {
            isShow = false;
        }

        loadingView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onRefreshDataListener != null)
                {
                    onRefreshDataListener.onRefreshData();
                }
            }
        });


        loadingTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onRefreshDataListener != null)
                {
                    onRefreshDataListener.onRefreshData();
                }
            }
        });
    }

    /**
     * 没有网络的时候显示
     */

    public boolean noNet()
    {
        // Not only a query: when offline it also writes the no-network message and switches to
        // retry mode, so the caller needs no further step to show the message.
        if (!NetUtil.isNetworkAvailable())
        {
            loadingTextView.setMessage("当前网络不可用，请检查网络情况");
            reOperation();
            return true;
        }
        return false;
    }


    /**
     * 取消动画并隐藏加载布局
     */
    public void cancel()
    {
        loadingView.cancel();
        loadingTextView.cancel();
        // Unlike the message paths, which leave the container visible, this hides the whole
        // container.
        llLoading.setVisibility(View.GONE);
        if(isShow)
        {
            isShow = false;
        }
    }


    public interface OnRefreshDataListener
    {
        void onRefreshData();
    }
}
