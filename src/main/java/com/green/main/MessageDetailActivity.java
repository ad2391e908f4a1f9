/*
 * Shows one push message passed in as a Serializable extra under "MessageBean" and marks it read
 * on the server if its read state is "0". ChangeReadState sets isRefresh only when the server
 * replies "0". Both the back button and the system back key return RESULT_OK with that flag, so
 * the calling list reloads only when the read state actually changed.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.bean.JPushInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 *
 */
public class MessageDetailActivity extends BaseActivity {
	private TextView title, righttext, msgTitle, msgDate, msgDetail;
	private RelativeLayout leftBtn;

	private JPushInfoBean.ResponseDataBean.JPushInfo data;

	private String infoId;
	//	是否刷新
	private boolean isRefresh = false;

	@Override
	protected void process(Bundle savedInstanceState) {
		// Reads the message from the intent and relies on the text views that initPageView has
		// already bound.
		data = (JPushInfoBean.ResponseDataBean.JPushInfo)getIntent().getSerializableExtra("MessageBean");
		msgTitle.setText(data.getTitle());//标题
		msgDate.setText(data.getPushTime());//推送日期
		msgDetail.setText(data.getMessage());//消息内容
		infoId = data.getInfoId();
		// An already-read message sends no request, so isRefresh stays false.
		if ("0".equals(data.getReadState()))//未读状态
			ChangeReadState();
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("isRefresh", isRefresh);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Returns the same result as the left button, so either way out tells the caller whether
		// to reload.
		Intent intent = new Intent();
		intent.putExtra("isRefresh", isRefresh);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.title);
		righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
		title.setText("消息详情");
		righttext.setVisibility(View.GONE);
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		msgTitle = (TextView) findViewById(com.jalriro.secretary.R.id.msg_title);
		msgDate = (TextView) findViewById(com.jalriro.secretary.R.id.msg_date);
		msgDetail = (TextView) findViewById(com.jalriro.secretary.R.id.msg_datail);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_message_detail);
	}

	//设置已读
	private void ChangeReadState() {
		Map<String, String> map = new HashMap<>();
		map.put("infoId", infoId);
		RetrofitManager.getInstance().dpmsService
				.ChangeReadState(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean commBean) {
						if ("0".equals(commBean.getResult())){
							isRefresh = true;
						}
					}

					// A failure is ignored, which leaves isRefresh false, so the caller keeps its
					// current list.
					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

					}
				}, this, map, false));
	}
}
