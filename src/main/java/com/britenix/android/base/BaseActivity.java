/*
 * Abstract base for the app's screens. onCreate sets up the window, builds an image cache and a
 * background image-task runner, then calls the subclass hooks in a fixed order and registers the
 * activity with a shared activity manager. The inflateImage overloads look in the memory cache,
 * sometimes a local file, and otherwise queue an ImageTask whose Handler applies the bitmap only
 * if the view's tag still equals the URL. Dialog helpers keep the current loading and alert
 * dialogs in fields, so onStop can dismiss them before stopping the task thread. The tab bar, cart
 * badge, options menu and network requests go through optional helper objects that subclasses set.
 */
package com.britenix.android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britenix.android.imagecache.CacheManager;
import com.britenix.android.imagecache.ImageFactory;
import com.britenix.android.imagecache.ImageTask;
import com.britenix.android.imagecache.ImageTaskExecutor;
import com.britenix.android.menu.IMenuHepler;
import com.britenix.android.net.ConnectNetHelper;
import com.britenix.android.net.DataRequestTask;
import com.britenix.android.net.NetworkWrapperFactory;
import com.britenix.android.tabbar.AbsTabBarHelper;
import com.britenix.android.tabbar.ITabBar;
import com.britenix.android.tabbar.ITabBarHelper;
import com.britenix.android.tabbar.TabBar;
import com.britenix.android.tools.ActivityManagerTool;
import com.britenix.android.tools.LogPrinter;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity
{
	//判断Activity是否是当前显示页面
	public boolean mIsTop = false;

	//判断当前Activity是否处于创建状态
	public boolean mIsActive = false;

	/**
	 * Filled from the default display in onCreate before setContentView, so subclass hooks such as
	 * initPageView can already read the screen size.
	 */
	public DisplayMetrics mDisplayMetrics = null;

	/**
	 * Created in onCreate and set to null in onDestroy after its bitmaps are recycled. An
	 * inflateImage call after onDestroy throws inside its try block and is only logged.
	 */
	protected ImageFactory mImageFactory = null;

	//附带异步下载任务管理器
	protected ImageTaskExecutor mTaskExecutor = null;
	
	//加载对话框
	protected ProgressDialog mLoadingDialog = null;
	
	//简易Alert对话框
	protected AlertDialog mSimpleAlertDialog = null;
	
	//自定义Alert对话框
	protected AlertDialog mCustomAlertDialog = null;
	
    /**
     * Each requestNetData call replaces this with a new task.
     */
    protected DataRequestTask mRequestTask = null;
	
	/**
	 * Holds the last helper passed to requestNetData, returned by getConnectNetHelper.
	 */
	protected ConnectNetHelper connectNetHelper = null;
	/**
	 * Null by default, which means no tab bar and no cart badge. It must be set through
	 * setTabBarHelper before onCreate reaches initTableBar, for example inside initPageView or
	 * initPageViewListener, or no TabBar is built.
	 */
	protected ITabBarHelper barHelper;
	
	/**
	 * Non-null only when initTableBar found tab views; onResume and drawShopCarNum check it before
	 * use.
	 */
	protected ITabBar iTabBar;
	
	/**
	 * When non-null, options-menu preparation and item clicks are forwarded to it.
	 */
	protected IMenuHepler menuHelper;
	
	/**
	 * Builder shared by the radio dialogs; every call overwrites it with a fresh builder.
	 */
	AlertDialog.Builder adb;
	
	public boolean getmIsTop() 
	{
		return mIsTop;
	}

	
	/***************************************************************************
	 * Activity基础方法
	 **************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set before the subclass hooks run, so loading and alert dialogs requested from process()
		// are not skipped by the mIsActive checks.
		mIsActive = true;
		
		// Outside debug builds, an uncaught exception on this thread (the main thread during
		// onCreate) ends the whole app through exitApp.
		if (!AbsInitApplication.isDebug) 
		{
			errorProcess();
		}
		
		// requestWindowFeature only works before content is set, which is why both window options
		// are applied ahead of setContentView.
		if (IsNoActivityTitle()) 
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	        
		if (setIsFullScreen()) 
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

		// 初始化图片缓存
		mImageFactory = new ImageFactory();
		
		//初始化异步任务线程
		mTaskExecutor = new ImageTaskExecutor();
		
		// The order matters: the layout is inflated before initPageView looks up views, listeners
		// come after the views, and the tab bar comes after both hooks so that a barHelper set
		// there is seen. process runs last with the saved state.
		setContentView(initPageLayoutID());
		initPageView();
		initPageViewListener();
		initTableBar();
		
		process(savedInstanceState);
		
		// onDestroy removes this entry, and onKeyDown asks the manager whether this activity is
		// the bottom one.
		ActivityManagerTool.getActivityManager().add(this);
		
		// The class is recorded as the index screen only if mIsTop is already true at this point;
		// onKeyDown compares getClass() against it to choose between going back and double-press
		// exit.
		if(mIsTop)
		{
			ActivityManagerTool.indexActivity = getClass();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	 	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Set again because onStop clears it.
		mIsActive = true;

		
		// Redraws the highlighted tab and the cart badge on every return to the foreground, so a
		// count changed on another screen through setShopCarNum appears here.
		if(iTabBar != null)
		{
			iTabBar.onDrawBottomLightImage();
		}
		drawShopCarNum();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	
		
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		
		// Cleared first, so dialog helpers called after the stop return without showing anything.
		mIsActive = false;
		
		//隐藏加载弹出框
		dismissLoadingDialog();
		
		//隐藏简单提示框
		dismissSimpleAlertDialog();
		// All three tracked dialogs are closed before the image task thread is terminated.
		dismissCustomAlertDialog();
		
		//关闭任务线程
		mTaskExecutor.terminateTaskThread();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		//释放缓存图片
		mImageFactory.recycleBitmaps();
		mImageFactory = null;
		
		// Unregistered after the cache is released, so the manager no longer counts this activity.
		ActivityManagerTool.getActivityManager().removeActivity(this);
	}
	
	/**********************************************************************************
	 *
	 * 异常处理
	 * 
	 *********************************************************************************/
	private final void errorProcess()
	{
		// The handler is installed only on the calling thread; exceptions on other threads are not
		// routed here.
		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
			@Override
			public void uncaughtException(Thread thread, Throwable throwable)
			{
				exitApp();
			}
		});
	}
	
	
	/**********************************************************************************
	 *
	 * 购物车数量显示
	 * 
	 *********************************************************************************/
	public void drawShopCarNum()
	{
		// Does nothing without a helper. Otherwise it reads the stored count and draws it only
		// when the tab bar and both badge resources exist, and logs a setup hint if not.
		if(barHelper != null)
		{
				int num = getShopCarNum();
				// The helper's init methods are called twice, once for the null check and once for
				// the arguments.
				if(iTabBar != null && barHelper.initShopCarNumView() != null && 
						barHelper.initShopCarNumBgs() != null)
				{
					iTabBar.drawShopCarNum(barHelper.initShopCarNumBgs(), barHelper.initShopCarNumView(), num);
				}
				else
				{
					LogPrinter.debugError("请初始化购物车数量背景图片以及显示购物车数量控件");	
				}  
			
		}
	}
	
	public int getShopCarNum()
	{
		 // The count lives in the private preferences file "shopcarNumTable" under
		 // AbsTabBarHelper.SHOPCARTNUM, and reads as 0 when it was never stored.
		 SharedPreferences mPreferencesTable = getSharedPreferences("shopcarNumTable", Context.MODE_PRIVATE);
	     return mPreferencesTable.getInt(AbsTabBarHelper.SHOPCARTNUM, 0);
	     
	}
	
	public void setShopCarNum(int number)
	{
		SharedPreferences mPreferencesTable = getSharedPreferences("shopcarNumTable", Context.MODE_PRIVATE);
	    // commit writes synchronously. The new number appears the next time drawShopCarNum runs,
	    // for example in onResume.
	    mPreferencesTable.edit().putInt(AbsTabBarHelper.SHOPCARTNUM, number).commit();
	}
	
	/**********************************************************************************
	 *
	 * 底部tabbar导航栏
	 * 
	 *********************************************************************************/
	public void initTableBar()
	{
		if(barHelper != null)
		{		
			
			// A helper that returns no tab views only produces a log message, and iTabBar stays
			// null.
			if(barHelper.getTabViews() == null)
			{
				LogPrinter.debugError("如果没底部导航tabbar栏请先配置hastTabBar变量为false，" +
					"如果有底部导航栏请先设置底部导航view，调用方法getTabBarViews()");
			}
			else
			{
				// Builds the bar over the helper's views, wires its click handling, and draws the
				// highlighted tab at once.
				iTabBar = new TabBar(this, barHelper.getTabViews());
				iTabBar.OnClickListener();
				iTabBar.onDrawBottomLightImage();
			}
		}
	}
	
	/************************************************************************************************************************
	 *
	 * 按键处理方法
	 * 
	 ***********************************************************************************************************************/
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		ActivityManagerTool.getActivityManager();
		// Only the first back event is handled; repeats from a held key fall through to return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{ 					
			// When a loading dialog is showing, the press only closes it and goes no further.
			if (mLoadingDialog != null && mLoadingDialog.isShowing())
			{
				//如果正在加载，则关闭对话框并取消该操作
				dismissLoadingDialog();
			}
			else
			{
				// On a screen that is not the index one, the bottom activity of the stack goes to
				// the index through the manager; any other screen uses the default back handling,
				// which finishes it.
				if (getClass() != ActivityManagerTool.indexActivity)
				{					
					if (ActivityManagerTool.getActivityManager().isBottomActivity(this))
					{
						ActivityManagerTool.getActivityManager().backIndex(this);
					}
					else
					{							
						return super.onKeyDown(keyCode, event);
					}
				}
				else
				{
					// BackKeyCount is shared static state. The first press raises it to 1 and
					// shows the toast. A second press before the reset raises it to 2, which exits
					// through the manager and finishes this activity.
					AbsInitApplication.BackKeyCount++;
					if (AbsInitApplication.BackKeyCount >= 2)
					{
						ActivityManagerTool.getActivityManager().exit();
						finish();
					}
					else
					{
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						// The Timer runs MyTask on its own thread after 10000 ms, which clears the
						// press count.
						new Thread(new Runnable()
						{
							public void run()
							{
								Timer timer = new Timer();
								timer.schedule(new MyTask(), 10000);
							}
						}).start();
					}
				}
			}
		}
		// Every path except the super call returns false, and that includes keys other than back.
		return false;
	}

	/**
	 * Resets the shared counter, so a press that comes more than 10 seconds after the first one
	 * counts as a first press again.
	 */
	class MyTask extends TimerTask
	{
		public void run()
		{
			AbsInitApplication.BackKeyCount = 0;
		}
	}
	
	/***************************************************************************
	 * 绘制图片方法繁多,可以自编写参数.
	 **************************************************************************/
	
	/**
	 * 
	 * @param imgUrl		加载图片路径
	 * @param imageView		显示在哪个view上
	 * @param resId			默认图片
	 * @param custom		处理回调,用于返回bitmap,编写自定义处理.在进行控件赋值
	 *            
	 */
	@Deprecated
	public void inflateImage(String imgUrl, final View imageView, final int resId, final Custom custom) {
		// The older form keeps the bitmap as a background by passing asBackground true.
		inflateImage(imgUrl, imageView, resId, custom, true);
	}

	/**
	 * A cache hit is transformed by custom and applied at once. A miss queues a download whose
	 * result is transformed on the worker thread and applied back through the Handler.
	 */
	public void inflateImage(String imgUrl, final View imageView, final int resId, final Custom custom, final boolean asBackground) {

		if(imgUrl == null)
			return;

		try
		{
			// The tag is set to the URL first. A later call for the same view with another URL
			// changes the tag, so a stale download's handler sees the mismatch and leaves the view
			// alone, as in a reused list row.
			imageView.setTag(imgUrl);

			Bitmap bitmap = mImageFactory.getCachedImage(imgUrl);
			if(bitmap != null)
			{
				// The cached bitmap also goes through custom, so what is shown is its result, not
				// the raw cache entry.
				bitmap = custom.perform(bitmap);

				// true wraps the bitmap as a background drawable; false clears the background and
				// sets the image content. A view that is not an ImageView throws at the cast, and
				// the catch below only logs it.
				if(asBackground) {
					((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					((ImageView)imageView).setBackgroundDrawable(null);
					((ImageView)imageView).setImageBitmap(bitmap);
				}
			}
			else
			{
				mTaskExecutor.addNewTask(new ImageTask(imgUrl)
				{
					// Written by execute on the worker thread and read by handleMessage after the
					// message arrives.
					Bitmap bmp = null;

					// A Handler created with no Looper binds to the thread that builds the task,
					// so when inflateImage is called from the UI thread, handleMessage runs there.
					Handler inflateHandler = new Handler()
					{
						@Override
						public void handleMessage(Message msg)
						{
							// The result is applied only while the view's tag still equals this
							// URL.
							if(imageView != null && imageView instanceof ImageView && imgUrl.equals(imageView.getTag()))
							{
								// When nothing came back, the resId drawable is decoded and shown
								// instead.
								if(bmp == null) {
									bmp = BitmapFactory.decodeResource(getResources(), resId);
								}

								if(asBackground) {
									((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bmp));
								} else {
									((ImageView)imageView).setBackgroundDrawable(null);
									((ImageView)imageView).setImageBitmap(bmp);
								}
							}
						}
					};

					@Override
					public void execute()
					{
						// Downloads without saving, passing false and an empty path, then lets
						// custom transform the result before posting.
						bmp = mImageFactory.getAsynchronousImage(imgUrl, false, "");
						bmp = custom.perform(bmp);

						// The message carries no data; it only signals the handler to read bmp.
						inflateHandler.sendMessage(new Message());
					}
				});
			}
		}
		catch(Exception e)
		{
			LogPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}

	/**
	 * 
	 * @param imgUrl		加载图片路径
	 * @param imageView		显示在哪个view上
	 * @param resId			默认图片
	 * @param isSaveImage	是否保存到sdcard中
	 * @param savePath		保存到sdcard中的路径
	 * @param custom		处理回调,用于返回bitmap,编写自定义处理.在进行控件赋值
	 *            
	 */
	@Deprecated
	public void inflateImage(String imgUrl, final View imageView,  final int resId, final boolean isSaveImage, final String savePath, final Custom custom) {
		// The older form keeps the bitmap as a background by passing asBackground true.
		inflateImage(imgUrl, imageView, resId, isSaveImage, savePath, custom, true);
	}

	/**
	 * Uses three tiers: the memory cache, then a file under savePath through CacheManager, then a
	 * network download that may save to savePath.
	 */
	public void inflateImage(String imgUrl, final View imageView, final int resId, final boolean isSaveImage, final String savePath, final Custom custom, final boolean asBackground) {

		if(imgUrl == null)
			return;

		try
		{
			imageView.setTag(imgUrl);

			Bitmap bitmap = mImageFactory.getCachedImage(imgUrl);
			if(bitmap != null)
			{
				bitmap = custom.perform(bitmap);

				if(asBackground) {
					((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					((ImageView)imageView).setBackgroundDrawable(null);
					((ImageView)imageView).setImageBitmap(bitmap);
				}
			}
			else 
			{
				// A new CacheManager is built on every miss, sized by
				// AbsInitApplication.taskCount.
				bitmap = new CacheManager(AbsInitApplication.taskCount).loadLocalImage(imgUrl, savePath);
				if(bitmap == null)
				{
					mTaskExecutor.addNewTask(new ImageTask(imgUrl)
					{
						Bitmap bmp = null;

						Handler inflateHandler = new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{
								if(imageView != null && imageView instanceof ImageView && imgUrl.equals(imageView.getTag()))
								{
									if(bmp == null) {
										bmp = BitmapFactory.decodeResource(getResources(), resId);
									}

									if(asBackground) {
										((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bmp));
									} else {
										((ImageView)imageView).setBackgroundDrawable(null);
										((ImageView)imageView).setImageBitmap(bmp);
									}
								}
							}
						};

						@Override
						public  void execute()
						{
							// Passing isSaveImage and savePath lets a stored download be found by
							// loadLocalImage on a later call.
							bmp = mImageFactory.getAsynchronousImage(imgUrl, isSaveImage, savePath);
							bmp = custom.perform(bmp);

							inflateHandler.sendMessage(new Message());
						}
					});
				}
				else
				{
					// A local file hit is transformed and applied synchronously, just like a
					// memory hit.
					bitmap = custom.perform(bitmap);

					if(asBackground) {
						((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
					} else {
						((ImageView)imageView).setBackgroundDrawable(null);
						((ImageView)imageView).setImageBitmap(bitmap);
					}
				}
			}
		}
		catch(Exception e)
		{
			LogPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}

	/**
	 * 
	 * @param imgUrl		加载图片路径
	 * @param imageView		显示在哪个view上
	 * 
	 * imgUrl和imageView不能为空，这里注意的是，传入的imageView必须是ImageView的实例
	 *            
	 */
	@Deprecated
	public void inflateImage(String imgUrl, final View imageView)
	{
		// The simplest form has no placeholder and no transform, and it always sets the image
		// content, never the background.
		if(imgUrl == null)
			return;

		try
		{
			imageView.setTag(imgUrl);

			Bitmap bitmap = mImageFactory.getCachedImage(imgUrl);
			if(bitmap != null)
			{
				((ImageView)imageView).setImageBitmap(bitmap);
			}
			else
			{
				mTaskExecutor.addNewTask(new ImageTask(imgUrl)
				{
					Bitmap bmp = null;

					Handler inflateHandler = new Handler()
					{
						@Override
						public void handleMessage(Message msg)
						{
							if(imageView != null && imageView instanceof ImageView && imgUrl.equals(imageView.getTag()))
							{
								((ImageView)imageView).setImageBitmap(bmp);
							}
						}
					};

					@Override
					public  void execute()
					{
						bmp = mImageFactory.getAsynchronousImage(imgUrl, false, "");

						inflateHandler.sendMessage(new Message());
					}
				});
			}
		}
		catch(Exception e)
		{
			LogPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}

	@Deprecated
	public void inflateImage(String imgUrl, final View imageView, final int resId) {
		// The older form keeps the bitmap as a background by passing asBackground true.
		inflateImage(imgUrl, imageView, resId, true);
	}

	/**
	 * Same path as the custom overload, but bitmaps are shown untransformed.
	 */
	public void inflateImage(String imgUrl, final View imageView, final int resId, final boolean asBackground) {

		if(imgUrl == null)
			return;

		try
		{
			imageView.setTag(imgUrl);
			Bitmap bitmap = mImageFactory.getCachedImage(imgUrl);
			if(bitmap != null)
			{
				if(asBackground) {
					((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					((ImageView)imageView).setBackgroundDrawable(null);
					((ImageView)imageView).setImageBitmap(bitmap);
				}
			}
			else
			{
				mTaskExecutor.addNewTask(new ImageTask(imgUrl)
				{
					Bitmap bmp = null;

					Handler inflateHandler = new Handler()
					{
						@Override
						public void handleMessage(Message msg)
						{
							if(imageView != null && imageView instanceof ImageView && imgUrl.equals(imageView.getTag()))
							{
								// Only in this overload does a resId of 0 mean no placeholder:
								// decoding is skipped, and the null result is applied as it is.
								if(bmp == null && resId != 0) {
									bmp = BitmapFactory.decodeResource(getResources(), resId);
								}

								if(asBackground) {
									((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bmp));
								} else {
									((ImageView)imageView).setBackgroundDrawable(null);
									((ImageView)imageView).setImageBitmap(bmp);
								}
							}
						}
					};

					@Override
					public void execute()
					{
						bmp = mImageFactory.getAsynchronousImage(imgUrl, false, "");

						inflateHandler.sendMessage(new Message());
					}
				});
			}
		}
		catch(Exception e)
		{
			LogPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}

	@Deprecated
	public void inflateImage(String imgUrl, final View imageView, final int resId, final boolean isSaveImage, final String savePath) {
		inflateImage(imgUrl, imageView, resId, isSaveImage, savePath, true);
	}

	/**
	 * Same three tiers as the custom overload above, without a transform step.
	 */
	public void inflateImage(String imgUrl, final View imageView, final int resId, final boolean isSaveImage, final String savePath, final boolean asBackground) {

		if(imgUrl == null)
			return;

		try
		{
			imageView.setTag(imgUrl);
			Bitmap bitmap = mImageFactory.getCachedImage(imgUrl);
			if(bitmap != null)
			{
				if(asBackground) {
					((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
				} else {
					((ImageView)imageView).setBackgroundDrawable(null);
					((ImageView)imageView).setImageBitmap(bitmap);
				}
			}
			else
			{
				// A local file found under savePath is shown at once, with no download.
				bitmap = new CacheManager(AbsInitApplication.taskCount).loadLocalImage(imgUrl, savePath);
				if(bitmap == null)
				{
					mTaskExecutor.addNewTask(new ImageTask(imgUrl)
					{
						Bitmap bmp = null;

						Handler inflateHandler = new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{
								if(imageView != null && imageView instanceof ImageView && imgUrl.equals(imageView.getTag()))
								{
									if(bmp == null) {
										bmp = BitmapFactory.decodeResource(getResources(), resId);
									}

									if(asBackground) {
										((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bmp));
									} else {
										((ImageView)imageView).setBackgroundDrawable(null);
										((ImageView)imageView).setImageBitmap(bmp);
									}
								}
							}
						};

						@Override
						public  void execute()
						{
							// May save the download under savePath for later loadLocalImage hits.
							bmp = mImageFactory.getAsynchronousImage(imgUrl, isSaveImage, savePath);

							inflateHandler.sendMessage(new Message());
						}
					});
				}
				else
				{
					if(asBackground) {
						((ImageView)imageView).setBackgroundDrawable(new BitmapDrawable(bitmap));
					} else {
						((ImageView)imageView).setBackgroundDrawable(null);
						((ImageView)imageView).setImageBitmap(bitmap);
					}
				}
			}
		}
		catch(Exception e)
		{
			LogPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
		}
	}
	
	
	
	/*************************************************************************
	 *
	 * 加载对话框
	 * 
	 *************************************************************************/
	public void showLoadingDialog(String message)
	{
		LogPrinter.debugError("showLoadingDialog  mIsActive = " + mIsActive);
		// Skipped while the activity is inactive, that is before onCreate or after onStop.
		if(!mIsActive)
			return;
		
		// Only one loading dialog at a time: while one is showing, later calls return and the
		// first message stays.
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			return;
		}
		
		// The new dialog is stored in the field so that dismissLoadingDialog, onStop and the back
		// key can close it.
		mLoadingDialog = new ProgressDialog(this);
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}
	
	/**
	 * Same rules as the one-argument form, with a title added.
	 */
	public void showLoadingDialog(String title,String message)
	{
		LogPrinter.debugError("showLoadingDialog  mIsActive = " + mIsActive);
		if(!mIsActive)
			return;
		
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			return;
		}
		
		mLoadingDialog = new ProgressDialog(this);
		mLoadingDialog.setTitle(title);
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}
	
	/*************************************************************************
	 *
	 * 单选对话框
	 * 
	 *************************************************************************/
	
	// 默认选项
	public void radioDialog(final TextView txt, String title, final String[] list, final OnItemSelected selected) {
		// The chosen index is kept in the TextView's tag as an Integer. The first open preselects
		// 0; picking index 2 sets the text to list[2] and the tag to 2, so the next open checks
		// item 2.
		adb = new AlertDialog.Builder(this);
		adb.setTitle(title);
		
		// The tag must be null or an Integer; any other type throws at the cast, outside any
		// catch.
		adb.setSingleChoiceItems(list, txt.getTag() == null ? 0 : (Integer)txt.getTag(), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {// 被选中时候
				// The dialog closes first, then the callback runs, then the text and tag are
				// updated.
				dialog.cancel();
				selected.itemSelected(which);
				txt.setText(list[which]);
				txt.setTag(which);
				
			}
		}); 
		
		// The "取消" button and the cancel listener do nothing beyond closing; the previous
		// selection and tag are kept.
		adb.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialoginterface, int i) {
			}
		});
		adb.setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        });
		adb.show();
	}
	
	/*************************************************************************
	 *
	 * 默认选中条目的单选对话框
	 * 
	 *************************************************************************/
	public void radioDialog(final TextView txt, String title, final String[] list, int checked,final OnItemSelected selected) {
		// checked applies only until a choice has been stored in the tag; after that the stored
		// index wins.
		adb = new AlertDialog.Builder(this);
		adb.setTitle(title);
		
		adb.setSingleChoiceItems(list, txt.getTag() != null ? (Integer)txt.getTag() : checked, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {// 被选中时候
				dialog.cancel();
				selected.itemSelected(which);
				txt.setText(list[which]);
				txt.setTag(which);
			}
		});
		adb.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialoginterface, int i) {
			}
		});
		adb.setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        });
		adb.show();
	}
	
	/*************************************************************************
	 *
	 * 图片单选对话框
	 * 
	 *************************************************************************/
	public void imageRadioDialog(Context context, BaseAdapter adapter, String title, int checkedItem, final OnItemSelected selected){
		
		// Builds on the given context and does nothing for a null context or a null or empty
		// adapter. Unlike radioDialog, it updates no view; the caller acts on the index through
		// the callback.
		if(context == null)
			return;
		
		if(adapter != null && adapter.getCount() > 0){
			adb = new AlertDialog.Builder(context);
			adb.setTitle(title);
			adb.setPositiveButton("取消",null);
			
			adb.setSingleChoiceItems(adapter, checkedItem,new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {// 被选中时候
					dialog.cancel();
					selected.itemSelected(which);
				}
			});
			adb.show();
		}
	}
	
	
	/**
	 * Receives the zero-based index of the chosen row.
	 */
	public interface  OnItemSelected
	{
		public void itemSelected(int i);
	}
	
	
	/*************************************************************************
	 *
	 * 关闭加载对话框
	 * 
	 *************************************************************************/
	public void dismissLoadingDialog()
	{
		// Dismisses without clearing the field, so the isShowing checks elsewhere decide whether a
		// dialog is still up.
		if (mLoadingDialog != null)
		{
			mLoadingDialog.dismiss();
		}
	}
	
	/*************************************************************************
	 *
	 * 显示简易AlertDialog
	 * 
	 *************************************************************************/
	public void showSimpleAlertDialog(String message)
	{
		// Each call replaces the field, so dismissSimpleAlertDialog closes only the most recent
		// alert.
		if(!mIsActive)
			return;
		
		mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(message)
			.setPositiveButton("确定", null).create();
		mSimpleAlertDialog.show();
	}

	/*************************************************************************
	 *
	 * 显示简易AlertDialog
	 * 
	 *************************************************************************/
	public void showSimpleAlertDialog(String title, String message)
	{
		// Same as the one-argument form, with a caller-given title.
		if(!mIsActive)
			return;

		mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
			.setPositiveButton("确定", null).create();
		mSimpleAlertDialog.show();
	}

	
	/*************************************************************************
	 *
	 * 显示简易AlertDialog
	 * 
	 *************************************************************************/
	public void showSimpleAlertDialog(String title, String message, String positive)
	{
		// Same as above, with a caller-given button label.
		if(!mIsActive)
			return;

		mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
			.setPositiveButton(positive, null).create();
		mSimpleAlertDialog.show();
	}
	
	
	/*************************************************************************
	 *
	 * 关闭简易AlertDialog
	 * 
	 *************************************************************************/
	public void dismissSimpleAlertDialog()
	{
		if (mSimpleAlertDialog != null)
		{
			mSimpleAlertDialog.dismiss();
		}
	}
	
	/*************************************************************************
	 *
	 * 关闭自定义AlertDialog
	 * 
	 *************************************************************************/
	public void dismissCustomAlertDialog()
	{
		// The field is never assigned in this class, so it stays null unless a subclass sets it.
		if (mCustomAlertDialog != null)
		{
			mCustomAlertDialog.dismiss();
		}
	}
	
	
	/**
	 * Transforms a bitmap before display. It may receive null from the download path, because
	 * execute passes the result on unchecked.
	 */
	public interface Custom
	{
		public Bitmap perform(Bitmap bitmap);
	}
	
	
	/*************************************************************************
	 *
	 * 显示退出对话框
	 * 
	 *************************************************************************/
	private void showExitDialog()
	{
		// The exit button calls exitApp; "取消" just closes the dialog.
		new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("是否退出应用？")
		.setPositiveButton("退出", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				BaseActivity.this.exitApp();
			}
		})
		.setNegativeButton("取消", null).show();
	}
	
	/*************************************************************************
	 *
	 * 程序退出操作
	 * 
	 *************************************************************************/
	public void exitApp()
	{
		// The manager's exit runs before the process kill.
		ActivityManagerTool.getActivityManager().exit();
		android.os.Process.killProcess(android.os.Process.myPid());
		finish();
		System.exit(0);
	}
	
	
	/*************************************************************************
	 *
	 * 请求网络数据
	 * 
	 *************************************************************************/
	public void  requestNetData(final ConnectNetHelper helper)
	{
		// A null helper is ignored, and the previous helper and task are kept.
		if (helper==null) {
			return;
		}
		connectNetHelper = helper;
		
		// A new task is built per request and executed with the Apache API type, then the helper's
		// parameters, parser, server URL and model, in that order.
		mRequestTask = new DataRequestTask(this,connectNetHelper);
		mRequestTask.execute(NetworkWrapperFactory.API_TYPE_APACHE,
				connectNetHelper.initParameter(),
				connectNetHelper.initParser(),
				connectNetHelper.initServerUrl(),
				connectNetHelper.getModel()
				);
	}
	
	public ConnectNetHelper getConnectNetHelper() {
		return connectNetHelper;
	}
	
	public void setTabBarHelper(ITabBarHelper helper)
	{
		// This only takes effect for the tab bar if it is set before initTableBar runs in
		// onCreate; a later call affects only drawShopCarNum.
		this.barHelper = helper;
	}
	
	public ITabBarHelper getTabBarHelper()
	{
		return barHelper;
	}
	
	/*************************************************************************
	 *
	 * 初始化Activity视图以及控件的监听器
	 * 
	 *************************************************************************/
	protected abstract int initPageLayoutID();
	/**
	 * Each of these hooks is called once from onCreate, in declaration order, after the layout is
	 * set.
	 */
	protected abstract void initPageView();
	protected abstract void initPageViewListener();
	protected abstract void process(Bundle savedInstanceState);
	
	public boolean IsNoActivityTitle()
	{
		// Titles are hidden by default; a subclass overrides this to return false to keep the
		// window title.
		return true;
	}
	
	public boolean setIsFullScreen()
	{
		// Windowed by default; returning true makes onCreate set the fullscreen flag.
		return false;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The helper fills the menu each time it is about to be shown, and the return value comes
		// from super.onCreateOptionsMenu.
		if(menuHelper != null)
			menuHelper.initMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(menuHelper != null)
			menuHelper.initMenuListener(item);
		
		// Returns true for every item, so a selection counts as handled even when no helper is
		// set.
		return true;
	}
	
	public IMenuHepler getMenuHelper() {
		return menuHelper;
	}

	public void setMenuHelper(IMenuHepler menuHelper) {
		this.menuHelper = menuHelper;
	}
	
}
