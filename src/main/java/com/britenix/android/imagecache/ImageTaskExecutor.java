/*
 * Queues image tasks and drains them first-in first-out on at most one registered worker thread.
 * addNewTask() starts that thread when none is registered, and the thread exits once the queue is
 * empty.
 */
package com.britenix.android.imagecache;

import com.britenix.android.tools.LogPrinter;

import java.util.LinkedList;

/**
 * 图片任务线程，按加入顺序逐个执行任务
 */
public class ImageTaskExecutor {

	private final LinkedList<ImageTask> mTasks = new LinkedList<ImageTask>();

	private Thread mTaskThread = null;

	public ImageTaskExecutor() {
	}

	/**
	 * 加入新任务，任务线程未运行时启动它
	 */
	public synchronized void addNewTask(ImageTask task) {
		mTasks.add(task);
		if (mTaskThread == null) {
			mTaskThread = new Thread(new Runnable() {
				@Override
				public void run() {
					runTasks();
				}
			}, "ImageTaskExecutor");
			mTaskThread.start();
		}
	}

	/**
	 * 清空未执行的任务并结束任务线程，之后加入任务会重新启动线程
	 */
	public synchronized void terminateTaskThread() {
		mTasks.clear();
		if (mTaskThread != null) {
			mTaskThread.interrupt();
			mTaskThread = null;
		}
	}

	private void runTasks() {
		while (true) {
			ImageTask task;
			synchronized (this) {
				// The thread stops when it is no longer the registered worker, as after
				// terminateTaskThread(), or when no task is left. It clears the field only if it
				// is still registered, so a newer worker is never unset.
				if (mTaskThread != Thread.currentThread() || mTasks.isEmpty()) {
					if (mTaskThread == Thread.currentThread()) {
						mTaskThread = null;
					}
					return;
				}
				task = mTasks.removeFirst();
			}
			try {
				// Tasks run outside the lock, so adding or terminating does not wait on a
				// download; an exception from one task is logged and the next task runs.
				task.execute();
			} catch (Exception e) {
				LogPrinter.debugError("Error --> ImageTaskExecutor: e = " + e.toString());
			}
		}
	}
}
