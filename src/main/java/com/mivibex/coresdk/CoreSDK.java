package com.mivibex.coresdk;

import android.os.Handler;
import android.os.Message;

import com.mivibex.adapter.BVCU_PUCFG_GPSData;
import com.mivibex.bean.JNIMessage;

import java.lang.ref.WeakReference;

/**
 * 该类用于连通native层的一些初始化工作。
 */
public class CoreSDK {

	/**
	 * native线程回调接口
	 */
	public interface NativeThreadCallBack {
		public void onWork();
	}

	/**
	 * native线程下载结果回调接口
	 */
	public static interface FileTransfer2CallBack {
		public void transferStatus(JNIMessage message);
	}

	// 消息Handler,主线程
	static class MainHandler extends Handler {

		/**
		 * Held weakly so the handler does not keep CoreSDK reachable. Once it is cleared, incoming
		 * messages are dropped.
		 */
		WeakReference<CoreSDK> mcu;

		/**
		 * The implicit Handler() constructor binds to the calling thread's Looper, so
		 * InitCoreSDK(false) must run on a thread that has one.
		 */
		public MainHandler(CoreSDK m) {
			mcu = new WeakReference<CoreSDK>(m);
		}

		@Override
		public void handleMessage(Message nMsg) {
			super.handleMessage(nMsg);
			// obj must be a JNIMessage or this cast throws ClassCastException.
			JNIMessage message = (JNIMessage) nMsg.obj;
			CoreSDK m = mcu.get();
			if (m == null) {
				return;
			}
			if (m.messageEvent != null) {
				m.messageEvent.onMessageFromNative(message);
			}
		}
	}

	// JavaBean层的消息事件
	private JNIMessageEvent messageEvent;
	// 用于处理JNI传递的消息
	private static MainHandler handler;
	// 本类对象
	private static CoreSDK coreSDK = null;
	// JNI消息传递处理工具
	private static JNIMessageTransport jniTransport = null;
	// 是否导入计费相关的库
	private static boolean load_bill = false;
	/**
	 * Unlike load_bill, this defaults to true, so bill2 is loaded unless it is turned off before
	 * InitCoreSDK.
	 */
	private static boolean load_bill2 = true;

	/**
	 * 构造方法
	 */
	private CoreSDK(boolean needThread) {
		// Set before anything else so the static accessors already see this instance when
		// registerSelf() runs.
		coreSDK = this;
		messageEvent = null;

		// Only one delivery path is created. postMessageFromNative uses jniTransport when it
		// exists and falls back to handler otherwise.
		if(needThread){
			jniTransport=new JNIMessageTransport();
		} else{
			handler = new MainHandler(coreSDK);
		}
		registerSelf();
	}

	private native void registerSelf();

	/**
	 * 设置native线程回调
	 * 
	 * @param callback
	 *            native线程回调接口
	 * 
	 * @see NativeThreadCallBack
	 */
	public static void setNativeThreadCallBack(NativeThreadCallBack callback) {
		// Throws NullPointerException if InitCoreSDK has not run yet. The same holds for every
		// static accessor that goes through coreSDK.
		coreSDK.javaWorkCB = callback;
	}

	// native线程回调
	private NativeThreadCallBack javaWorkCB;

	// native线程回调
	@SuppressWarnings("unused")
	private void OnJavaWork() {
		// Does nothing until a callback has been set.
		if (coreSDK.javaWorkCB == null) {
			return;
		}
		coreSDK.javaWorkCB.onWork();
	}

	/**
	 * 设置文件下载结果回调
	 * 
	 * @param callback
	 *            native线程下载结果回调接口
	 * 
	 * @see FileTransfer2CallBack
	 */
	public static void setFileTransfer2CallBack(FileTransfer2CallBack callback) {
		coreSDK.transfer2CB = callback;
	}

	// native线程下载结果回调
	private FileTransfer2CallBack transfer2CB;

	// native线程下载结果回调
	@SuppressWarnings("unused")
	private void postFileTransfer2Info(JNIMessage message) {
		// Results are dropped while no callback is set.
		if (coreSDK.transfer2CB == null) {
			return;
		}
		coreSDK.transfer2CB.transferStatus(message);
	}

	/**
	 * 获取 JNIMessage 消息事件监听回调 接口
	 * 
	 * @return {@link JNIMessage} 消息事件监听回调 接口
	 * 
	 * @see JNIMessageEvent
	 * @see JNIMessage
	 */
	public static JNIMessageEvent getMessageEvent() {
		return coreSDK.messageEvent;
	}

	/**
	 * 设置 JNIMessage 消息事件监听回调 接口
	 * 
	 * @param messageEvent
	 *            {@link JNIMessage} 消息事件监听回调 接口
	 * 
	 * @see JNIMessageEvent
	 * @see JNIMessage
	 */
	public static void setMessageEvent(JNIMessageEvent messageEvent) {
		coreSDK.messageEvent = messageEvent;
	}

	// Native--向UI层(Java层)输出消息
	@SuppressWarnings("unused")
	private void postMessageFromNative(JNIMessage message) {
		// jniTransport takes precedence. If neither path exists, the message is silently
		// discarded.
		if (jniTransport != null) {
			Handler mHandler = jniTransport.getHandler();
			if (mHandler != null) {
				// obtainMessage reuses a pooled Message bound to that handler.
				Message msg = mHandler.obtainMessage();
				msg.obj = message;
				mHandler.sendMessage(msg);
			}
		} else {
			if (handler != null) {
				Message msg = new Message();
				msg.obj = message;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 设置是否计费,默认为false
	 * 
	 * @param b
	 */
	public static void setLoadBill(boolean b) {
		// Only matters if set before InitCoreSDK, because the libraries are loaded there.
		load_bill = b;
	}
	
	public static void setLoadBill2(boolean b) {
		load_bill2 = b;
	}

	/**
	 * 初始化各种so库,实例化对象
	 */
	public static void InitCoreSDK() {
		InitCoreSDK(false);
	}

	public static void InitCoreSDK(boolean needThread) {
		// Libraries load in the listed order. A failing load throws UnsatisfiedLinkError, and the
		// instance below is then never created.
		if (load_bill) {
			System.loadLibrary("gnustl_shared");
			System.loadLibrary("xsip");
			System.loadLibrary("bill");
		}
		System.loadLibrary("bvdisplay");
		System.loadLibrary("yate");
		System.loadLibrary("framework");
		System.loadLibrary("sav");
		System.loadLibrary("BVP2P");
		System.loadLibrary("bvcsp");
		System.loadLibrary("webrtc_apm");
		System.loadLibrary("bvcu");
		System.loadLibrary("LSCTP-android");
		System.loadLibrary("openRTSP");
		System.loadLibrary("osd");
		System.loadLibrary("pucore");
		if(load_bill2){
			System.loadLibrary("bill2");
		}
		// Later calls keep the first instance, so a different needThread value passed later has no
		// effect.
		if (coreSDK == null) {
			coreSDK = new CoreSDK(needThread);
		}
	}

	/**
	 * native向JAVA层提交消息
	 */
	public static void startTrans() {
		// Requires InitCoreSDK(true). Otherwise jniTransport is null and a NullPointerException is
		// thrown.
		coreSDK.checkJNITransport();
		jniTransport.CreateTransport(coreSDK.mCallback);
	}

	/**
	 * 停止JAVA层接收消息，此方法应在您的SDK关闭接口中进行类似调用
	 */
	public static void stopTrans() {
		// Needs the same precondition as startTrans.
		coreSDK.checkJNITransport();
		jniTransport.EndTransport();
	}

	// 检查JNI消息传递工具是否可用
	private void checkJNITransport() {
		if (coreSDK == null) {
			throw new NullPointerException("CoreSDK is null!");
		}
		if (jniTransport == null) {
			throw new NullPointerException("Jni transport is null.");
		}
	}

	/**
	 * Returning false lets the Handler run its own handleMessage after this callback.
	 */
	private Handler.Callback mCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			JNIMessage message = (JNIMessage) msg.obj;
			// Messages are dropped while no event listener is set.
			if (coreSDK.messageEvent != null) {
				coreSDK.messageEvent.onMessageFromNative(message);
			}
			return false;
		}
	};

	/**
	 * 调用Native层执行清理工作.
	 */
	public static native void Finish();

	/**
	 * 调用Native层执行初始化工作
	 */
	public static native void Initialize();

	/**
	 * 设置SDK的入口点上下文
	 * 
	 * @param mEntity
	 */
	public static native int setContext(Object mEntity);

	/**
	 * 此接口只用于验证授权码，不做其它事情
	 * 
	 * @param entity
	 * @param lpageThreadName
	 * @return 结果码
	 */
	public static native int NewAuth(Object entity, String lpageThreadName);

	/**
	 * 设置SDK整型选项
	 * 
	 * @param iOption
	 *            选项
	 * @param iValue
	 *            选项值
	 */
	public static native int SetSDKOptionInt(int iOption, int iValue);

	/**
	 * 获取SDK整型选项
	 * 
	 * @param iOption
	 */
	public static native int GetSDKOptionInt(int iOption);

	/**
	 * 接收音频 此接口输入音频原始PCM数据
	 * 
	 * @param Buffer
	 * @param nLen
	 * @param nPTS
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int InputAudioData(byte[] Buffer, int nLen, long nPTS);

	/**
	 * 此接口输入视频H264数据
	 * 
	 * @param Buffer
	 * @param nLen
	 * @param nPTS
	 * @param PicW
	 * @param PicH
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int InputVideoData(byte[] Buffer, int nLen, long nPTS,
			int PicW, int PicH);

	/**
	 * 输入经过编码处理的视频数据
	 * 
	 * @param iChannel
	 * @param Buffer
	 * @param nLen
	 * @param nPTS
	 * @param nFlag
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int InputEncodeVideoData(int iChannel, byte[] Buffer,
			int nLen, long nPTS, int nFlag);

	/**
	 * 接收GPS数据
	 * 
	 * @param data
	 * @param nRound
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int InputGPSData(BVCU_PUCFG_GPSData data, boolean nRound);

	/**
	 * 接收TSP数据
	 * 
	 * @param data
	 * @param len
	 */
	public static native int InputTSPData(byte[] data, int len);

	/**
	 * 提取音频播放数据 音频播放接口
	 * 
	 * @param nLen
	 */
	public static native byte[] FetchAudioPlayBuffer(int nLen);

	/**
	 * 提取音频播放数据 音频处理接口
	 * 
	 * @param player
	 * @param source
	 * @param nLen
	 */
	public static native byte[] AgcProcess(byte[] player, byte[] source,
			int nLen);

	/**
	 * 音频处理接口 初始化
	 * 
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int AgcInit();

	/**
	 * 音频处理接口 配置
	 * 
	 * @param mode
	 * @param targetLevelDbfs
	 * @param compressionGaindB
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int AgcConfig(int mode, int targetLevelDbfs,
			int compressionGaindB);

	/**
	 * 音频处理接口 释放
	 * 
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int AgcFree();

	/********************************************** ISSDK 和 ISLICSDK 传递消息接口 **********************************************************/

	/**
	 * 向native处理域输入消息
	 * 
	 * @param message
	 */
	public static native int PostMessageToNative(JNIMessage message);

	/**
	 * 打包线程命令数据
	 * 
	 * @param pThreadName
	 * @param MsgName
	 * @param msgType
	 * @param msgCode
	 * @param message
	 * @return NULL--表示申请内存失败
	 */
	public static native byte[] PackageCmdData(String pThreadName,
			String MsgName, int msgType, int msgCode, JNIMessage message);

	/**
	 * 打包线程命令数据
	 * 
	 * @param pThreadName
	 * @param MsgName
	 * @param msgType
	 * @param msgCode
	 * @param message
	 * @param bNeedCallBack
	 * @return NULL--表示申请内存失败
	 */
	public static native byte[] PackageCmdData0(String pThreadName,
			String MsgName, int msgType, int msgCode, JNIMessage message,
			int bNeedCallBack);

	/**
	 * 将命令数据解包
	 * 
	 * @param message
	 * @param nUserId
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int ParseCmdData(byte[] message, int nUserId);

	/**
	 * 解析附件上传和下载数据回调
	 * 
	 * @param message
	 * @param result
	 * @param bDLink
	 * @return 详见{@link com.mivibex.adapter.Mivibex_Com_ErrorInfo}
	 */
	public static native int ParseUpDownLoadCmd(String message, byte[] result,
			int bDLink);

	/**
	 * 摄像头视频回调标识
	 */
	private static PreviewCallback2 mPCB = null;

	/**
	 * 设置该类的预览回调，如果需要进行摄像头数据等相关操作请务必调用此接口
	 * @param pcb Android原生的摄像头预览回调 扩展
	 */
	public static void setPreviewCb(PreviewCallback2 pcb) {
		// The native option is updated before mPCB is replaced: 1 when a callback is given, 0 when
		// it is cleared.
		if (pcb != null) {
			SetSDKOptionInt(17, 1);
		} else {
			SetSDKOptionInt(17, 0);
		}
		mPCB = pcb;
	}

	/**
	 * 调用Java层的PreviewCb
	 * 
	 * @param lpVideoFrame
	 * @param iWidth
	 * @param iHeight
	 * @param token
	 */
	@SuppressWarnings("unused")
	private void outputUVCStream(byte[] lpVideoFrame, int iWidth, int iHeight,
			int token) {
		// Frames are dropped when no preview callback is set.
		if (mPCB != null) {
			mPCB.onPreviewFrame2(lpVideoFrame, iWidth, iHeight, null);
		}
	}

	/**
	 * 是否设置了预览回调
	 */
	@SuppressWarnings("unused")
	private boolean isPreviewCb() {
		// True exactly when a preview callback is stored.
		if (mPCB != null) {
			return true;
		} else {
			return false;
		}
	}

}
