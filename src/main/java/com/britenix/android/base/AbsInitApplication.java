package com.britenix.android.base;

import android.app.Application;
import android.os.Environment;

/**
 * 引擎的全局设置，应用的Application继承此类并在启动时按需修改这些值
 */
public abstract class AbsInitApplication extends Application {

	/** 是否为调试模式，调试模式下输出日志且不拦截未捕获的异常 */
	public static boolean isDebug = false;

	/** 是否使用模拟数据，为true时从assets中读取ConnectNetHelper.simulationData()指定的文件 */
	public static boolean SAMULATION = false;

	/** 返回键按下次数，首页连按两次退出程序 */
	public static int BackKeyCount = 0;

	/** 内存中缓存图片的最大数量 */
	public static int taskCount = 30;

	/** 请求数据的缓存目录 */
	public static String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/britenix/";
}
