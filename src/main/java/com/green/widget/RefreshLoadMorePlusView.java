/*
 * Paged list container: a RecyclerView inside a SwipeRefreshLayout, with a loading overlay and a
 * load-more footer supplied by LoadMoreWrapper. It builds its children on the first measure, then
 * asks OnGetDataListener for data, passing pageIndex and pageSize. The host answers through
 * refreshOperation, loadMoreOperation or setErrorString, which update the adapter, the footer
 * state, curPage and the scroll listener's loading flags. Pull-to-refresh resets curPage to 0, and
 * scrolling to the end requests the next page.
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
import android.widget.FrameLayout;
import android.widget.Toast;

import com.green.listener.EndlessRecyclerOnScrollListener;
import com.green.utils.LoadMoreWrapper;
import com.green.utils.NetUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshLoadMorePlusView extends FrameLayout{

	/**
	 * Passed as loadType so the host knows whether its result belongs in refreshOperation
	 * (replace) or loadMoreOperation (append).
	 */
	public static final String STATE_REFRESH = "refresh";
	/** 上拉加载更多 */
	public static final String STATE_LOAD_MORE = "loadMore";

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadingUtil loadingUtil;
	private OnGetDataListener onGetDataListener;
	private RecyclerView recyclerView;
	private DataAdapter mAdapter;
	private LoadMoreWrapper mLoadMoreWrapper;
	/**
	 * Page index sent with the next getData. refreshOperation sets it to 1, and loadMoreOperation
	 * advances it only after a full page.
	 */
	private int curPage;//默认一开始请求第1页
	private int pageSize;//默认一开始请求20条
	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
	/**
	 * Guards setMyView so the children are built once, on the first onMeasure.
	 */
	private boolean isFirstShow = true;
	private boolean isGridLayoutManager = false;
	private int mColor;

	public RefreshLoadMorePlusView(Context context) {
		this(context, null);
	}

	public RefreshLoadMorePlusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshView);  //引用自定义属性文件内容
		// refreshColor feeds the refresh colour, curPage the starting page and pageSize the page
		// size. The defaults are red, 0 and 20.
		mColor =  a.getColor(R.styleable.RefreshView_refreshColor,Color.RED);//获取刷新的颜色
		curPage = a.getColor(R.styleable.RefreshView_curPage,0);//获取当前页
		pageSize = a.getColor(R.styleable.RefreshView_pageSize,20);//获取每页大小
		a.recycle();//回收对象


		swipeRefreshLayout = new SwipeRefreshLayout(getContext());
		swipeRefreshLayout.setColorSchemeColors(mColor);
	}

	public void setOnGetDataListener(
			OnGetDataListener onGetDataListener) {
		this.onGetDataListener = onGetDataListener;
	}

	public void cancelLoadingView(){
		if(loadingUtil != null){
			loadingUtil.cancel();
		}
	}

	public LoadingUtil getLoadingUtil() {
		return loadingUtil;
	}

	/**
	 * A wrapper is built here too, but setMyView replaces it with a new one around whatever
	 * mAdapter is set at the first measure, so this must be called before the view is measured.
	 */
	public void setmAdapter(DataAdapter mAdapter) {
		this.mAdapter = mAdapter;
		mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The adapter, the layout choice and the data listener must all be set before this first
		// measure, because setMyView reads them only once.
		if (isFirstShow) {
			isFirstShow = false;
			setMyView();
		}
	}

	public void setGridLayoutManager(boolean gridLayoutManager) {
		isGridLayoutManager = gridLayoutManager;
	}

	private void setMyView() {
		recyclerView = new RecyclerView(getContext());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		recyclerView.setLayoutParams(layoutParams);
		if (!isGridLayoutManager){
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		}
		else {
			recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		}
		mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
		recyclerView.setAdapter(mLoadMoreWrapper);
		swipeRefreshLayout.addView(recyclerView);
		// Pull-to-refresh stays off until the first answer reaches refreshOperation or
		// setErrorString, which turn it back on.
		swipeRefreshLayout.setEnabled(false);
		addView(swipeRefreshLayout);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
		addView(view);
		loadingUtil = new LoadingUtil(this);
		loadingUtil.show();
		loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
			@Override
			public void onRefreshData() {
				loadingUtil.show();
				// A retry from the loading overlay requests curPage again only when LoadingUtil
				// does not report a missing network.
				if(!loadingUtil.noNet()){
					getData(STATE_REFRESH);
				}
			}
		});

		endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();

		endlessRecyclerOnScrollListener.setSwipeRefreshLayout(swipeRefreshLayout);

		endlessRecyclerOnScrollListener.setOnGetMoreDataListener(new EndlessRecyclerOnScrollListener.OnGetMoreDataListener() {
			@Override
			public void onGetMoreData() {
				// 将加载状态转为正在加载
				mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
				// Without a network, the footer goes straight to LOADING_END with the message and
				// the loading flag is cleared, so a later scroll can try again.
				if(!NetUtil.isNetworkAvailable()){
					mLoadMoreWrapper.setErrorString("当前网络不可用，请检查网络情况");
					mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
					endlessRecyclerOnScrollListener.setLoading(false);
				}
				else {
					// The request is posted to this thread's message queue rather than run inline,
					// so it runs after the current scroll callback returns.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// 加载网络数据
							getData(STATE_LOAD_MORE);
						}
					});
				}

			}
		});

		// The first page is requested here, while the loading overlay is already showing.
		getData(STATE_REFRESH);

		recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(!NetUtil.isNetworkAvailable()){
					Toast.makeText(getContext(), "当前网络不可用，请检查网络情况", Toast.LENGTH_SHORT).show();
					swipeRefreshLayout.setRefreshing(false);
					return;
				}

				// Blocks touches on the list during the refresh. refreshOperation and
				// setErrorString unblock them.
				setRecycleScrollBug(true);
				// After 200 ms, curPage goes back to 0 so the refresh asks for the first page.
				new Handler().postDelayed(new Runnable(){
					public void run() {
						curPage = 0;//当前页初始
						getData(STATE_REFRESH);
					}
				}, 200);
			}
		});
	}

	/**
	 * 请求当前页数据
	 */
	private void getData(String loadType){
		Map<String,String> params = new HashMap<>();
		params.put("pageIndex",curPage+"");
		params.put("pageSize",pageSize+"");
		//请求数据函数
		if(onGetDataListener != null){
			onGetDataListener.onGetData(params,loadType);
		}

	}

	/**
	 * Always requests page 0 and leaves curPage untouched, so a later load-more continues from the
	 * current page.
	 */
	public void getBackData(String loadType) {
		Map<String,String> params = new HashMap<>();
		params.put("pageIndex","0");
		params.put("pageSize",pageSize+"");
		//请求数据函数
		if(onGetDataListener != null){
			onGetDataListener.onGetData(params,loadType);
		}
	}


	/**
	 * Replaces the list with the first page. With pageSize 20, a result of 20 items sets curPage
	 * to 1 and keeps load-more open, while 12 items mark load-more complete and show the end
	 * footer. A null list, or a call made before setMyView has run, only clears the overlay and
	 * enables pull-to-refresh.
	 */
	public void refreshOperation(List list){
		cancelLoadingView();
		swipeRefreshLayout.setEnabled(true);
		if(list == null || endlessRecyclerOnScrollListener == null){
			return;
		}

		mAdapter.setDataList(list);

		if(swipeRefreshLayout.isRefreshing()){
			swipeRefreshLayout.setRefreshing(false);
		}
		endlessRecyclerOnScrollListener.setLoadMoreCompeleted(false);//设置为加载未完成
		curPage = 1;//刷新成功，当前页为第2页
		if(list.size() < pageSize){
			endlessRecyclerOnScrollListener.setLoadMoreCompeleted(true);
			mLoadMoreWrapper.setErrorString("没有更多数据了");
			mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
		}
		mLoadMoreWrapper.notifyDataSetChanged();
		setRecycleScrollBug(false);
	}

	/**
	 * Appends a page. With pageSize 20 and curPage 1, a result of 20 items moves curPage to 2 and
	 * resets the footer to LOADING_COMPLETE, while 7 items end loading and leave curPage at 1. A
	 * list longer than pageSize matches neither branch, so only the data and the loading flag
	 * change.
	 */
	public void loadMoreOperation( List list){

		if(list == null){
			return;
		}
		mAdapter.addDataList(list);

		if(list.size() < pageSize) {
			endlessRecyclerOnScrollListener.setLoadMoreCompeleted(true);
			mLoadMoreWrapper.setErrorString("没有更多数据了");
			mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
		} else if( list.size()==pageSize){
			// 将加载状态转为未加载
			mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
			curPage++; //当前页+1
		}
		mLoadMoreWrapper.notifyDataSetChanged();
		// Clearing the loading flag lets the scroll listener start the next load-more.
		endlessRecyclerOnScrollListener.setLoading(false);
	}




	public void removeOperation(int index){
		mAdapter.removeDataList(index);
		mLoadMoreWrapper.notifyDataSetChanged();//刷新通知
	}

	/**
	 * While mIsRefreshing is true, the touch listener consumes every event, so the list cannot be
	 * scrolled or tapped during a refresh.
	 */
	private void setRecycleScrollBug(final boolean mIsRefreshing) {
		recyclerView.setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (mIsRefreshing) {
							return true;
						} else {
							return false;
						}
					}
				});
	}

	/**
	 * Handles a failed request of either kind: it hides the overlay, enables pull-to-refresh,
	 * unblocks touches, stops the spinner if it is running and shows errorMsg as a toast.
	 */
	public void setErrorString(String errorMsg) {
		cancelLoadingView();
		swipeRefreshLayout.setEnabled(true);
		setRecycleScrollBug(false);
		if(swipeRefreshLayout.isRefreshing()){
			ToastUtils.showShortToastSafe( errorMsg);
			swipeRefreshLayout.setRefreshing(false);
		}
		else {
			ToastUtils.showShortToastSafe( errorMsg);
		}

		// The footer shows the message only when a load-more was in progress (LOADING).
		if(mLoadMoreWrapper.getLoadState() == LoadMoreWrapper.LOADING){
			mLoadMoreWrapper.setErrorString(errorMsg);
			mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
			endlessRecyclerOnScrollListener.setLoading(false);
		}

	}

	/**
	 * Implemented by the host to fetch a page. params holds pageIndex and pageSize as strings, and
	 * loadType is STATE_REFRESH or STATE_LOAD_MORE.
	 */
	public interface OnGetDataListener {
		public void onGetData(Map<String,String> params,String loadType);
	}
}
