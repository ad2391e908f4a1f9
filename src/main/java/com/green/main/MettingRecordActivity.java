/*
 * Form for adding meeting minutes with begin and end times, a pane choice and summary text. Times
 * are picked through DatePickerUtil and the pane through PanePopupWindow, both writing into text
 * views. The placeholder labels "开始时间" and "结束时间", and any pane label containing "方格", count as
 * empty. "Save" needs only a start time and sends type "0". "Save and complete" needs all four
 * fields, asks for confirmation, then sends type "1". Both go through request, which posts
 * AddMinutes and finishes with RESULT_OK on success.
 */
package com.green.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.widget.PanePopupWindow;
import com.milevex.OPMS.util.DatePickerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加会议
 *
 */
public class MettingRecordActivity extends BaseActivity implements View.OnClickListener{
	private TextView title;
	private TextView righttext, righttext1;
	private RelativeLayout leftBtn;
	private EditText mettingContent;
	private TextView charactersCount, beginTime, endTime;
	private TextView tvPane;
	/**
	 * Created in initPageView with tvPane and shown from the tvPane click.
	 */
	private PanePopupWindow panePopupWindow;

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		righttext.setOnClickListener(this);
		righttext1.setOnClickListener(this);
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tvPane.setOnClickListener(this);

//		会议纪要输入监听
		mettingContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 300, for example 12 characters gives "12/300";
				// the counter only displays the count and does not cut the text.
				charactersCount.setText(s.length() + "/" + 300);
			}
		});
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("会议");
		righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
		righttext1 = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt1);
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		mettingContent = (EditText) findViewById(com.jalriro.secretary.R.id.metting_content);
		charactersCount = (TextView) findViewById(com.jalriro.secretary.R.id.characters_count);
		beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
		endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);
		tvPane = (TextView) findViewById(com.jalriro.secretary.R.id.tv_pane);
		panePopupWindow = new PanePopupWindow(this,tvPane);

	}



	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_metting_record);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case com.jalriro.secretary.R.id.righttxt://保存
				saveRequest();
				break;
			case com.jalriro.secretary.R.id.righttxt1://保存并完成
				submitRequest();
				break;
			case com.jalriro.secretary.R.id.leftBtn:
				finish();
				break;
			case com.jalriro.secretary.R.id.begin_time://开始时间
					String etime = "";
					// While the end label still shows its placeholder, the start picker has no
					// bound; otherwise the chosen end time is its upper limit.
					if(endTime.getText().toString().equals("结束时间")){
						etime = "";
					}else{
						etime = endTime.getText().toString();
					}
				if(StringUtils.isEmpty(etime)){
					DatePickerUtil.initDatePicker(this, beginTime);
				}else{//以结束时间为上限的时间选择器
					DatePickerUtil.beginTimePicker(this, beginTime, etime);
				}
				break;
			case com.jalriro.secretary.R.id.end_time://结束时间
				String stime = beginTime.getText().toString();
				// Passes the begin label's current text to the end picker as its lower bound.
				DatePickerUtil.endTimePicker(this,endTime, stime);
				break;
			case com.jalriro.secretary.R.id.tv_pane:
				if(panePopupWindow!=null){
					panePopupWindow.showPopupWindow(tvPane);
				}
				break;
			default:
				break;
		}
	}

	//保存
	private void saveRequest(){
		String sTime = "";
		// The placeholder label becomes an empty string so the checks below and the request treat
		// it as unset.
		if(beginTime.getText().toString().equals("开始时间")){
			sTime = "";
		}else{
			sTime = beginTime.getText().toString();
		}
		String eTime = "";
		if(endTime.getText().toString().equals("结束时间")){
			eTime = "";
		}else{
			eTime = endTime.getText().toString();
		}
		String pane = "";
		// A pane label containing "方格" is still the prompt, so pane stays empty.
		if(!tvPane.getText().toString().contains("方格")){
			pane = tvPane.getText().toString();
		}
		String content = mettingContent.getText().toString();
		// Saving only requires a start time; an empty end time, pane or summary is sent as an
		// empty string.
		if(StringUtils.isEmpty(sTime)){
			Toast.makeText(MettingRecordActivity.this,"请输入开始时间！",Toast.LENGTH_SHORT).show();
		}else{
			request(sTime,eTime,pane,content,"0");
		}
	}
	//保存并完成
	private void submitRequest(){
		String sTime = "";
		if(beginTime.getText().toString().equals("开始时间")){
			sTime = "";
		}else{
			sTime = beginTime.getText().toString();
		}
		String eTime = "";
		if(endTime.getText().toString().equals("结束时间")){
			eTime = "";
		}else{
			eTime = endTime.getText().toString();
		}
		String pane = "";
		if(!tvPane.getText().toString().contains("方格")){
			pane = tvPane.getText().toString();
		}
		final String content = mettingContent.getText().toString();

		// Fields are checked in order, and only the first missing one is reported.
		if(StringUtils.isEmpty(sTime)){
			Toast.makeText(MettingRecordActivity.this,"请输入开始时间！",Toast.LENGTH_SHORT).show();

		}else if(StringUtils.isEmpty(eTime)){
			Toast.makeText(MettingRecordActivity.this,"请输入结束时间！",Toast.LENGTH_SHORT).show();

		}else if(StringUtils.isEmpty(pane)){
			Toast.makeText(MettingRecordActivity.this,"请选择方格！",Toast.LENGTH_SHORT).show();

		}else if(StringUtils.isEmpty(content)){
			Toast.makeText(MettingRecordActivity.this,"请输入会议纪要！",Toast.LENGTH_SHORT).show();
		}else{

			// The confirmation dialog is shown first, and request runs only from its OK listener,
			// so cancelling sends nothing.
			Utils.showIrregularDialog(MettingRecordActivity.this,
					"完成后不可更改，确定完成？");
			// Final copies are needed because sTime, eTime and pane are reassigned above and
			// cannot be captured by the anonymous listener.
			final String beginTimeFinal = sTime;
			final String endTimeFinal = eTime;
			final String paneFinal = pane;
			Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
				@Override
				public void onAlertDialogOk() {

					request(beginTimeFinal,endTimeFinal,paneFinal,content,"1");
				}
			});
		}
	}

	//添加接口
	private void request(String sTime,String eTime,String pane,String content,String type){
		// Every key is always present; unset values are empty strings, and type is "0" for save or
		// "1" for complete.
		Map<String,String> map = new HashMap<>();
		map.put("startTime",sTime);
		map.put("endTime",eTime);
		map.put("pane",pane);
		map.put("meetingSummary",content);
		map.put("userId", SLoginState.getUSER_Rember_S(MettingRecordActivity.this));
		map.put("type",type);

		RetrofitManager.getInstance().dpmsService
				.AddMinutes(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean commBean) {
						if("0".equals(commBean.getResult())){
							Toast.makeText(MettingRecordActivity.this,commBean.getMessage(),Toast.LENGTH_SHORT).show();
							// RESULT_OK tells the opening screen that a record was added.
							setResult(RESULT_OK);
							finish();
						}else{
							// Any non-"0" result goes to DialogUtils.showLoginAgainDialog with the
							// result code and the server message.
							DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), MettingRecordActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						// Transport errors only show a toast and keep the form open with its
						// contents intact.
						DpmsToast.showWithCustomDuration(MettingRecordActivity.this,e.getMessage(),Toast.LENGTH_SHORT);
					}
				},this,map));
	}
}
