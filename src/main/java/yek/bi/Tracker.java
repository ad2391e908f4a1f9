/*
 * Collects app usage analytics: lifecycle, push, token and custom events enter through static
 * methods and go to a handler on one background thread, which serializes each event into a local
 * SQLite table. Batches of up to 100 events are read in time order, framed, gzipped when large,
 * and POSTed with signed headers, then deleted once the server answers 200. setTest may only
 * change the mode before setMustParams, and setMustParams creates the handler that every event
 * method dereferences, so it must run first. A one-time registration yields a user sign cached in
 * shared preferences, and a server-time offset is fetched; both are required before any batch is
 * sent. Page enter/exit pairs on the same page that are closer than a threshold are dropped.
 */
package yek.bi;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class Tracker {

	/** 日志输出TAG */
	public static final String TAG = "YBI";

	/**
	 * Key under which the registration response is persisted in the SHARE_PREF preferences.
	 */
	private static final String USER_SIGN_PREF = "usersign";

	private static String appKey;
	private static String appSecret;
	private static String sourceID;
	private static String sourceSubID;
	private static EventsDB db;
	private static MHandler handler;
	private static String userSign;
	/**
	 * Offset in seconds between server time and the local clock; null until the first successful
	 * fetch from Time_CGI.
	 */
	private static Long timeDiff;

	/** 存放App私有文件，如异常日志 */
	static File cacheDir;

	/** App主包名 */
	static String pkg;

	/** App上下文 */
	static Context ctx;

	private static String Reg_CGI = Constant.Reg_CGI;
	private static String Log_CGI = Constant.Log_CGI;

	/** App私有SharedPreferences，用于存储UserSingn */
	private static String SHARE_PREF = "sdk_bi";

	/**
	 * Short class names of activities whose onResume/onPause produce no page events, only the
	 * foreground/background checks.
	 */
	private static Set<String> excludeSet = new HashSet<String>();
	private static boolean test = false;

	private Tracker() {
	}

	/**
	 * <b>[必须在 setMustParams 之前调用]</b><br/>
	 * 设置是否是测试模式，如果是测试模式，测试SDK会发送数据到新的后台服务器，
	 * 并和真是数据的配置分开
	 * 
	 * @param test
	 *            是否使用测试服务器
	 */
	public static void setTest(boolean test) {
		// Repeating the current mode is a no-op even after initialization; only an actual change
		// is rejected once ctx is set.
		if (Tracker.test == test) {
			return;
		}
		if (ctx != null) {
			throw new RuntimeException("call Tracker.setTest(test); must before "
					+ "Tracker.setMustParams(context, appKey, appSecret, sourceID, sourceSubID);");
		}
		Tracker.test = test;
		// setMustParams reads test and SHARE_PREF to choose the prefs, directory and database
		// names, so switching after it runs would mix state from both modes.
		Reg_CGI = test ? Constant.Reg_CGI_TEST : Constant.Reg_CGI;
		Log_CGI = test ? Constant.Log_CGI_TEST : Constant.Log_CGI;
		SHARE_PREF = test ? "sdk_bi_test" : "sdk_bi";
	}

	/**
	 * <b>[建议在入口 Activity#onCreate(Bundle savedInstanceState) 方法中首先调用此方法]</b><br/>
	 * 设置SDK使用必须的参数，并检测异常日志
	 * 
	 * @param context
	 *            应用的Context
	 * @param appKey
	 *            [必须、不可修改]App唯一标识
	 * @param appSecret
	 *            [必须、不可修改]与App标识对应的密钥
	 * @param sourceID
	 *            渠道ID
	 * @param sourceSubID
	 *            子渠道ID
	 */
	public static void setMustParams(Context context, String appKey, String appSecret, String sourceID,
			String sourceSubID) {
		// Only the first call takes effect; later calls with different keys or channels are
		// silently ignored.
		if (ctx != null) {
			return;
		}
		// The application context is stored rather than the passed one, so the static field does
		// not hold on to an activity.
		Context ctx = context.getApplicationContext();
		Tracker.ctx = ctx;
		Tracker.appKey = appKey;
		Tracker.appSecret = appSecret;
		Tracker.sourceID = sourceID;
		Tracker.sourceSubID = sourceSubID;
		Tracker.pkg = ctx.getPackageName();
		// A sign saved by an earlier run is reused, which lets getUserSign skip registration.
		userSign = ctx.getSharedPreferences(SHARE_PREF, Context.MODE_PRIVATE).getString(USER_SIGN_PREF, null);
		cacheDir = ctx.getDir(test ? "YBI_TEST" : "YBI", Context.MODE_PRIVATE);
		db = new EventsDB(Tracker.ctx, test ? "events_test.db" : "events.db");
		// All event storage and batching run on this single looper; the MHandler constructor
		// immediately queues APP_Start and Send_LogCat.
		HandlerThread thread = new HandlerThread("YBI");
		thread.start();
		Tracker.handler = new MHandler(thread.getLooper());
	}

	/**
	 * <b>[在App收到推送消息时调用此方法]</b><br/>
	 * 记录收到的推送消息
	 * 
	 * @param code
	 *            推送消息的标识
	 */
	public static void onPush(String code) {
		PushEvent pe = new PushEvent();
		pe.setCode(code);
		handler.onEvent(pe);
	}

	/**
	 * <b>[推送注册成功并获取TOKEN后调用此方法]</b><br/>
	 * 记录推送的TOKEN
	 * 
	 * @param token
	 *            推送的TOKEN
	 */
	public static void onToken(String token) {
		TokenEvent te = new TokenEvent();
		te.setToken(token);
		handler.onEvent(te);
	}

	/**
	 * <b>[在Activity的onResume方法中调用此方法]</b><br/>
	 * 此方法会自动判断APP是否从启动或后台切换到前台 此方法必须和 onPause(String pageID)方法对应调用
	 * 
	 * @param pageID
	 *            APP内部页面的标识，强烈建议每种页面使用独立的标识，如登陆以USER_LOGIN命名
	 */
	public static void onResume(String pageID) {
		// The foreground check runs even when pageID is empty, so an empty id still counts as the
		// app resuming.
		handler.checkToForground();

		if (!TextUtils.isEmpty(pageID)) {
			Tracker.PageLife pl = new Tracker.PageLife(PageLife.ENTER_PAGE);
			pl.setPageID(pageID);
			handler.onEvent(pl);
		}
	}

	/**
	 * <b>[在Activity的onResume方法中调用此方法]</b><br/>
	 * 此方法会自动判断APP是否从启动或后台切换到前台 此方法必须和 onPause(Activity activity)方法对应调用
	 * 
	 * @param activity
	 *            当前Activity
	 */
	public static void onResume(Activity activity) {
		if (activity != null) {
			// The page id is the activity class name shortened relative to the app package.
			String shortName = Util.getShortName(activity.getClass().getName(), Tracker.pkg);
			if (!excludeSet.contains(shortName)) {
				onResume(getPageID(shortName));
				return;
			}
		}
		// Null or excluded activities produce no page event but still update the foreground state.
		handler.checkToForground();
	}

	/**
	 * <b>[在Activity的onPause方法中调用此方法]</b><br/>
	 * 此方法必须和 onResume(String pageID)方法对应调用
	 * 
	 * @param pageID
	 *            APP内部页面的标识，强烈建议每种页面使用独立的标识，如登陆以USER_LOGIN命名
	 */
	public static void onPause(String pageID) {
		if (!TextUtils.isEmpty(pageID)) {
			Tracker.PageLife pl = new Tracker.PageLife(PageLife.EXIT_PAGE);
			pl.setPageID(pageID);
			handler.onEvent(pl);
		}
		handler.checkToBackground();
	}

	/**
	 * <b>[在Activity的onPause方法中调用此方法]</b><br/>
	 * 此方法必须和 onResume(Activity activity)方法对应调用
	 * 
	 * @param activity
	 *            当前Activity
	 */
	public static void onPause(Activity activity) {
		if (activity != null) {
			String shortName = Util.getShortName(activity.getClass().getName(), Tracker.pkg);
			if (!excludeSet.contains(shortName)) {
				onPause(getPageID(shortName));
				return;
			}
		}
		handler.checkToBackground();
	}

	/**
	 * <b>[在 Activity.onResume(Activity activity)
	 * 时将一些不需要进统计的Activity排除在外]</b>
	 * 
	 * @param activity
	 *            需要排除的Activity
	 */
	public static void exclude(Activity activity) {
		if (activity != null) {
			String shortName = Util.getShortName(activity.getClass().getName(), Tracker.pkg);
			excludeSet.add(shortName);
		}
	}

	/**
	 * <b>[在App任意地方调用此方法]</b><br/>
	 * 主要用在App内部服务的事件 使用方法[见Event子类注释]
	 * 
	 * @param e
	 *            事件
	 */
	public static void onEvent(Event e) {
		handler.onEvent(e);
	}

	/**
	 * Returns server time in seconds. The first call does a blocking GET and keeps the offset:
	 * server 1000, local 990 gives timeDiff 10, and later calls return local + 10 without network.
	 * Network or parse failures return null and leave timeDiff null, so the next call retries.
	 */
	private static Long getSignTime() {
		if (timeDiff != null) {
			return Util.getSystemMillis() / 1000 + timeDiff;
		}
		try {
			Long t = Long.parseLong(Util.urlGet(Constant.Time_CGI));
			timeDiff = t - Util.getSystemMillis() / 1000;
			return t;
		} catch (IOException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Registers the device once: the parameters are signed with appSecret, and the sign is added
	 * afterwards so it is not part of its own input. The response body becomes userSign and is
	 * persisted with a synchronous commit. On IOException the still-empty userSign is returned,
	 * which sendEvents treats as failure.
	 */
	private static String getUserSign() {
		if (!TextUtils.isEmpty(userSign)) {
			return userSign;
		}
		Long t = getSignTime();
		if (t == null) {
			return null;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("AI", Tracker.appKey);
		params.put("DI", Util.getDeviceId(Tracker.ctx));
		params.put("DM", android.os.Build.MODEL);
		params.put("SI", Tracker.sourceID);
		params.put("SSI", Tracker.sourceSubID);
		params.put("V", Util.getAPPVersion(Tracker.ctx, Tracker.pkg));
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) Tracker.ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Resolution is sent as "width*height", e.g. "1080*1920".
		params.put("R", dm.widthPixels + "*" + dm.heightPixels);
		params.put("t", String.valueOf(t));
		String sign = Util.makeSign(params, Tracker.appSecret);
		params.put("Sign", sign);
		String u;
		try {
			userSign = u = Util.urlPost(Tracker.Reg_CGI, params);
			Tracker.ctx.getSharedPreferences(SHARE_PREF, Context.MODE_PRIVATE).edit()
					.putString(USER_SIGN_PREF, userSign).commit();
		} catch (IOException e) {
			u = userSign;
		}
		return u;
	}

	/**
	 * 发送事件信息到后台服务器
	 * 
	 * @param data
	 *            事件数据
	 * @return 是否发送成功
	 */
	static boolean sendEvents(ByteArrayOutputStream data) {
		// getUserSign runs first, so a first registration also fills timeDiff and the second
		// getSignTime is local arithmetic.
		String usersign = getUserSign();
		Long t = getSignTime();
		if (TextUtils.isEmpty(usersign) || t == null) {
			return false;
		}
		HttpURLConnection httpConn = null;
		OutputStream output = null;
		int responseCode = 0;
		try {
			httpConn = (HttpURLConnection) new URL(Tracker.Log_CGI).openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setConnectTimeout(Constant.API_CONNECT_TIMEOUT);
			httpConn.setDoOutput(true);
			// The sign covers LL (uncompressed body length), US, LT (milliseconds) and t
			// (seconds); each is sent as a header next to Sign.
			Map<String, String> h = new HashMap<String, String>();
			h.put("LL", String.valueOf(data.size()));
			h.put("US", usersign);
			h.put("LT", String.valueOf(Util.getSystemMillis()));
			h.put("t", String.valueOf(t));
			String sign = Util.makeSign(h, Tracker.appSecret);
			httpConn.setRequestProperty("Sign", sign);
			for (Map.Entry<String, String> e : h.entrySet()) {
				httpConn.setRequestProperty(e.getKey(), e.getValue());
			}
			// Bodies over 512 bytes are gzip-compressed; LL still carries the uncompressed size
			// because it is taken from data beforehand.
			boolean gzip = data.size() > 512;
			if (gzip) {
				httpConn.setRequestProperty("Content-Type", "application/gzip");
				output = new GZIPOutputStream(httpConn.getOutputStream());
			} else {
				output = httpConn.getOutputStream();
			}
			data.writeTo(output);
			// finish writes the gzip trailer; flushing alone would leave the compressed body
			// incomplete.
			if (gzip) {
				((GZIPOutputStream) output).finish();
			}
			output.flush();
			responseCode = httpConn.getResponseCode();
		} catch (IOException e) {
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return responseCode == HttpURLConnection.HTTP_OK;
	}

	private static String getPageID(String clName) {
		return clName;
	}

	/**
	 * Message protocol for the background looper. canSend acts as a token so only one batch is in
	 * flight: Send_Event consumes it and Send_NEXT restores it. While in the foreground, each
	 * Send_NEXT schedules the next round after SEND_EVENT_INTERVAL; after going to the background
	 * only one more round is scheduled, via canSendBack.
	 */
	static final class MHandler extends Handler {

		static final int APP_Start = 1;
		static final int Check_BACK = 2;
		static final int Store_Event = 3;
		static final int Send_Event = 4;
		static final int Send_NEXT = 5;
		static final int Send_LogCat = 6;

		/**
		 * True means foreground. It starts true, so the first launch is not reported as a return
		 * to the foreground.
		 */
		private volatile boolean appState = true;
		private volatile boolean canSendBack = true; // 进入后台后只允许再发送一次
		/**
		 * Stays false until the APP_Start runnable has queued the start event, which blocks
		 * batches before then.
		 */
		volatile boolean canSend = false; // 在首次发送事件时，首先必须发送APP_Start_Event
		private String prePageID; // 前一个页面ID
		private PageLife enterPage; // 用于和exitPage对比，如果pageID相同，时间超过一定值，则发送EnterPage

		private ActivityManager am;
		private EventSerializer serial = new EventSerializer();
		/**
		 * Time of the previous event passed to onEvent, used to separate equal timestamps.
		 */
		private long preEventTime = 0;

		public MHandler(Looper looper) {
			super(looper);
			this.am = (ActivityManager) Tracker.ctx.getSystemService(Context.ACTIVITY_SERVICE);
			sendEmptyMessage(APP_Start);
			sendEmptyMessage(Send_LogCat);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The upload runs on its own thread so the looper is not blocked. The log is deleted
			// only after a successful upload over Wi-Fi; otherwise it stays until the next process
			// start queues Send_LogCat again.
			case Send_LogCat: {
				new Thread() {
					public void run() {
						File log = new File(cacheDir, "exception.log");
						try {
							Util.logcat(pkg, log);
							if (log.exists() && log.length() > 0) {
								if (Util.isWifiActive(ctx)) {
									FileInputStream is = new FileInputStream(log);
									if (Util.urlPost(Constant.Exception_CGI, is)) {
										log.delete();
									}
								}
							}
						} catch (Exception e) {
						}
					};
				}.start();
				break;
			}
			case APP_Start:
				// Store_Event for the start event is queued on this handler before Send_Event, so
				// the start event is already in the database when the first batch is read.
				new Handler(Looper.getMainLooper()).post(new Runnable() { // 在UI线程首先运行

							@Override
							public void run() {
								APPStartEvent ae = new APPStartEvent();
								// Launch time is estimated as wall-clock time minus the CPU time
								// already used by the main thread.
								long time = Util.getSystemMillis() - SystemClock.currentThreadTimeMillis();
								ae.setTime(time);
								onEvent(ae);
								canSend = true;
								sendEmptyMessage(Send_Event);
							}

						});
				break;

			case Send_Event:
				// Duplicate pending requests collapse, so one pass serves all of them.
				removeMessages(Send_Event);
				if (canSend) {
					canSend = false;
					final ByteArrayOutputStream data = new ByteArrayOutputStream();
					long lastEventTime = 0;
					SQLiteDatabase db = Tracker.db.getReadableDatabase();
					Cursor c = null;
					try {
						c = db.rawQuery("SELECT eventID,eventTime,eventData FROM events ORDER BY eventTime LIMIT 100",
								null);
						if (c.getCount() > 0) {
							DataOutputStream dout = new DataOutputStream(data);
							try {
								while (c.moveToNext()) {
									short eventID = c.getShort(0);
									lastEventTime = c.getLong(1);
									byte[] byteArray = c.getBlob(2);
									// Each record is framed as a 2-byte length covering id (2) +
									// time (8) + payload, then those fields; a 20-byte payload
									// gives length 30 and a 32-byte record.
									dout.writeShort(10 + byteArray.length);
									dout.writeShort(eventID);
									dout.writeLong(lastEventTime);
									dout.write(byteArray);
								}
							} catch (IOException e) {
							} finally {
								try {
									dout.close();
								} catch (IOException e) {
								}
							}
						}
					} finally {
						if (c != null) {
							c.close();
						}
						db.close();
					}
					// An empty table, or a write error before any bytes, leaves data empty;
					// Send_NEXT without obj then just restores canSend and reschedules.
					if (data.size() == 0) { // 没有需要发送的事件时，直接发送下一个Send_NEXT
						sendEmptyMessage(Send_NEXT);
					} else {
						// Rows are sorted ascending, so the last row read holds the newest time in
						// the batch.
						final long lastTime = lastEventTime;
						Thread sender = new Thread() {
							public void run() {
								if (sendEvents(data)) {
									// Passing lastTime makes Send_NEXT delete every event at or
									// before it; a failed send passes no time, so nothing is
									// deleted.
									sendMessage(obtainMessage(Send_NEXT, lastTime));
								} else {
									sendEmptyMessage(Send_NEXT);
								}
							};
						};
						sender.start();
					}
				}
				break;

			case Send_NEXT:
				Long t = (Long) msg.obj;
				if (t != null) {
					SQLiteDatabase db = Tracker.db.getWritableDatabase();
					db.beginTransaction();
					try {
						// 一次性全部删除
						db.delete("events", "eventTime<=" + t, null);
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
						db.close();
					}
				}
				canSend = true;
				// In the foreground polling continues; in the background exactly one more delayed
				// round is scheduled here, then none until checkToForground.
				if (appState) {
					sendEmptyMessageDelayed(Send_Event, Constant.SEND_EVENT_INTERVAL);
				} else if (canSendBack) {
					canSendBack = false;
					sendEmptyMessageDelayed(Send_Event, Constant.SEND_EVENT_INTERVAL);
				}
				break;

			case Store_Event:
				Event e = (Event) msg.obj;
				try {
					// One serializer is reused for every event, so it must be reset before each
					// store.
					serial.init();
					e.store(serial);
					Tracker.db.saveEvent(e.getID(), e.getTime(), serial.toByteArray());
					// Of the events shown, only a background state change asks for an immediate
					// send.
					if (e.sendImmediately()) {
						sendEmptyMessage(Send_Event);
					}
				} catch (IOException e1) {
					Log.e(TAG, "持久化日志事件到本地文件出错！", e1);
				}
				break;

			case Check_BACK:
				// The app is in the background unless this pid is listed with
				// IMPORTANCE_FOREGROUND; a null list leaves appState unchanged.
				List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
				if (runningApps != null) {
					int pid = android.os.Process.myPid();
					boolean foreground = false;
					for (ActivityManager.RunningAppProcessInfo info : runningApps) {
						if (info.pid == pid && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							foreground = true;
							break;
						}
					}
					this.appState = foreground;
					if (!foreground) { // APP进入后台，记录一条状态切换事件
						APPStateChangeEvent ace = new APPStateChangeEvent();
						ace.setStateChage(0);
						// The event time is the moment of the pause call plus 1 ms, not the time
						// of this delayed check.
						ace.setTime((Long) msg.obj);
						onEvent(ace);
					}
				}
				break;
			default:
			}
		}

		/**
		 * 用户切换APP状态到前台
		 */
		public void checkToForground() {
			// Acts only after a Check_BACK found the app in the background: it reopens sending and
			// records state 1.
			if (!appState) {
				appState = true; // APP从后台返回前台，首先将状态切换到true
				canSendBack = true;
				sendEmptyMessageDelayed(Send_Event, Constant.SEND_EVENT_INTERVAL);
				APPStateChangeEvent ace = new APPStateChangeEvent();
				ace.setStateChage(1);
				onEvent(ace);
			}
		}

		/**
		 * 用户切换APP状态到后台
		 */
		public void checkToBackground() {
			// Successive pauses keep only the latest pending check; the check itself decides, from
			// process importance, whether the app really left.
			removeMessages(Check_BACK);
			sendMessageDelayed(
					obtainMessage(Check_BACK, Util.getSystemMillis() + 1L),
					Constant.CHECK_STATE_DELAY);
		}

		/**
		 * Synchronized because it is called both from the main thread (public methods, APP_Start)
		 * and from the looper (Check_BACK).
		 */
		public synchronized void onEvent(Event e) {
			// Only consecutive equal times are separated: two events at 5000 become 5000 and 5001.
			if (preEventTime == e.getTime()) {
				e.setTime(e.getTime() + 1); // 避免与上一事件时间相同
			}
			preEventTime = e.getTime();
			if (e != null) {
				// The sign is computed before storage from the id, time and the event's own
				// fields.
				if (e instanceof SignEvent) {
					SignEvent se = (SignEvent) e;
					EventSignMaker signMaker = new EventSignMaker(e);
					try {
						se.makeSign(signMaker);
					} catch (IOException err) {
						Log.e(TAG, "搜集事件签名数据异常", err);
					}
				}

				// 处理进入和退出页面消息
				if (e.getID() == PageLife.ENTER_PAGE) { // 如果是进入页面日志事件
					Tracker.PageLife pl = (Tracker.PageLife) e;
					// An enter for the page that was last exited is held back; if its exit arrives
					// within IGNOE_PAGE_TIME ms both are dropped, otherwise the held enter is
					// stored ahead of the next event.
					if (pl.getPageID().equals(prePageID)) {
						// 进入页面ID和前一个页面一样，就保存起来，等待和exitPage进行比较
						this.enterPage = pl;
						return;
					}
				} else if (e.getID() == PageLife.EXIT_PAGE) {
					Tracker.PageLife pl = (Tracker.PageLife) e;
					prePageID = pl.getPageID();
					if (this.enterPage != null) { // 两次事件时间相差30毫秒以内，就认为是无效的页面
						long dim = pl.getTime() - this.enterPage.getTime();
						if (dim < Constant.IGNOE_PAGE_TIME) {
							this.enterPage = null; // 将enterPage置空
							return;
						}
					}
				}
				// Any other event first flushes the held enter, keeping the stored order.
				if (this.enterPage != null) {
					this.sendMessage(this.obtainMessage(Store_Event, this.enterPage));
					this.enterPage = null; // 将enterPage置空
				}
				this.sendMessage(this.obtainMessage(Store_Event, e));
			}
		}
	}

	private static class PageLife extends Event {
		/**
		 * Ids 4 and 5 are distinct from the other built-in events (1, 2, 3, 6).
		 */
		public static int ENTER_PAGE = 4;
		public static int EXIT_PAGE = 5;

		private int eventID; // 创建对象时区分进入和退出页面
		private String pageID;

		public PageLife(int eventID) {
			super();
			this.eventID = eventID;
		}

		@Override
		public int getID() {
			return this.eventID;
		}

		public void setPageID(String pageID) {
			this.pageID = pageID;
		}

		public String getPageID() {
			return pageID;
		}

		@Override
		protected void store(EventDataOutput output) throws IOException {
			output.writeString(this.pageID);
		}
	}

	/**
	 * Serializes event fields but trims trailing zero values and empty strings: byteLen only
	 * advances on a nonzero write. writeString("a") then writeByte(0) gives 4 bytes, but only the
	 * first 3 are kept.
	 */
	private final static class EventSerializer extends ByteArrayOutputStream implements EventDataOutput {

		private DataOutputStream out = new DataOutputStream(this);

		private int byteLen = 0;

		public void init() throws IOException {
			byteLen = 0;
			this.reset();
		}

		@Override
		public synchronized byte[] toByteArray() {
			// Copies only up to byteLen, ignoring the stream's own count, which drops the trailing
			// zero bytes.
			byte[] b = new byte[byteLen];
			System.arraycopy(buf, 0, b, 0, byteLen);
			return b;
		}

		@Override
		public void writeByte(int v) throws IOException {
			out.writeByte(v);
			if (v != 0) {
				byteLen = size();
			}
		}

		@Override
		public void writeShort(int v) throws IOException {
			out.writeShort(v);
			if (v != 0) {
				byteLen = size();
			}
		}

		@Override
		public void writeInt(int v) throws IOException {
			out.writeInt(v);
			if (v != 0) {
				byteLen = size();
			}
		}

		@Override
		public void writeLong(long v) throws IOException {
			out.writeLong(v);
			if (v != 0) {
				byteLen = size();
			}
		}

		@Override
		public void writeString(String val) throws IOException {
			if (TextUtils.isEmpty(val)) {
				out.writeUTF("");
			} else {
				out.writeUTF(val);
				byteLen = size();
			}
		}

	}

	/**
	 * Builds the sign text by appending each field as decimal text or string, with the same
	 * trailing-zero trimming. For id 2, time 1000 and state 0 the text is "21000", which is hashed
	 * with appSecret appended.
	 */
	private final static class EventSignMaker implements SignMaker {

		private StringBuilder signBase = new StringBuilder();
		private int signBaseLen = 0;

		public EventSignMaker(Event e) {
			this.writeShort(e.getID());
			this.writeLong(e.getTime());
		}

		@Override
		public void writeByte(int v) {
			writeLong(v);
		}

		@Override
		public void writeShort(int v) {
			writeLong(v);
		}

		@Override
		public void writeInt(int v) {
			writeLong(v);
		}

		@Override
		public void writeLong(long v) {
			signBase.append(v);
			if (v != 0) {
				signBaseLen = signBase.length();
			}
		}

		@Override
		public void writeString(String val) {
			if (!TextUtils.isEmpty(val)) {
				signBase.append(val);
				signBaseLen = signBase.length();
			}
		}

		@Override
		public String getSign() {
			return Util.md5(signBase.substring(0, signBaseLen) + Tracker.appSecret);
		}

	}

	/**
	 * The start payload is app version, OS release, network type, SIM operator, sourceID and
	 * sourceSubID, in that order; unavailable values are written as empty strings.
	 */
	final static class APPStartEvent extends Event {

		@Override
		public final int getID() {
			return 1;
		}

		@Override
		protected void store(EventDataOutput output) throws IOException {
			output.writeString(Util.getAPPVersion(Tracker.ctx, Tracker.pkg));
			output.writeString(android.os.Build.VERSION.RELEASE);
			String net = null;
			try {
				ConnectivityManager cm = (ConnectivityManager) Tracker.ctx
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm != null && Util.checkPermission(Tracker.ctx, Manifest.permission.ACCESS_NETWORK_STATE)) {
					NetworkInfo net0 = cm.getActiveNetworkInfo();
					if (net0 != null) {
						// The subtype name is preferred, falling back to the type name when it is
						// empty.
						net = net0.getSubtypeName();
						if (TextUtils.isEmpty(net)) {
							net = net0.getTypeName();
						}
					}
				}
			} catch (Exception e1) {
			}
			output.writeString(net);
			String operator = null;
			try {
				TelephonyManager tm = (TelephonyManager) Tracker.ctx.getSystemService(Context.TELEPHONY_SERVICE);
				operator = tm.getSimOperator();
			} catch (Exception e2) {
			}
			output.writeString(operator);
			output.writeString(sourceID);
			output.writeString(sourceSubID);
		}
	}

	private final static class APPStateChangeEvent extends Event {
		private int stateChange;

		@Override
		public int getID() {
			return 2;
		}

		public void setStateChage(int stateChange) {
			this.stateChange = stateChange;
		}

		@Override
		protected void store(EventDataOutput output) throws IOException {
			output.writeByte(stateChange);
		}

		@Override
		protected boolean sendImmediately() {
			// State 0 means the app went to the background.
			return stateChange == 0 ? true : false;
		}

	}

	private final static class PushEvent extends Event {

		private String code;

		@Override
		public int getID() {
			return 3;
		}

		public void setCode(String code) {
			this.code = code;
		}

		@Override
		protected void store(EventDataOutput output) throws IOException {
			output.writeString(code);
		}

	}

	private final static class TokenEvent extends Event {

		private String token;

		@Override
		public int getID() {
			return 6;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@Override
		protected void store(EventDataOutput output) throws IOException {
			output.writeString(token);
		}

	}

}
