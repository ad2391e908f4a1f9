/*
 * Lists the user's push messages in a pull-to-refresh, load-more view. request rebuilds the list
 * view and adapter inside the frame and registers a data listener. For each fetch, that listener
 * adds userId and type "0" to the view's map and calls GetJPushInfo on an IO thread, with the
 * result delivered on the main thread. The "refresh" state replaces the rows and "loadMore"
 * appends them. Tapping a message opens MessageDetailActivity with request code 10; if it returns
 * isRefresh true, request rebuilds the list so read states update.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.MessageAdapter;
import com.green.bean.JPushInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息
 *
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.OnMyMessageListener {
	/**
	 * Holds only the last page returned by the server; each successful response overwrites it
	 * before passing it to the list view.
	 */
	private List<JPushInfoBean.ResponseDataBean.JPushInfo> jPushInfos;
	private TextView title,righttext;
	private FrameLayout fl;
	private RefreshLoadMorePlusView refreshLoadMorePlusView;
	private MessageAdapter messageAdapter;//适配器

	private RelativeLayout leftBtn, rightBtn;


	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		jPushInfos = new ArrayList<>();
		title = (TextView) findViewById(R.id.title);
		righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
		fl = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);
		title.setText("消息");
		righttext.setText("历史消息");
		righttext.setVisibility(View.VISIBLE);
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);

		// The list is built here rather than in process, so the frame it is added to is already
		// bound.
		request();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the list view's loading indicator when the screen is destroyed; the null check
		// covers destruction before request has run.
		if(refreshLoadMorePlusView!=null)
			refreshLoadMorePlusView.cancelLoadingView();
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.jalriro.secretary.R.id.leftBtn:
				finish();
				break;
			case com.jalriro.secretary.R.id.rightBtn://历史消息
				// Reports analytics event "KM50" before opening the history screen.
				MobclickAgent.onEvent(this, "KM50");
				startActivity(new Intent(this, HistoryMessageActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10 pairs with myMessage; MessageDetailActivity always returns RESULT_OK, with
		// isRefresh true only if it marked the message read.
		if (resultCode == RESULT_OK && requestCode == 10) {
			boolean isRefresh = data.getBooleanExtra("isRefresh", false);

			if (isRefresh) {
				request();
			}

		}
	}

	private void request() {
		// Clearing the frame first stops a rebuild from stacking a second list over the old one.
		fl.removeAllViews();
		refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.message_back_list, null);
		messageAdapter = new MessageAdapter(this);
		messageAdapter.setOnMyMessageListener(this);
		refreshLoadMorePlusView.setmAdapter(messageAdapter);
		fl.addView(refreshLoadMorePlusView);
		refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
			@Override
			public void onGetData(final Map map, final String state) {
				// The view supplies the map; this adds the user id and fixes type at "0" for every
				// page request.
				map.put("userId", SLoginState.getUSER_Rember_S(MessageActivity.this));
				map.put("type", "0");
				RetrofitManager.getInstance().dpmsService
						.GetJPushInfo(map)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<JPushInfoBean>() {
							@Override
							public void onNext(JPushInfoBean jPushInfoBean) {
								if ("0".equals(jPushInfoBean.getResult())) {
									jPushInfos = jPushInfoBean.getResponseData().getJPushInfos();

									// The state string comes from the view: "refresh" replaces the
									// rows, "loadMore" appends them, and any other value leaves
									// the list unchanged.
									if (state.equals("refresh")) {
										refreshLoadMorePlusView.refreshOperation(jPushInfos);
									} else if (state.equals("loadMore")) {
										refreshLoadMorePlusView.loadMoreOperation(jPushInfos);
									}
								} else {
									// A non-"0" result or a transport error puts the message text
									// into the list view instead of rows.
									refreshLoadMorePlusView.setErrorString(jPushInfoBean.getMessage());
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e) {
								refreshLoadMorePlusView.setErrorString(e.getMessage());
							}
						}, MessageActivity.this, map, false));
			}
		});
	}

	@Override
	public void myMessage(int position, JPushInfoBean.ResponseDataBean.JPushInfo msgBean) {
		Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
		intent.putExtra("MessageBean", msgBean);
		// Starting for a result lets onActivityResult reload the list after the detail screen
		// closes.
		startActivityForResult(intent, 10);
	}
}
