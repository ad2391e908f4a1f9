/*
 * Static helpers for the bi package: clock time, relative class names, app version, device ID,
 * permission and Wi-Fi checks, MD5 signing, HTTP calls and crash-log capture. All three HTTP calls
 * open their connection through open, which sets the Constant timeouts, and disconnect it in a
 * finally block even when the call throws. The two calls returning text share readAnswer, so a
 * non-200 status reaches the caller as an IOException, never as a body.
 */
package yek.bi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers of the SDK: time, device and app facts, signing, and plain HTTP calls.
 */
class Util {

	static long getSystemMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * The class name relative to the app package, e.g. ".main.IndexActivity" for
	 * "com.app.main.IndexActivity" in "com.app"; other names stay whole.
	 */
	static String getShortName(String className, String pkg) {
		// The trailing dot keeps a package that merely shares a prefix from matching: with pkg
		// "com.app", "com.apple.Main" stays whole. A null pkg also leaves the name whole.
		if (pkg != null && className.startsWith(pkg + ".")) {
			return className.substring(pkg.length());
		}
		return className;
	}

	/**
	 * The versionName of the package, or an empty string when it is not installed.
	 */
	static String getAPPVersion(Context context, String pkg) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	static boolean isWifiActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False with no active network, a network still connecting, or an active mobile or other
		// non-Wi-Fi network.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * md5 of the values in key order (null values count as empty) followed by the secret.
	 */
	static String makeSign(Map<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap orders the entries by key, so the sign does not depend on the
		// caller's map order; only values enter the string. Example: {b=2, a=1} with secret s
		// hashes "12s".
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() != null) {
				sb.append(e.getValue());
			}
		}
		sb.append(secret);
		return md5(sb.toString());
	}

	static String md5(String s) {
		try {
			// getBytes("UTF-8") declares UnsupportedEncodingException, an IOException, hence the
			// second catch; both failures become unchecked because every Java platform must
			// provide MD5 and UTF-8.
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff gives 0..255 and %02x pads, so each byte yields two hex
				// digits, e.g. 10 becomes 0a and -1 becomes ff; 32 lowercase characters in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * GET the url and return the answer text, trimmed.
	 */
	static String urlGet(String url) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			return readAnswer(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * POST the params as a form and return the answer text, trimmed.
	 */
	static String urlPost(String url, Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Pairs go out in the map's own iteration order; a null value is sent as an empty field,
		// and URLEncoder writes a space as +, so {a="x y"} becomes a=x+y.
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(sb.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return readAnswer(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * POST the stream as the body and close it. True when the server answers 200.
	 */
	static boolean urlPost(String url, InputStream is) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = is.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				// The caller's stream is closed here even when a read or write fails; the caller
				// must not reuse it.
				is.close();
			}
			// Unlike the text calls, a non-200 answer returns false instead of throwing; the body
			// is never read.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Writes the crash lines logcat holds to the file when any of them names the package.
	 */
	static void logcat(String pkg, File file) throws IOException {
		// -d dumps the buffer and exits, which lets the read loop end; the filter keeps
		// AndroidRuntime error lines and silences every other tag.
		Process process = Runtime.getRuntime().exec(
				new String[] { "logcat", "-d", "-v", "time", "AndroidRuntime:E", "*:S" });
		StringBuilder sb = new StringBuilder();
		boolean ours = false;
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
				if (line.contains(pkg)) {
					ours = true;
				}
			}
		} finally {
			reader.close();
			process.destroy();
		}
		// When no line names the package the file is left untouched; otherwise every captured
		// line, including those of other apps, overwrites it.
		if (ours) {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(sb.toString().getBytes("UTF-8"));
			} finally {
				fos.close();
			}
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(Constant.API_CONNECT_TIMEOUT);
		conn.setReadTimeout(Constant.API_SOCKET_TIMEOUT);
		return conn;
	}

	private static String readAnswer(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code + " " + conn.getURL());
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		return out.toString("UTF-8").trim();
	}
}
