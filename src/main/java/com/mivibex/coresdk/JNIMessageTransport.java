/*
 * CreateTransport starts the thread before asking for its Looper, which exists only once the
 * thread runs; the callback then handles messages on that one thread in send order. After
 * EndTransport, getHandler returns null until CreateTransport runs again.
 */
package com.mivibex.coresdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * JNI消息传递线程：一个带Looper的线程，其Handler把收到的消息交给给定的回调。
 */
public class JNIMessageTransport {

	private HandlerThread mThread = null;
	private Handler mHandler = null;

	/**
	 * 启动消息线程，每次调用都新建线程，所以EndTransport之后可再次调用。
	 */
	public void CreateTransport(Handler.Callback callback) {
		mThread = new HandlerThread("JNIMessageTransport");
		mThread.start();
		mHandler = new Handler(mThread.getLooper(), callback);
	}

	/**
	 * 线程未启动或已停止时返回null
	 */
	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * 停止消息线程，已到期的消息先处理完。
	 */
	public void EndTransport() {
		if (mThread == null) {
			return;
		}
		mHandler = null;
		mThread.quitSafely();
		mThread = null;
	}
}
