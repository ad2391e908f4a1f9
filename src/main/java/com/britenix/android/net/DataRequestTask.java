/*
 * Runs one network request in the background and sends the result back to a ConnectNetHelper.
 * onPreExecute sets the error state to NO_ERROR, optionally shows a progress dialog and fetches
 * the shared HttpConnector. doInBackground reads five positional parameters and gets the response
 * text, either over the network or from an asset in simulation mode. It then parses that text,
 * optionally caches it, and records any failure in mErrorInfo instead of throwing. onPostExecute
 * dismisses the dialog and calls either requestSuccess or requestNetDataFail.
 */
package com.britenix.android.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.britenix.android.base.AbsInitApplication;
import com.britenix.android.exception.NetworkUnavailableException;
import com.britenix.android.exception.UndefinedCommandException;
import com.britenix.android.parse.ParserFactory;
import com.britenix.android.parse.ParserFactoryInterface;
import com.britenix.android.tools.FileUtil;
import com.britenix.android.tools.LogPrinter;
import com.britenix.android.tools.Tools;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 异步任务处理类
 * 
 */
public class DataRequestTask extends AsyncTask<Object, Void, Object> {
	/**
	 * These codes are what ConnectNetHelper.requestNetDataFail switches on; NO_ERROR is the only
	 * value that leads to requestSuccess.
	 */
	public static final int NO_ERROR = 0;

	public static final int ERROR_CODE_IO = 1;

	public static final int ERROR_CODE_JSON = 2;

	public static final int ERROR_CODE_NET = 3;

	public static final int ERROR_CODE_COMMAND = 4;

	public static final int ERROR_CODE_OTHER = 5;

	public static final int ERROR_CODE_PROTOCOL = 6;

	public static final int ERROR_CODE_SERVER = 7;

	protected Activity mActivity = null;

	protected HttpConnector mHttpConnector = null;

	/**
	 * Must be set by onPreExecute before onPostExecute reads errorCode; the catch blocks in
	 * doInBackground overwrite it.
	 */
	protected ErrorInfo mErrorInfo = null;

	protected String mServerErrorMsg = "";

	/** 网络请求帮助类 */
	ConnectNetHelper netHelper = null;
	/** 请求进度框 */
	protected ProgressDialog mLoadingDialog = null;

	public DataRequestTask(Activity activity, ConnectNetHelper netHelper) {
		this.mActivity = activity;
		this.netHelper = netHelper;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Each of the five reads that follow happens before the try block, so params must have at
		// least five entries: index 0 is the network type, 1 the request map, 2 the parser
		// parameters, 3 the URL path, and 4 an optional custom parser.
		int netType = 0;

		if (params[0] != null && params[0] instanceof Integer) {
			netType = ((Integer) params[0]).intValue();
		} else {
			LogPrinter.debugError("请传入网络请求类型参数，例如API_TYPE_JAVA、API_TYPE_APACHE");
		}

		HashMap<String, String> hashMap = null;
		if (params[1] != null && params[1] instanceof Map) {
			hashMap = (HashMap<String, String>) params[1];
		} else {
			LogPrinter.debugError("请传入网络请求参数hashMap键值对");
		}

		Object parserParams = null;
		if (params[2] != null && params[2] instanceof Object) {
			parserParams = params[2];
		} else {
			LogPrinter.debugError("请传入接口解析对象");
		}

		String path = "";
		if (params[3] != null) {
			path = (String) params[3];
		} else {
			LogPrinter.debugError("传入接口URL地址");
		}

		// 自定义数据解析对象
		Object parser = null;
		if (params[4] != null) {
			parser = params[4];
		}
		Object objectResult = null;
		try {
			String jsonStr;
			// With simulation on, the connector is skipped entirely and the response text comes
			// from the asset named by netHelper.simulationData().
			if (!AbsInitApplication.SAMULATION) {
				// The HTTP method argument is 0 here, and it goes to NetworkWrapperFactory as its
				// httpType.
				jsonStr = mHttpConnector.sendRequest(netType, 0,
						hashMap, path, mActivity, netHelper);
				LogPrinter.debugError("requestData",jsonStr);
			} else {
				jsonStr = Tools.InputStreamToString(mActivity.getAssets().open(netHelper.simulationData()));
			}

			ParserFactoryInterface parserFactory = new ParserFactory();
			// Without a custom parser, the helper's parse type is used together with params[2];
			// with one, PARSE_AUTO_JSON parses into the custom parser object and params[2] is
			// ignored.
			if (parser == null) {
				objectResult = parserFactory.createParser(netHelper.getParseType()).parse(jsonStr,parserParams);
			} else {
				// 自定义解析方式
				objectResult = parserFactory.createParser(ParserFactory.PARSE_AUTO_JSON).parse(jsonStr,parser);
			}

			// Caching runs only after parsing succeeds, because a parse exception jumps to the
			// catch blocks first.
			if (netHelper.isSaveXmlOrJson) {
				FileUtil.saveStreamAsFile(new ByteArrayInputStream(
						jsonStr.getBytes()),
						new File(AbsInitApplication.CACHE_PATH
								+ netHelper.path));
			}

		} catch (NetworkUnavailableException e) { // 网络不可用
			e.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_NET);
		} catch (UndefinedCommandException e) { // 请求指令不存在
			e.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_COMMAND);
		} catch (IOException e) { // IO请求异常
			e.printStackTrace();
			mErrorInfo = new ErrorInfo(ERROR_CODE_IO);
		} catch (Exception e) { // 系统内部异常
			e.printStackTrace();
			LogPrinter.debugError("e = " + e.toString());
			mErrorInfo = new ErrorInfo(ERROR_CODE_OTHER);
		}
		return objectResult;
	}

	@Override
	protected void onPostExecute(Object result) {

		// The dialog is dismissed only while the activity is alive; dismissing it on a finishing
		// activity's window is avoided.
		if (mActivity != null && !mActivity.isFinishing()) {
			dismissLoadingDialog();
		}

		if (mErrorInfo.errorCode == DataRequestTask.NO_ERROR) {
			// With NO_ERROR but a null result, or after cancellation, neither callback runs and
			// only a log line is written.
			if (result != null && !isCancelled()) {
				LogPrinter.debugError("request Success", result + "");
				netHelper.requestSuccess(result);
			} else {
				LogPrinter.debugError("Request","请检查是否在ConnectNetHelper类中设置了解析方式，默认是json解析，如果不重新设置则有可能出现解析后的数据为nulll");
			}

		} else {
			LogPrinter.debugError("request faild", "" + result);
			// An exception thrown while showing the failure dialogs is caught and printed, so it
			// does not reach AsyncTask.
			try {
				netHelper.requestNetDataFail(mErrorInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		mErrorInfo = new ErrorInfo(DataRequestTask.NO_ERROR);
		if (netHelper.isShowDialog()) {
			showLoadingDialog("请稍候...");
		}
		// The connector is fetched here so that onCancelled can disconnect it even if
		// doInBackground has not reached sendRequest.
		mHttpConnector = HttpConnector.getHttpConnector(mActivity);
	}

	@Override
	protected void onCancelled() {
		LogPrinter.debugError("Cancelled");
		if (mActivity != null && !mActivity.isFinishing()) {
			dismissLoadingDialog();
		}
		if (mHttpConnector != null) {
			mHttpConnector.disconnect();
		}
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示加载提示框
	 * 
	 * @param string
	 *            提示内容
	 */
	public void showLoadingDialog(String string) {
		if (mActivity.isFinishing()) {
			return;
		}
		// If a dialog from this task is already showing, it is kept rather than stacked with a
		// second one.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			return;
		}

		mLoadingDialog = new ProgressDialog(mActivity);
		mLoadingDialog.setMessage(string);
		mLoadingDialog.show();
	}
}
