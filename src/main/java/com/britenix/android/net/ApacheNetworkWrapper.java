/*
 * Builds a form-encoded request with HttpURLConnection. GET puts the parameters in the query
 * string; every other method value sends them as a POST body. Only a 200 status returns the body,
 * which is read as UTF-8; any other status throws an IOException naming the code and URL.
 */
package com.britenix.android.net;

import android.app.Activity;

import com.britenix.android.tools.Tools;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * NetworkWrapperFactory returns this for API_TYPE_APACHE and any other type. The request method
 * and headers come from the ConnectNetHelper, and the response headers are handed back to it.
 */
public class ApacheNetworkWrapper extends AbstractNetworkWrapper {

	private static final int TIMEOUT = 30 * 1000;

	Activity mActivity;

	private ConnectNetHelper mNetHelper;

	/**
	 * Volatile so that disconnect() on another thread sees the connection of an in-flight request
	 * and can abort it; the field is null when no request is running.
	 */
	private volatile HttpURLConnection mConnection;

	/**
	 * @param method
	 *            GET、POST请求方式，有netHelper时用它的请求类型
	 * @param activity
	 * @param netHelper
	 *            请求的帮助类
	 */
	public ApacheNetworkWrapper(int method, Activity activity, ConnectNetHelper netHelper) {
		super(method);
		mActivity = activity;
		mNetHelper = netHelper;
	}

	@Override
	public String requestData(String path, HashMap<String, String> hashMap) throws IOException {
		// When a helper is present its type wins, so mMethod is used only when netHelper is null.
		int method = mNetHelper != null ? mNetHelper.getHttpType() : mMethod;
		String params = encodeParams(hashMap);
		String url = path;
		if (method == HTTP_TYPE_GET && params.length() > 0) {
			// Example: path /a?x=1 with parameter k=v becomes /a?x=1&k=v, while path /a becomes
			// /a?k=v; an empty map leaves the path unchanged.
			url = path + (path.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		mConnection = conn;
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Helper headers are set first, so the POST Content-Type below replaces a helper value
			// of the same name.
			if (mNetHelper != null && mNetHelper.getHeader() != null) {
				for (Map.Entry<String, String> e : mNetHelper.getHeader().entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (method == HTTP_TYPE_GET) {
				conn.setRequestMethod("GET");
			} else {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// getOutputStream() starts the request, so the headers and method must already be
				// set; an empty parameter map sends an empty body.
				OutputStream out = conn.getOutputStream();
				try {
					out.write(params.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			// Headers are passed on before the status check, so the helper receives them even when
			// a non-200 status is thrown below.
			int code = conn.getResponseCode();
			if (mNetHelper != null) {
				mNetHelper.setResponseHeader(responseHeaders(conn));
			}
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + url);
			}
			return Tools.InputStreamToString(conn.getInputStream());
		} finally {
			// Clearing the field ends the window in which disconnect() can reach this connection.
			conn.disconnect();
			mConnection = null;
		}
	}

	@Override
	public void disconnect() {
		HttpURLConnection conn = mConnection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	private static String encodeParams(HashMap<String, String> hashMap) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (hashMap != null) {
			for (Map.Entry<String, String> e : hashMap.entrySet()) {
				// HashMap iteration order decides the parameter order, so it is unspecified; a
				// null value is sent as an empty one, for example k=.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static Header[] responseHeaders(HttpURLConnection conn) {
		List<Header> headers = new ArrayList<Header>();
		// A header with several values yields one Header per value, in list order.
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			// The status line is listed under a null key.
			if (e.getKey() == null) {
				continue;
			}
			for (String value : e.getValue()) {
				headers.add(new BasicHeader(e.getKey(), value));
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}
}
