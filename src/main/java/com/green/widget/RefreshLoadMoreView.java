/*
 * Turns a SwipeRefreshLayout into a paged list. On its first measure it builds its own
 * RecyclerView and wraps the supplied DataAdapter in a LoadMoreWrapper footer. It then asks for
 * pages through OnGetDataListener, passing string "pageIndex" and "pageSize" values and a state of
 * refresh or loadMore. The caller answers by calling refreshOperation, loadMoreOperation or
 * setErrorString. Those methods update curPage, the footer state and the scroll listener's loading
 * and completed flags. setmAdapter, setGridLayoutManager and setOnGetDataListener must be called
 * before the first layout, because that is when the list and the first request are made.
 */
package com.green.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.green.listener.EndlessRecyclerOnScrollListener;
import com.green.utils.LoadMoreWrapper;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.NetUtil;
import com.milevex.OPMS.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新上拉加载组件
 */

public class RefreshLoadMoreView extends SwipeRefreshLayout {
    
    /**
     * Created only in setMyView on the first measure and null before then, so setRecycleScrollBug
     * must not run earlier.
     */
    private RecyclerView            recyclerView;

    /**
     * onMeasure runs many times, and this flag makes the list, the listeners and the first request
     * happen only once.
     */
    private boolean                 isFirstShow  = true;

    /**
     * Read only in setMyView, so changing it after the first measure has no effect; true gives a
     * two-column grid.
     */
    private boolean                 isGridLayoutManager  = false;

    /**
     * Adds the footer row whose state and message the paging methods set; the one built in
     * setMyView replaces any made in setmAdapter.
     */
    private LoadMoreWrapper         mLoadMoreWrapper;
    private DataAdapter                   mAdapter;                   //一定要到前面输入

    /**
     * Holds the loading and load-more-completed flags that gate scroll-triggered requests; each
     * reply or error here resets them.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Set only by showLoadingView; cancelLoadingView checks for null, but getBackData uses it
     * directly.
     */
    private LoadingUtil             loadingUtil;
    
    public static final String      STATE_REFRESH= "refresh";
    public static final String      STATE_LOAD_MORE = "loadMore";

    /**
     * When null, getData builds its parameters but sends nothing, so a listener set after the
     * first measure misses the initial request.
     */
    private OnGetDataListener       onGetDataListener;

    /**
     * A reply shorter than this marks the end of the data.
     */
    private int                     pageSize;
    /**
     * Sent as pageIndex: it is 0 for a pull refresh, becomes 1 after refresh results and rises by
     * one after each full load-more page.
     */
    private int                     curPage;

    private int                     mColor;

    /**
     * Delegates with null attributes, so every styled default applies.
     */
    public RefreshLoadMoreView(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RefreshView);
        // refreshColor sets the spinner colour (red by default), curPage the starting page index
        // (default 0) and pageSize the page size (default 20).
        mColor = attributes.getColor(R.styleable.RefreshView_refreshColor, Color.RED);
        curPage = attributes.getColor(R.styleable.RefreshView_curPage, 0);
        pageSize = attributes.getColor(R.styleable.RefreshView_pageSize, 20);
        attributes.recycle();
        setColorSchemeColors(mColor);               //设置刷新的颜色
    }

    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        this.onGetDataListener = onGetDataListener;
    }

    /**
     * 显示加载圈
     * @param viewGroup
     */
    public void showLoadingView(ViewGroup viewGroup){
        // Inflates the loading layout into the given group; LoadingUtil then drives that group.
        viewGroup.addView(LayoutInflater.from(getContext()).inflate(R.layout.loading_layout,null));
        loadingUtil = new LoadingUtil(viewGroup);
        loadingUtil.show();
        // The retry shows the spinner again and asks for a refresh only when noNet() is false.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                if(!loadingUtil.noNet()){
                    getData(STATE_REFRESH);
                }
            }
        });
    }

    public void cancelLoadingView(){
        if(loadingUtil!=null){
            loadingUtil.cancel();
        }
    }

    /**
     * mAdapter must be set before the first measure, since setMyView wraps it again.
     */
    public void setmAdapter(DataAdapter mAdapter) {
        this.mAdapter = mAdapter;
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(isFirstShow){
            isFirstShow = false;
            setMyView();
        }

    }

    public void setGridLayoutManager(boolean isGridLayoutManager) {
        this.isGridLayoutManager = isGridLayoutManager;
    }

    /**
     * 设置项目
     */
    private void setMyView(){
        recyclerView = new RecyclerView(getContext());
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(lp);
        if(!isGridLayoutManager){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }else{
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        }
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(mLoadMoreWrapper);
        addView(recyclerView);

        //创建滑动监听
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        endlessRecyclerOnScrollListener.setSwipeRefreshLayout(this);
        // This callback is the only path to a load-more request.
        endlessRecyclerOnScrollListener.setOnGetMoreDataListener(new EndlessRecyclerOnScrollListener.OnGetMoreDataListener() {
            @Override
            public void onGetMoreData() {
                // The footer is marked as loading before the network check. Without a network it
                // switches to LOADING_END with a message and clears the loading flag, so a later
                // scroll can try again.
                mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                if(!NetUtil.isNetworkAvailable()){
                    mLoadMoreWrapper.setErrorString("当前网络不可用，请检查网络情况");
                    mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                    endlessRecyclerOnScrollListener.setLoading(false);
                    return;
                }
                // Handler() posts to the current thread's looper, so the request runs after the
                // scroll callback returns rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //执行加载更多动作
                        getData(STATE_LOAD_MORE);
                    }
                });
            }
        });

        //获取数据
        getData(STATE_REFRESH);

        // Attached after the first refresh request has been issued.
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network it shows a toast and stops the spinner without requesting.
                if(!NetUtil.isNetworkAvailable()){
                    Toast.makeText(getContext(),"当前网络不可用，请检查网络情况",Toast.LENGTH_SHORT).show();
                    setRefreshing(false);
                    return;
                }
                // Blocks list touches while refreshing; refreshOperation or setErrorString lifts
                // the block.
                setRecycleScrollBug(true);
                // After 200 ms it resets curPage and requests page 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //执行刷新动作
                        curPage = 0;
                        getData(STATE_REFRESH);
                    }
                },200);
            }
        });
    }
    
    /**
     * For example, curPage 2 and pageSize 20 send {"pageIndex":"2","pageSize":"20"} together with
     * the given state.
     */
    private void getData(String stateRefresh){
        Map<String, String> paras = new HashMap<>();
        paras.put("pageIndex",""+curPage);
        paras.put("pageSize",""+pageSize);
        if (onGetDataListener != null) {
            onGetDataListener.onGetData(paras, stateRefresh);
        }
    }
    
    /**
     * Always asks for page 0 but leaves curPage unchanged; it also shows the loading overlay.
     */
    public void getBackData(String state){
        loadingUtil.show();
        Map<String, String> paras = new HashMap<>();
        paras.put("pageIndex",""+0);
        paras.put("pageSize",""+pageSize);
        if (onGetDataListener != null) {
            onGetDataListener.onGetData(paras, state);
        }
    }
    
    /**
     * Replaces the list contents. If datas is null, or the list has not been built yet, it only
     * hides the loading overlay.
     */
    public void refreshOperation(List datas){
        cancelLoadingView();
        if(datas != null && endlessRecyclerOnScrollListener != null){
            mAdapter.setDataList(datas);
            if(isRefreshing()){
                RefreshLoadMoreView.this.setRefreshing(false);
            }
            endlessRecyclerOnScrollListener.setLoadMoreCompeleted(false);
            // Page 0 has been consumed, so the next load-more asks for page 1.
            curPage = 1;
            // With pageSize 20, 12 items end paging with a footer message; exactly 20 leave the
            // footer state as it was.
            if(datas.size() < pageSize){
                endlessRecyclerOnScrollListener.setLoadMoreCompeleted(true);
                mLoadMoreWrapper.setErrorString("没有更多数据了");
                mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // Lets touches reach the list again.
            setRecycleScrollBug(false);
        }
    }
    
    /**
     * Appends one page. With curPage 1 and pageSize 20, a reply of 20 sets LOADING_COMPLETE and
     * moves curPage to 2. A reply of 7 ends paging. A reply larger than pageSize takes neither
     * branch, so curPage stays put.
     */
    public void loadMoreOperation(List datas){
        cancelLoadingView();
        if(datas == null){
            return;
        }
        mAdapter.addDataList(datas);
        if(datas.size() <pageSize){
            endlessRecyclerOnScrollListener.setLoadMoreCompeleted(true);
            mLoadMoreWrapper.setErrorString("没有更多数据了");
            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
        }else if(datas.size() == pageSize){
            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            curPage ++;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // Clears the loading flag so a later scroll can ask for the next page.
        endlessRecyclerOnScrollListener.setLoading(false);
    }
    
    /**
     * 刷新时屏蔽列表的触摸
     */
    private void setRecycleScrollBug(final boolean mIsRefreshing){
        // Replaces any earlier touch listener; returning true consumes every touch, which stops
        // the list from scrolling.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing)
                    return true;
                else
                    return false;
            }
        });
    }
    
    /**
     * 显示错误信息
     */
    public void setErrorString(String s){
        // Every error shows a toast; during a pull refresh it also stops the spinner and lifts the
        // touch block.
        cancelLoadingView();
        if(isRefreshing()){
            ToastUtils.showShortToastSafe(s);
            setRefreshing(false);
            setRecycleScrollBug(false);
        }else{
            ToastUtils.showShortToastSafe(s);
        }
        // LOADING is set by onGetMoreData, so only a pending load-more gets the footer message and
        // the loading flag reset.
        if(mLoadMoreWrapper.getLoadState() == LoadMoreWrapper.LOADING){
            mLoadMoreWrapper.setErrorString(s);
            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            endlessRecyclerOnScrollListener.setLoading(false);
        }
    }

    /**
     * paraMap holds the string keys pageIndex and pageSize. method is the state passed to getData
     * or getBackData.
     */
    public interface OnGetDataListener {
        /**
         *
         * @param paraMap
         * @param method refresh 下拉刷新  loadMore 上拉加载
         */
        void onGetData(Map paraMap, String method);
    }
}
