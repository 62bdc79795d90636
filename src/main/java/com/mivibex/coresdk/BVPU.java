/*
 * Loads the native SDK libraries, creates one BVPU instance that registers itself with the native
 * layer, and exposes static native calls for options and for audio, video, GPS and orientation
 * input. Messages from native code arrive in postMessageFromNative, are wrapped in Android
 * Messages and posted to a Handler, which hands each one to the registered JNIMessageEvent on the
 * handler's thread. InitCoreSDK must run before any other call, because getMessageEvent and
 * setMessageEvent dereference the static instance it creates.
 */
package com.mivibex.coresdk;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.mivibex.adapter.BVCU_PUCFG_GPSData;
import com.mivibex.bean.JNIMessage;

import java.lang.ref.WeakReference;

public class BVPU {

	private static BVPU coreSDK = null;
	private JNIMessageEvent messageEvent = null;

	private static MainHandler handler = null;

	private BVPU() {
		// The static field is set before registerSelf runs, so the static accessors already see
		// this instance during native registration.
		coreSDK = this;
		// 创建与主线程交互的Handler
		messageEvent = null;
		// A Handler built with no Looper binds to the calling thread's Looper, so InitCoreSDK has
		// to run on a thread that has one.
		handler = new MainHandler(this);

		// 注册NativeSDK与打印回调函数给JNI层
		registerSelf();
	}

	/**
	* <p>Title: InitCoreSDK</p> 
	* <p>Description: 初始化coreSDK so文件</p> 
	*/
	public static void InitCoreSDK() {
		// The support libraries are loaded before the SDK library that uses them.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("openRTSP");
		System.loadLibrary("bvdisplay");
		System.loadLibrary("speex");
		System.loadLibrary("xsip");
		System.loadLibrary("sav");
		System.loadLibrary("yate");
		System.loadLibrary("framework");
		// On API 21 and above a separate build of the SDK library is chosen.
		if(Build.VERSION.SDK_INT >= 21){
			System.loadLibrary("bvpu_5_0");
		}
		else{
			System.loadLibrary("bvpu");
		}
		// Only the first call creates the instance; later calls skip creation, and repeated loads
		// of an already loaded library do nothing.
		if (coreSDK == null) {
			coreSDK = new BVPU();
		}
	}

	// Native方法
	public native static void Initialize();
	public native static void Finish();
	private native void registerSelf();
	public native static int PostMessageToNative(JNIMessage oMsg);
	public native static int SetSDKOptionInt(int index, int value);
	public native int SetSDKOptionString(int index, String value);
	public native static int GetSDKOptionInt(int index);
	public native String GetSDKOptionString(int index);
	public native static byte[] FetchAudioPlayBuffer(int len);
	public native static int SetInputAudioFormat(int sampleRate, int bitsPerSample, int channels, int audioType);
	public native static int InputAudioData(byte[] data, int len, long timeStamp);

	public native static int SetInputVideoFormat(int width, int height, int dwFormat, int codecID, int format);
	public native static int InputVideoData(byte[] data, int len , long timeStamp);

	public static native int InputGPSData(BVCU_PUCFG_GPSData data);
	public native static void InputOrientation(int orientation);

	/**
	 * Throws NullPointerException if InitCoreSDK has not run yet.
	 */
	public static JNIMessageEvent getMessageEvent() {
		return coreSDK.messageEvent;
	}

	public static void setMessageEvent(JNIMessageEvent messageEvent) {
		coreSDK.messageEvent = messageEvent;

	}

	// C层数据处理回调函数，转为Java消息队列发出
	private void postMessageFromNative(JNIMessage iMsg) {
		// Called from the native layer; posting through the handler moves delivery off the calling
		// thread and onto the handler's Looper thread.
		Message tMsg = new Message();
		tMsg.obj = iMsg;
		handler.sendMessage(tMsg);
	}

	// 从C层接受消息，由消息队列转发至UI层
	static class MainHandler extends Handler {
		WeakReference<BVPU> mcu;

		public MainHandler(BVPU mcu) {
			this.mcu = new WeakReference<BVPU>(mcu);

		}

		@Override
		public void handleMessage(Message nMsg) {
			super.handleMessage(nMsg);
			JNIMessage message = (JNIMessage) nMsg.obj;
			BVPU o = mcu.get();
			if (o == null) {
				return;
			}
			// With no listener set, the message is dropped.
			if (o.messageEvent != null) {
				o.messageEvent.onMessageFromNative(message);
			}

		}
	}

}
