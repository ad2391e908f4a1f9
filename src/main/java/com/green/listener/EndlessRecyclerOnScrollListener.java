/*
 * Watches a RecyclerView's scrolling and asks a listener for the next page once the last fully
 * visible row nears the end. Two flags gate each request: isLoading is set when a page is
 * requested and must be cleared by the caller through setLoading(false). isLoadMoreCompeleted
 * stops all further requests once it is set to true.
 */
package com.green.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.milevex.OPMS.util.NetUtil;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;    //是否向上滑动
    private boolean isLoadMoreCompeleted = false;   //是否已加载完全部数据
    private OnGetMoreDataListener onGetMoreDataListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isLoading = false;  //是否在加载更多

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void setOnGetMoreDataListener(OnGetMoreDataListener onGetMoreDataListener) {
        this.onGetMoreDataListener = onGetMoreDataListener;
    }

    public boolean isLoadMoreCompeleted() {
        return isLoadMoreCompeleted;
    }

    public void setLoadMoreCompeleted(boolean loadMoreCompeleted) {
        isLoadMoreCompeleted = loadMoreCompeleted;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Must be reset to false after each page arrives or fails; otherwise no later scroll triggers
     * a request.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //计算是否向上滑动
        if (dy > 0) isSlidingUpward = true;
        else isSlidingUpward = false;

        //当前最下面一个可见Item的position
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        //总共Items的个数
        int totalItemCount = layoutManager.getItemCount();

        if(NetUtil.isNetworkAvailable()){
            // With a network the request fires two rows early: for 20 items, positions 18 or 19
            // qualify, while offline only position 19 does.
            if (lastVisibleItemPosition >= totalItemCount - 2 && isSlidingUpward && !isLoadMoreCompeleted && !isLoading) {
                getMoreData();
            }
        }else {
            if (lastVisibleItemPosition >= totalItemCount - 1 && isSlidingUpward && !isLoadMoreCompeleted && !isLoading) {
                getMoreData();
            }
        }

    }

    private void getMoreData() {
        // Set even without a listener, so scrolling stays blocked until setLoading(false).
        isLoading = true;
        if (onGetMoreDataListener != null) {
            onGetMoreDataListener.onGetMoreData();
        }
    }

    public interface OnGetMoreDataListener{
        public void onGetMoreData();
    }
}
