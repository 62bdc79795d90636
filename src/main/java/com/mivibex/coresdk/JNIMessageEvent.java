/*
 * One-method listener; BVPU calls onMessageFromNative on the main looper.
 */
package com.mivibex.coresdk;

import com.mivibex.bean.JNIMessage;

/**
 * native层消息事件监听回调接口
 */
public interface JNIMessageEvent {
	public void onMessageFromNative(JNIMessage message);
}
