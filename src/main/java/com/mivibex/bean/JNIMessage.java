/*
 * Every parameter sits in one String-to-String map, so a later add under the same key replaces the
 * earlier value whatever its type. The Key and Method enums only supply the string names used as
 * keys and as the S_ID value. The object and byte slots are stored and returned by reference, so
 * the native side and Java see the same instances.
 */
package com.mivibex.bean;

import java.util.HashMap;

/**
 * 在Java层与native层之间传递的消息：按键名保存的整型与字符串参数，外加一个对象和一段二进制数据。
 * native层读取同一个对象，并可在PostMessageToNative返回前写回参数。
 */
public class JNIMessage {

	/**
	 * 参数键名
	 */
	public enum Key {
		JNIMESSAGE_KEY_S_ID("S_ID"),
		JNIMESSAGE_KEY_I_RESULT("I_RESULT"),
		JNIMESSAGE_KEY_I_TOKEN("I_TOKEN"),
		JNIMESSAGE_KEY_I_METHOD("I_METHOD"),
		JNIMESSAGE_KEY_I_SUBMETHOD("I_SUBMETHOD"),
		JNIMESSAGE_KEY_I_PERCENT("I_PERCENT"),
		JNIMESSAGE_KEY_S_RESULT("S_RESULT"),
		JNIMESSAGE_KEY_S_FUNCTION("S_FUNCTION");

		private final String szName;

		Key(String name) {
			szName = name;
		}

		public String getName() {
			return szName;
		}
	}

	/**
	 * 发往native层的消息ID(S_ID的值)
	 */
	public enum Method {
		JNIMESSAGE_METHOD_LOGIN("prot.sm.login"),
		JNIMESSAGE_METHOD_LOGOUT("prot.sm.logout"),
		JNIMESSAGE_METHOD_SENDCMD("prot.sm.sendcmd"),
		JNIMESSAGE_METHOD_INVITE("prot.sm.invite"),
		JNIMESSAGE_METHOD_BYE("prot.sm.bye"),
		JNIMESSAGE_METHOD_INTERNAL_DIALOGCONTROL("prot.sm.dialog.control");

		private final String szName;

		Method(String name) {
			szName = name;
		}

		public String getName() {
			return szName;
		}
	}

	// 整型参数以十进制字符串保存，所以同一个键可按两种类型读取
	private HashMap<String, String> mParams = new HashMap<String, String>();
	private Object pObj = null;
	/**
	 * Not copied: getBinaryData returns the very array setBinaryData stored.
	 */
	private byte[] pBinaryData = null;

	public void addStrParam(String key, String value) {
		mParams.put(key, value);
	}

	public void addIntParam(String key, int value) {
		mParams.put(key, String.valueOf(value));
	}

	/**
	 * 未设置时返回null
	 */
	public String getStrParam(String key) {
		return mParams.get(key);
	}

	/**
	 * 未设置或不是整数时返回默认值
	 */
	public int getIntParam(String key, int def) {
		String value = mParams.get(key);
		if (value == null) {
			return def;
		}
		try {
			// Text that is not a decimal int, such as "abc" or "3000000000" beyond int range,
			// makes parseInt throw and def is returned.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public Object getObj() {
		return pObj;
	}

	public void setObj(Object obj) {
		pObj = obj;
	}

	public byte[] getBinaryData() {
		return pBinaryData;
	}

	public void setBinaryData(byte[] data) {
		pBinaryData = data;
	}
}
