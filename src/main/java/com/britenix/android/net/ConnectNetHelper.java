/*
 * Base class for request helpers that carries the per-request settings read by DataRequestTask and
 * NetworkWrapperFactory: header map, HTTP method, parse type, cache flag and cache path, model and
 * response headers. Subclasses supply the success callback and the request inputs declared in
 * ConnectNetHelperInterface. The default failure handler turns each DataRequestTask error code
 * into an AlertDialog, and most of these finish the activity when confirmed. A progress dialog is
 * requested by default, and no simulation asset is named unless a subclass overrides these
 * methods.
 */
package com.britenix.android.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.britenix.android.base.BaseActivity;
import com.britenix.android.parse.ParserFactory;

import java.util.HashMap;

import org.apache.http.Header;

public abstract class ConnectNetHelper implements ConnectNetHelperInterface {
	/**
	 * Built once in the constructor by HeaderInterface.initHeader; getHeader hands this same map
	 * out, or null if initHeader returned null.
	 */
	protected HashMap<String, String> mHeaders = null;

	/** 请求类型，POST,GET */
	private int mHttpType = AbstractNetworkWrapper.HTTP_TYPE_POST;

	/** 自需要解析的数据类型 */
	private int mParseType = ParserFactory.PARSER_TYPE_JSON;

	/**
	 * Response headers stored through setResponseHeader and left null until then.
	 */
	protected Header[] headers;
	protected Activity activity;
	protected Object model;
	/**
	 * DataRequestTask reads this field and path directly; when true, it writes the raw response
	 * text to AbsInitApplication.CACHE_PATH followed by path, joined with no separator added.
	 */
	protected boolean isSaveXmlOrJson = false;
	protected String path = "";

	/**
	 * headerInterface must be non-null, because initHeader is called on it at once with the
	 * activity.
	 */
	public ConnectNetHelper(HeaderInterface headerInterface,Activity activity) {
		this.mHeaders = headerInterface.initHeader(activity);
		this.activity = activity;
	}

	public ConnectNetHelper(HeaderInterface headerInterface, Activity activity,Object model) {
		this.mHeaders = headerInterface.initHeader(activity);
		this.activity = activity;
		this.model = model;
	}

	public HashMap<String, String> getHeader() {
		if (mHeaders != null) {
			return mHeaders;
		}
		return null;
	}

	public int getHttpType() {
		return mHttpType;
	}

	public void setHttpType(int httpType) {
		this.mHttpType = httpType;
	}

	public int getParseType() {
		return mParseType;
	}

	public void setParseType(int parseType) {
		this.mParseType = parseType;
	}

	public boolean getIsSaveXmlOrJson() {
		return isSaveXmlOrJson;
	}

	public void setSaveXmlOrJson(boolean isSaveXmlOrJson) {
		this.isSaveXmlOrJson = isSaveXmlOrJson;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * 
	 * 发生错误后的响应函数，执行不同进行网络操作的提示
	 * 
	 */
	@Override
	public void requestNetDataFail(ErrorInfo errorInfo) {

		// Runs on the UI thread when DataRequestTask.onPostExecute reports an error, so every
		// dialog is built on the activity given to the constructor.
		switch (errorInfo.errorCode) {
		case DataRequestTask.ERROR_CODE_IO:
			new AlertDialog.Builder(activity).setTitle("网络不稳定")
					.setMessage("请检查网络设置是否可用")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The check keeps an activity that is already finishing from being
							// finished a second time.
							if(!activity.isFinishing()){
								activity.finish();
							}
						}
					}).show();
			break;
		case DataRequestTask.ERROR_CODE_JSON:
			new AlertDialog.Builder(activity).setTitle("解析错误")
					.setMessage("数据解析错误！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if(!activity.isFinishing()){
										activity.finish();
									}
								}
							}).show();
			break;

		case DataRequestTask.ERROR_CODE_NET:
			new AlertDialog.Builder(activity).setTitle("无法连接网络")
					.setMessage("请检查网络设置是否可用")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					}).show();
			break;
		case DataRequestTask.ERROR_CODE_COMMAND:
			new AlertDialog.Builder(activity).setTitle("未知的请求指令")
					.setMessage("未知的请求指令！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if(!activity.isFinishing()){
										activity.finish();
									}
								}
							}).show();
			break;
		case DataRequestTask.ERROR_CODE_OTHER:
			new AlertDialog.Builder(activity).setTitle("系统内部错误")
					.setMessage("系统内部错误！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if(!activity.isFinishing()){
										activity.finish();
									}
								}
							}).show();
			break;
		case DataRequestTask.ERROR_CODE_PROTOCOL:
			new AlertDialog.Builder(activity).setTitle("HTTP协议异常")
					.setMessage("HTTP协议异常！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if(!activity.isFinishing()){
										activity.finish();
									}
								}
							}).show();
			break;
		// Only this case shows the server's own errorMsg, and its button has a null listener, so
		// the dialog closes and the activity stays open.
		case DataRequestTask.ERROR_CODE_SERVER:
			new AlertDialog.Builder(activity).setTitle("温馨提示")
					.setMessage(errorInfo.errorMsg).setPositiveButton("确定", null)
					.create().show();
			break;
		// Covers ERROR_CODE_JSON-free codes outside the listed cases; the cast requires the
		// activity to be a BaseActivity, and finish runs only when getmIsTop() returns false.
		default:
			new AlertDialog.Builder(activity).setTitle("网络不稳定")
					.setMessage("网络不稳定，请检查您的网络！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(!((BaseActivity)activity).getmIsTop()){
								activity.finish();
							}
						}
					}).show();
			break;
		}
	}
	/**
	 * 
	 * 获取返回的响应头信息
	 * 
	 */
	public Header[] getResponseHeader() {
		return headers;
	}

	/**
	 * 
	 * 设置返回的响应头信息
	 * 
	 */
	public void setResponseHeader(Header[] headers) {
		this.headers = headers;
	}

	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	/**
	 * 
	 * 是否显示请求进度框
	 * 
	 */
	public boolean isShowDialog() {
		// DataRequestTask.onPreExecute calls this to decide whether to show its progress dialog;
		// override it and return false to run a request silently.
		return true;
	}

	/**
	 * 
	 * 模拟数据的请求地址
	 * 
	 */
	@Override
	public String simulationData() {
		// Only read when AbsInitApplication.SAMULATION is set: DataRequestTask opens this name
		// from the assets, so a subclass must override it before simulation is used.
		return null;
	}
}
