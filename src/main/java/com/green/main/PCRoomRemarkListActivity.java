/*
 * Lists the remarks, each with its pictures, recorded for one check-result log, and opens a detail
 * screen for the tapped one. process takes the log id from the intent, and request fetches the
 * data through Retrofit and RxJava, appending the returned entries to list. Tapping a row passes
 * that entry's remark and picture string to PCRoomRemarkDetailActivity under the "Remark" and
 * "PicUrl" keys it reads.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.RemarkAdapter;
import com.green.bean.PCRemarkAndImgBean;
import com.green.bean.PCRemarkAndImgBean.ImgAndRemark;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PCRoomRemarkListActivity extends BaseActivity {

	private TextView title;
	private RelativeLayout back;

	private ListView remarklist;
	private RemarkAdapter adapter;
	private List<ImgAndRemark> list = new ArrayList<>();
	
	private String ResultLogId;
	@Override
	protected void process(Bundle arg0) {
		if(getIntent() != null) {
			ResultLogId = getIntent().getStringExtra("ResultLogId");
		}
		
		request();
	}

	private void request() {
		final Map<String, Object> vpms = new LinkedHashMap<>();
		vpms.put("checkResultLogId", ResultLogId);
		
		// Network work runs on the io scheduler, and results are delivered on the main thread,
		// where the list and adapter may be touched.
		RetrofitManager.getInstance().dpmsService.GetImgAndRemark(vpms)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(
						new SubscriberOnNextListener<PCRemarkAndImgBean>() {
					
							@Override
							public void onNext(PCRemarkAndImgBean t){
								if("0".equals(t.getResult())){
									successReaponse(t);
								} else {
									// Any result other than "0" is passed with its code and
									// message to DialogUtils.showLoginAgainDialog.
									DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(), PCRoomRemarkListActivity.this);
								}
							}
		
							@Override
							public void onError(
									ExceptionHandle.ResponeThrowable responeThrowable) {
								DpmsToast.showWithCustomDuration(PCRoomRemarkListActivity.this,
										responeThrowable.getMessage(),
										Toast.LENGTH_SHORT);
							}
		
				}, this, vpms));
	}
	
	private void successReaponse(PCRemarkAndImgBean bean){
		
		// An empty array leaves the list and adapter untouched. Entries are appended, never
		// replaced. The adapter is created on the first non-empty response, and later responses
		// only notify it, since it already holds this same list.
		if(bean.getResponseData().getImgAndRemark().length>0){
			for(int i=0;i<bean.getResponseData().getImgAndRemark().length;i++){
				list.add(bean.getResponseData().getImgAndRemark()[i]);
			}
			if(adapter == null){
				adapter = new RemarkAdapter(this, list);
				remarklist.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void initPageViewListener() {
		remarklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
					// Index i maps straight into list because the adapter was built on that same
					// list.
					Intent intent = new Intent(PCRoomRemarkListActivity.this, PCRoomRemarkDetailActivity.class);
					intent.putExtra("Remark", list.get(i).getRemark());
					intent.putExtra("PicUrl", list.get(i).getPicUrl());
					startActivity(intent);
			}

		});

		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initPageView() {
		remarklist = (ListView) findViewById(R.id.remarklist);
		back = (RelativeLayout) findViewById(R.id.leftBtn);
		title=(TextView) findViewById(com.google.zxing.R.id.title);
		title.setText("详情");
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_pcroomdetail);
	}

}
