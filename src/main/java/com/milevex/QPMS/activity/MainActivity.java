/*
 * Home screen that sends the signed-in user on to the task, quality-report, help, feedback, Wi-Fi
 * check and self-check screens. initPageView looks up the clickable rows, initPageViewListener
 * attaches them to a shared click handler, and onClick switches on the view id. Most rows just
 * start another activity. Quality-report search is gated on the stored department. Self-check
 * chooses a server call or a screen from the stored login type and position, and passes server
 * results on as JSON strings. A logout broadcast closes the screen.
 */
package com.milevex.QPMS.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.main.FeedBackListActivity;
import com.green.main.quality.AtyWifiQualityCheck;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.VersonBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout task_layLayout;
	private RelativeLayout qc_search_layLayout;
	private RelativeLayout forhelp_layLayout;
	private RelativeLayout feedback_layout;
	private RelativeLayout leftBtn;
	private RelativeLayout rl_wifi_quality_check;
	private RelativeLayout rl_check_self;
	private String versioncode;// 当前的版本号
	private VolleyRequestNethelper request;
	private String noupdate;

	@Override
	protected void process(Bundle extras)
	{
		// Anonymous receiver that keeps a reference to this activity; it ignores the intent's
		// contents and simply finishes the screen.
		BroadcastReceiver br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				MainActivity.this.finish();
			}
		};

		// Only the action string is matched, so any broadcast sent with exactly this action closes
		// the home screen.
		registerReceiver(br, new IntentFilter("data.broadcast.logout"));

	}

	private void isMaxVersion()
	{
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try
		{
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versioncode = info.versionName;

		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 判断是不是最新版本
	 */
	private void requestVersion()
	{
		Map<String, String> params = new HashMap<String, String>();
		request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAndroidCurrentVersion", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response)
			{
				Log.i("QQQ", response);
				successResponse(Utils.jsonResolve(response, VersonBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error)
			{
				Utils.showDialog(MainActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest();
	}

	protected void successResponse(VersonBean bean)
	{
		if ("1".equals(bean.getResultCode()))
		{
			String versionString = bean.getResultMessage();
			String versionInt = versionString.substring(1, versionString.length());
			versionInt = versionInt.replace(".", "");
			if (Integer.parseInt(versioncode.replace(".", "")) < Integer.parseInt(versionInt))
			{
				if ("samsung".equals(getphoneinfo()))
				{
					Toast.makeText(this, "亲，有新版本了请先下载", Toast.LENGTH_SHORT).show();
					finish();
				} else
				{
					Intent intent = new Intent(this, ToLoadAppActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	@Override
	protected void initPageView()
	{
		// Looks up the seven clickable rows of qpms_activity_main; these fields stay null until
		// this runs, so it must precede initPageViewListener.
		task_layLayout = (RelativeLayout) findViewById(R.id.task_layout);
		qc_search_layLayout = (RelativeLayout) findViewById(R.id.qc_search_layout);
		forhelp_layLayout = (RelativeLayout) findViewById(R.id.forhelp_layout);
		feedback_layout = (RelativeLayout) findViewById(R.id.feedback_layout);
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rl_wifi_quality_check = (RelativeLayout) findViewById(R.id.rl_wifi_quality_check);
		rl_check_self = (RelativeLayout) findViewById(R.id.rl_check_self);
	}

	@Override
	protected void initPageViewListener()
	{
		// All rows except the Wi-Fi check share onClick below; the Wi-Fi row has its own listener,
		// which only launches AtyWifiQualityCheck.
		task_layLayout.setOnClickListener(this);
		qc_search_layLayout.setOnClickListener(this);
		forhelp_layLayout.setOnClickListener(this);
		feedback_layout.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		rl_check_self.setOnClickListener(this);
		rl_wifi_quality_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				AtyWifiQualityCheck.actionStart(MainActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on the id of the tapped row; ids with no matching case fall through to
		// default and do nothing.
		switch (v.getId())
		{

		case R.id.qc_search_layout:
			// Only a user whose stored department is exactly 质检部 may open the report search; the
			// whole string must match, so any other department name gets the refusal toast.
			if(SLoginState.getUserDepartment(this).equals("质检部")){
				Intent mIntent = new Intent(this, QcSearchActivity.class);
				startActivity(mIntent);
			}else{
				Toast.makeText(this, "无权限查询质检报告", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.task_layout:
			Intent intent = new Intent(this, TaskListActivity.class);
			startActivity(intent);
			break;
		case R.id.forhelp_layout:
			Intent intent3 = new Intent(this, HelpActivity.class);
			startActivity(intent3);
			break;
		case R.id.feedback_layout:
			MobclickAgent.onEvent(MainActivity.this, "KM08");
			MobclickAgent.onEvent(this, "KM44");
			Intent intent4 = new Intent(this, FeedBackListActivity.class);
			startActivity(intent4);
			break;

		case R.id.leftBtn:
			finish();
			break;
		case R.id.rl_check_self:
			// Self-check chooses its path by testing the login type first and then the position
			// string, in a fixed order, so a user who matches several tests takes only the first.
			// The insertion-ordered map keeps the request parameters in the order they are put.
			Map<String, String> params = new LinkedHashMap<>();
			// Login type 3 is tested before any position, so such a user always takes this branch
			// and is identified to the server by phone number rather than by user number.
			if ("3".equals(SLoginState.getUserLoginType(this)))
			{ // 菁蔓身份
				params.put("UserName", SLoginState.getUserPhone(this));
				params.put("IsJMS", "1");
				// Page 0 with size 9999 asks for the whole hotel list in a single page.
				params.put("PageIndex", "0");
				params.put("PageSize", "9999");

				// The request runs on the IO scheduler and its result arrives on the main thread,
				// where onNext can show toasts and start activities. ProgressSubscriber also
				// receives this context and the params map.
				RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
						.GetHotelListJMSSelfCheck(params)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<JMSSelfCheckGetHotelListResponseModel>(){
							@Override
							public void onNext(JMSSelfCheckGetHotelListResponseModel responseModel)
							{
								// Result code 1 means success. Any other code shows the server's
								// message, unless that message is null or empty, in which case
								// nothing is shown.
								if ("1".equals(responseModel.getResultCode()))
								{
									int count = responseModel.getTotalCount();
									if (count > 0)
									{
										// This path opens the hotel list even when only one hotel
										// comes back; the whole response is serialised to JSON and
										// tagged JMS_PHONE.
										String json = new Gson().toJson(responseModel);
										AtyHotelSelfCheckList.actionStart(MainActivity.this,json, AtyHotelSelfCheckMain.JMS_PHONE);

									} else
									{
										ToastUtils.showShort("没有酒店");
									}
								} else
								{
									String resultMessage = responseModel.getResultMessage();
									if (!StringUtils.isEmpty(resultMessage))
									{
										ToastUtils.showShort(resultMessage);
									}
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e)
							{

							}
						}, this, params));

			} else if (SLoginState.getUSER_Position_S(this).contains("加盟商"))
			{// 加盟商
				// Franchisee accounts are identified by user number; the paging values match the
				// phone branch, so the same service call returns every hotel in one page.
				params.put("UserName", SLoginState.getUserNo(this));
				params.put("IsJMS", "1");
				params.put("PageIndex", "0");
				params.put("PageSize", "9999");

				RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
						.GetHotelListJMSSelfCheck(params)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<JMSSelfCheckGetHotelListResponseModel>(){
							@Override
							public void onNext(JMSSelfCheckGetHotelListResponseModel responseModel)
							{
								if ("1".equals(responseModel.getResultCode()))
								{
									int count = responseModel.getTotalCount();
									if (count > 0)
									{
										// With a count of 2 or more, the full response goes to the
										// list screen. With a count of exactly 1, only the first
										// element of ResponseContent is serialised, and it opens
										// the self-check page for that hotel directly, tagged
										// JMS_NO. That case expects the content list to hold at
										// least one entry.
										if(count > 1){
											// 多家酒店进入自检列表
											String json = new Gson().toJson(responseModel);
											AtyHotelSelfCheckList.actionStart(MainActivity.this,json, AtyHotelSelfCheckMain.JMS_NO);
										}else {
											String json = new Gson().toJson(responseModel.getResponseContent().get(0));
											AtyHotelSelfCheckMain.actionStart(MainActivity.this,json, AtyHotelSelfCheckMain.JMS_NO);
										}
									} else
									{
										ToastUtils.showShort("没有酒店");
									}
								} else
								{
									String resultMessage = responseModel.getResultMessage();
									if (!StringUtils.isEmpty(resultMessage))
									{
										ToastUtils.showShort(resultMessage);
									}
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e)
							{

							}
						}, this, params));

			} else if (SLoginState.getUSER_Position_S(this).contains("店长")
					|| SLoginState.getUSER_Position_S(this).contains("店助"))
			{ // 店长，店助
				String userId = SLoginState.getUserNo(this);
				// Store managers and assistants check only their own hotel: the stored hotel id is
				// sent as hotelCode with qcType 1, through the DZ service call instead of the
				// franchisee one.
				params.put("hotelCode", SLoginState.getUSER_HotelId(this));
				params.put("qcType", "1");

				RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
						.GetHotelListDZSelfCheck(params)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DZSelfCheckGetHotelListResponseModel>(){
							@Override
							public void onNext(DZSelfCheckGetHotelListResponseModel responseModel)
							{
								if ("1".equals(responseModel.getResultCode()))
								{
									// A non-null ResponseContent is serialised and opens the
									// self-check page as HOTEL_OWNER; a null content is treated as
									// having no hotel.
									if (responseModel.getResponseContent() != null)
									{
										String json = new Gson().toJson(responseModel.getResponseContent());
										AtyHotelSelfCheckMain.actionStart(MainActivity.this,json, AtyHotelSelfCheckMain.HOTEL_OWNER);
									} else
									{
										ToastUtils.showShort("没有酒店");
									}

								} else
								{
									String resultMessage = responseModel.getResultMessage();
									if (!StringUtils.isEmpty(resultMessage))
									{
										ToastUtils.showShort(resultMessage);
									}
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e)
							{
								Log.d("quinn", "onError: " + e.message);
							}
						}, this, params));



			} else if (SLoginState.getUSER_Position_S(this).contains("城区督导") || SLoginState.getUSER_Position_S(this).contains("中区经理"))
			{ // 中区经理  城区督导
				// District supervisors and area managers trigger no request here; the leader list
				// screen opens directly.
				AtyHotelSelfCheckListLeader.actionStart(this);
			} else
			{
				ToastUtils.showShort("您没有权限访问");
			}
			break;
		case R.id.setting_layout:
			Intent intent2 = new Intent(this, SettingActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadLayout()
	{
		// Inflates qpms_activity_main, which holds every row id looked up in initPageView.
		super.setContentView(R.layout.qpms_activity_main);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 获取手机厂商信息
	 */
	private String getphoneinfo()
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String mtyb = Build.MANUFACTURER;
		return mtyb;
	}

}
