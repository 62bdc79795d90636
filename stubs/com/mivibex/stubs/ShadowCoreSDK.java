package com.mivibex.stubs;

import com.google.gson.Gson;
import com.mivibex.adapter.BVCU_CmdMsgInfo;
import com.mivibex.adapter.BVCU_Command;
import com.mivibex.bean.JNIMessage;
import com.mivibex.coresdk.CoreSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the native core (the .so libraries that CoreSDK loads: the protocol stack to the
 * platform server, media and renderer), which cannot be had here. Robolectric shadows of
 * CoreSDK's native methods: it hands out handles, answers logins, commands, dialogs, file
 * transfers and the electronic map from what it was given, keeps the last message posted under
 * each ID, and calls CoreSDK's private callbacks as native code does. The licence check (NewAuth)
 * always refuses. Native methods not shadowed here return 0 or null.
 */
@Implements(CoreSDK.class)
public class ShadowCoreSDK {
	/** Event codes under I_METHOD of session and dialog events. */
	public static final int EVENT_OPEN = 1;
	public static final int EVENT_CLOSE = 2;
	public static final int EVENT_UPDATE = 3;
	/** Returned for a handle that is not open. */
	public static final int ERR_BADHANDLE = -2;
	/** The licence server's answer to every request. */
	public static final int ERR_AUTH_REFUSED = -3;

	private static final String S_ID = JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName();
	private static final String I_TOKEN = JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName();
	private static final String I_METHOD = JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName();
	private static final String I_SUBMETHOD = JNIMessage.Key.JNIMESSAGE_KEY_I_SUBMETHOD.getName();
	private static final String I_RESULT = JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName();
	private static final String S_RESULT = JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName();
	private static final String S_FUNCTION = JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName();
	private static final String PROT_SESSION_EVENT = "prot.sm.session.event";
	private static final String PROT_DIALOG_EVENT = "prot.sm.dialog.event";

	private static CoreSDK pCore = null;
	private static final Gson gson = new Gson();
	private static final Map<String, JNIMessage> mPosted = new HashMap<String, JNIMessage>();
	private static final Map<Integer, Integer> mOptions = new HashMap<Integer, Integer>();
	private static final Map<Integer, Object> mDialogs = new HashMap<Integer, Object>();
	private static final Map<Integer, Object> mTransfers = new LinkedHashMap<Integer, Object>();
	private static int iSession = 0;
	private static String szSessionParam = null;
	private static int iNextHandle = 0;

	@RealObject
	private CoreSDK realCore;

	@Implementation
	protected void registerSelf() {
		pCore = realCore;
	}

	@Implementation
	protected static synchronized int PostMessageToNative(JNIMessage message) {
		String id = message.getStrParam(S_ID);
		mPosted.put(id, message);
		int token = message.getIntParam(I_TOKEN, 0);
		if (JNIMessage.Method.JNIMESSAGE_METHOD_LOGIN.getName().equals(id)) {
			iSession++;
			szSessionParam = gson.toJson(message.getObj());
			message.addIntParam(I_TOKEN, iSession);
			deliver(event(PROT_SESSION_EVENT, iSession, EVENT_OPEN, szSessionParam));
		} else if (JNIMessage.Method.JNIMESSAGE_METHOD_LOGOUT.getName().equals(id)) {
			deliver(event(PROT_SESSION_EVENT, iSession, EVENT_CLOSE, szSessionParam));
		} else if (JNIMessage.Method.JNIMESSAGE_METHOD_SENDCMD.getName().equals(id)) {
			BVCU_Command cmd = (BVCU_Command) message.getObj();
			int hCmd = ++iNextHandle;
			message.addIntParam(I_TOKEN, hCmd);
			BVCU_CmdMsgInfo info = new BVCU_CmdMsgInfo();
			info.szSourceID = cmd.szTargetID;
			info.szTargetID = cmd.szSourceID;
			info.iSourceIndex = cmd.iTargetIndex;
			info.iTargetIndex = cmd.iSourceID;
			info.iTimeOut = cmd.iTimeOut;
			info.pUserData = cmd.pUserData;
			JNIMessage response = event("prot.sm.cmd.response", hCmd, cmd.iMethod, null);
			response.addIntParam(I_SUBMETHOD, cmd.iSubMethod);
			response.addStrParam(S_FUNCTION, gson.toJson(info));
			if (cmd.stMsgContent != null && cmd.stMsgContent.pData != null) {
				response.addStrParam(S_RESULT, gson.toJson(cmd.stMsgContent.pData));
			}
			deliver(response);
		} else if (JNIMessage.Method.JNIMESSAGE_METHOD_INVITE.getName().equals(id)) {
			int hDialog = ++iNextHandle;
			mDialogs.put(hDialog, message.getObj());
			message.addIntParam(I_TOKEN, hDialog);
			deliver(event(PROT_DIALOG_EVENT, hDialog, EVENT_OPEN, null));
		} else if (JNIMessage.Method.JNIMESSAGE_METHOD_BYE.getName().equals(id)) {
			JNIMessage event = event(PROT_DIALOG_EVENT, token, EVENT_CLOSE, null);
			event.addIntParam(I_RESULT, mDialogs.remove(token) != null ? 0 : ERR_BADHANDLE);
			deliver(event);
		} else if (JNIMessage.Method.JNIMESSAGE_METHOD_INTERNAL_DIALOGCONTROL.getName().equals(id)) {
			JNIMessage event = event(PROT_DIALOG_EVENT, token, EVENT_UPDATE, null);
			event.addIntParam(I_RESULT, mDialogs.containsKey(token) ? 0 : ERR_BADHANDLE);
			deliver(event);
		} else if ("prot.sm.get.dialog.info".equals(id)) {
			Object dialogInfo = mDialogs.get(token);
			deliver(event(id, token, 0, dialogInfo == null ? null : gson.toJson(dialogInfo)));
		} else if ("file.sync".equals(id)) {
			if ("0".equals(message.getStrParam(I_METHOD))) {
				int hTransfer = ++iNextHandle;
				mTransfers.put(hTransfer, message.getObj());
				message.addIntParam(I_TOKEN, hTransfer);
				JNIMessage status = new JNIMessage();
				status.addStrParam(S_ID, id);
				status.addStrParam(S_RESULT, gson.toJson(mTransfers.values()));
				ReflectionHelpers.callInstanceMethod(pCore, "postFileTransfer2Info",
						ClassParameter.from(JNIMessage.class, status));
			} else {
				message.addIntParam(I_TOKEN, mTransfers.remove(token) != null ? 0 : ERR_BADHANDLE);
			}
		} else if ("bvcu.alg.elecmap.init".equals(id)) {
			deliver(event("bvcu.alg.elecmap.region", 0, 0, message.getStrParam(S_RESULT)));
			deliver(event("bvcu.alg.elecmap.speed", 0, 0, message.getStrParam(S_FUNCTION)));
		}
		return 0;
	}

	/**
	 * The licence server stand-in: every request is refused.
	 */
	@Implementation
	protected static int NewAuth(Object entity, String lpageThreadName) {
		JNIMessage rsp = new JNIMessage();
		rsp.addStrParam(S_ID, "prot.sm.auth.rsp");
		rsp.addIntParam(I_RESULT, ERR_AUTH_REFUSED);
		deliver(rsp);
		return ERR_AUTH_REFUSED;
	}

	@Implementation
	protected static synchronized int SetSDKOptionInt(int iOption, int iValue) {
		mOptions.put(iOption, iValue);
		return 0;
	}

	@Implementation
	protected static synchronized int GetSDKOptionInt(int iOption) {
		Integer value = mOptions.get(iOption);
		return value == null ? 0 : value;
	}

	/**
	 * Delivers a message as the server would, through CoreSDK's postMessageFromNative.
	 */
	public static void deliver(JNIMessage message) {
		ReflectionHelpers.callInstanceMethod(pCore, "postMessageFromNative",
				ClassParameter.from(JNIMessage.class, message));
	}

	/**
	 * Delivers an external-camera frame, as the native core does, through CoreSDK's
	 * outputUVCStream.
	 */
	public static void outputUVCStream(byte[] frame, int width, int height) {
		ReflectionHelpers.callInstanceMethod(pCore, "outputUVCStream",
				ClassParameter.from(byte[].class, frame), ClassParameter.from(int.class, width),
				ClassParameter.from(int.class, height), ClassParameter.from(int.class, 0));
	}

	/**
	 * Asks for the native-thread work, as the native core does, through CoreSDK's OnJavaWork.
	 */
	public static void runJavaWork() {
		ReflectionHelpers.callInstanceMethod(pCore, "OnJavaWork");
	}

	/**
	 * The last message posted to the core under this ID, or null.
	 */
	public static synchronized JNIMessage lastPosted(String id) {
		return mPosted.get(id);
	}

	private static JNIMessage event(String id, int token, int method, String payload) {
		JNIMessage event = new JNIMessage();
		event.addStrParam(S_ID, id);
		event.addIntParam(I_TOKEN, token);
		event.addIntParam(I_METHOD, method);
		event.addIntParam(I_RESULT, 0);
		if (payload != null) {
			event.addStrParam(S_RESULT, payload);
		}
		return event;
	}
}
