/*
 * Connects the app-facing SDK and auth interfaces to a native core by trading JNIMessage objects
 * through CoreSDK. Outgoing calls fill a message with an S_ID string, int and string parameters
 * and an optional object, post it with PostMessageToNative, and often read a token back from that
 * same message once the post returns. Incoming messages enter through onMessageFromNative, which
 * decodes the JSON payloads with Gson into bean types picked by submethod number and hands them to
 * the event callback. Auth messages go to the auth callback, and file transfer records arrive
 * separately through transferStatus. The two callback fields are the only shared state, and init
 * registers this object with CoreSDK before the core is started.
 */
package com.mivibex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mivibex.adapter.BVCU_CmdMsgContent;
import com.mivibex.adapter.BVCU_CmdMsgInfo;
import com.mivibex.adapter.BVCU_Command;
import com.mivibex.adapter.BVCU_Conf_BaseInfo;
import com.mivibex.adapter.BVCU_Conf_Info;
import com.mivibex.adapter.BVCU_Conf_Participator_AddResult;
import com.mivibex.adapter.BVCU_Conf_Participator_Info;
import com.mivibex.adapter.BVCU_DialogControlParam;
import com.mivibex.adapter.BVCU_DialogInfo;
import com.mivibex.adapter.BVCU_DialogParam;
import com.mivibex.adapter.BVCU_Event_Action;
import com.mivibex.adapter.BVCU_Event_Action_AudioOut;
import com.mivibex.adapter.BVCU_Event_Action_ShowMsg;
import com.mivibex.adapter.BVCU_Event_DialogCmd;
import com.mivibex.adapter.BVCU_Event_LinkAction_Notify;
import com.mivibex.adapter.BVCU_Event_Source;
import com.mivibex.adapter.BVCU_File_TransferInfos;
import com.mivibex.adapter.BVCU_File_TransferParam;
import com.mivibex.adapter.BVCU_IM_Msg;
import com.mivibex.adapter.BVCU_IM_Msgs;
import com.mivibex.adapter.BVCU_PUCFG_DeviceInfo;
import com.mivibex.adapter.BVCU_PUCFG_EncoderChannel;
import com.mivibex.adapter.BVCU_PUCFG_GPSData;
import com.mivibex.adapter.BVCU_PUCFG_GPSParam;
import com.mivibex.adapter.BVCU_PUCFG_GPSSpeedLimit;
import com.mivibex.adapter.BVCU_PUCFG_GroupInfo;
import com.mivibex.adapter.BVCU_PUCFG_GroupItem;
import com.mivibex.adapter.BVCU_PUCFG_ImageExposure;
import com.mivibex.adapter.BVCU_PUCFG_ManualRecord;
import com.mivibex.adapter.BVCU_PUCFG_MiscHardware;
import com.mivibex.adapter.BVCU_PUCFG_OnlineControl;
import com.mivibex.adapter.BVCU_PUCFG_OpenDialog;
import com.mivibex.adapter.BVCU_PUCFG_PTZControl;
import com.mivibex.adapter.BVCU_PUCFG_Power;
import com.mivibex.adapter.BVCU_PUCFG_RadioNetwork;
import com.mivibex.adapter.BVCU_PUCFG_RecordStatus;
import com.mivibex.adapter.BVCU_PUCFG_Servers;
import com.mivibex.adapter.BVCU_PUCFG_Snapshot;
import com.mivibex.adapter.BVCU_PUCFG_SnapshotParam;
import com.mivibex.adapter.BVCU_PUCFG_Upgrade;
import com.mivibex.adapter.BVCU_PUCFG_VideoIn;
import com.mivibex.adapter.BVCU_PUCFG_Wifi;
import com.mivibex.adapter.BVCU_PUCFG_ZFYInfo;
import com.mivibex.adapter.BVCU_PUChannelInfo;
import com.mivibex.adapter.BVCU_Packet;
import com.mivibex.adapter.BVCU_Region_Base;
import com.mivibex.adapter.BVCU_Region_Info;
import com.mivibex.adapter.BVCU_Route_Plan;
import com.mivibex.adapter.BVCU_Search_Request;
import com.mivibex.adapter.BVCU_Search_Response;
import com.mivibex.adapter.BVCU_SessionInfo;
import com.mivibex.adapter.BVCU_SessionParam;
import com.mivibex.adapter.BVCU_SubMethod;
import com.mivibex.adapter.BVCU_UCFG_Kickout;
import com.mivibex.adapter.BVCU_UCFG_User;
import com.mivibex.adapter.BVCU_UCFG_UserGroup;
import com.mivibex.adapter.BVCU_UCFG_UserGroupInfo;
import com.mivibex.adapter.BVCU_UCFG_UserInfo;
import com.mivibex.adapter.BVCU_UCFG_User_CmpResult;
import com.mivibex.adapter.BVCU_UCFG_User_Online;
import com.mivibex.adapter.BVCU_UCFG_User_OnlineInfo;
import com.mivibex.adapter.BVPU_AudioRecordParam;
import com.mivibex.adapter.BVPU_MPUAndroidEntity;
import com.mivibex.adapter.BVPU_StorageParam;
import com.mivibex.adapter.BVPU_VideoControl_Encode;
import com.mivibex.bean.JNIMessage;
import com.mivibex.coresdk.CoreSDK;
import com.mivibex.coresdk.JNIMessageEvent;
import com.mivibex.coresdk.Util;
import com.mivibex.sdk.bean.BVAuth_Request;
import com.mivibex.sdk.bean.BVAuth_Response;
import com.mivibex.sdk.bean.BVCU_ApmParam;
import com.mivibex.sdk.common.CodecUtils;

import java.lang.reflect.Type;

/**
 * Bridges the SDK and auth interfaces to the native core. Each outgoing call builds a JNIMessage
 * keyed by an S_ID string and posts it to native. Each incoming native message is routed by its
 * S_ID to the event callback or the auth callback.
 */
class SDKImpl implements ISDK, IAuth, JNIMessageEvent, CoreSDK.FileTransfer2CallBack {
    /**
     * S_ID values for the four command kinds and session events, matched in onMessageFromNative.
     * The other incoming IDs, such as the dialog, elecmap and auth ones, are written as literals
     * where they are compared.
     */
    private static final String PROT_SM_CMD_CONTROL = "prot.sm.cmd.control";
    private static final String PROT_SM_CMD_QUERY = "prot.sm.cmd.query";
    private static final String PROT_SM_CMD_NOTIFY = "prot.sm.cmd.notify";
    private static final String PROT_SM_CMD_RESPONSE = "prot.sm.cmd.response";
    private static final String PROT_SM_SESSION_EVENT = "prot.sm.session.event";
    /**
     * Used as the outgoing S_ID when dialogCmdinvite replies to a passive dialog command. The
     * inbound side of that exchange arrives as prot.sm.dialog.pasv.cmd, not under this ID.
     */
    private static final String PROT_SM_DIALOG_CMD = "prot.sm.dialog.cmd";
    private static final String PROT_SM_DIALOG_DATA = "prot.sm.dialog.data";

    /**
     * Set only through setEventCallback. While it is null, every event branch of
     * onMessageFromNative is skipped and transferStatus parses its payload but delivers nothing.
     * Nothing is queued for a callback set later.
     */
    private BVCU_EventCallback mEventCallback;
    /**
     * Set only through setAuthEventCallback, and checked on its own in onMessageFromNative,
     * independently of mEventCallback.
     */
    private BVAuth_EventCallback mAuthCb;

    @Override
    public int login(BVCU_SessionParam sessionParam) {
        // Every call builds a fresh message, because the same instance is read again after
        // posting. Reusing one across calls would let a token from an earlier call be read back.
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_LOGIN.getName());
        // The colour format probed from the codecs travels under the I_RESULT key on login.
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), CodecUtils.findColorFormat());
        // The session parameters travel as the message object rather than as JSON in S_RESULT,
        // unlike the audio record and storage calls further down.
        message.setObj(sessionParam);
        CoreSDK.PostMessageToNative(message);
        // The token is read back from the same message after posting. The call relies on native
        // writing I_TOKEN into it before PostMessageToNative returns, and it returns 0 when no
        // token was written.
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), 0);
    }

    @Override
    public void logout() {
        // Logout carries only the method ID. No token is read back and nothing is returned, so any
        // outcome can only arrive later as an incoming message.
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_LOGOUT.getName());
        CoreSDK.PostMessageToNative(message);
    }

    /**
     * The command object is passed to native as is. The returned token is 0 when native does not
     * write one.
     */
    @Override
    public int sendCmd(BVCU_Command command) {
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_SENDCMD.getName());
        // The command is attached as the object. responseCmd, by contrast, first narrows a Double
        // pUserData to an int before attaching its command.
        message.setObj(command);
        CoreSDK.PostMessageToNative(message);
        // OnCmdEvent later receives the I_TOKEN of each prot.sm.cmd.response as its first
        // argument. That is the same key this return value is read from.
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), 0);
    }

    @Override
    public int openDialog(BVCU_DialogInfo dialogInfo) {
        JNIMessage message = new JNIMessage();
        // Opening a dialog uses the INVITE method and closing uses BYE. The token read back below
        // is the handle that closeDialog and controlDialog take.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_INVITE.getName());
        message.setObj(dialogInfo);
        CoreSDK.PostMessageToNative(message);
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), 0);
    }

    /**
     * The dialog is identified only by the token returned from openDialog.
     */
    @Override
    public void closeDialog(int token) {
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_BYE.getName());
        // The token goes under the same I_TOKEN key that openDialog read it from, so the value
        // that call returned can be passed straight in.
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), token);
        CoreSDK.PostMessageToNative(message);
    }

    /**
     * Control parameters are sent as the message object, with the dialog token under I_TOKEN.
     */
    @Override
    public void controlDialog(int token, BVCU_DialogControlParam dialogControlParam) {
        JNIMessage message = new JNIMessage();
        // Control uses its own method ID and carries both the token and the parameter object.
        // Sending it with a token of 0, which is what openDialog returns when native wrote none,
        // still posts the message.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), JNIMessage.Method.JNIMESSAGE_METHOD_INTERNAL_DIALOGCONTROL.getName());
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), token);
        message.setObj(dialogControlParam);
        CoreSDK.PostMessageToNative(message);
    }

    /**
     * bUpload selects the direction. The session handle and user data are sent as 0.
     */
    @Override
    public int openFileTransfer(int bUpload, String pRemoteFilePathName, String pLocalFilePathName, String targetID) {
        BVCU_File_TransferParam param = new BVCU_File_TransferParam();
        param.bUpload = bUpload;
        param.hSession = 0;
        // An offset of -1 is passed unchanged to native. An empty or null targetID falls back to
        // "NRU_" below.
        param.iFileStartOffset = -1;
        param.pRemoteFilePathName = pRemoteFilePathName;
        param.pLocalFilePathName = pLocalFilePathName;
        // The timeout is fixed at 10000 here, and callers have no parameter to change it.
        param.iTimeOut = 10000;
        // Both null and "" are replaced. For example, openFileTransfer(1, "a", "b", null) sends
        // szTargetID "NRU_".
        if (targetID == null || targetID.equals("")) {
            targetID = "NRU_";
        }
        param.szTargetID = targetID;
        param.pUserData = 0;
        JNIMessage message = new JNIMessage();
        // method "0" opens the transfer
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), "0");
        // Open and close share the file.sync ID, and the I_METHOD string ("0" or "1") tells them
        // apart. Here I_METHOD is added as a string parameter, whereas the dialog reply adds it as
        // an int.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "file.sync");
        // The whole parameter object goes as the message object. Transfer progress records come
        // back separately through transferStatus, which init registers as the file transfer
        // callback.
        message.setObj(param);
        CoreSDK.PostMessageToNative(message);
        // -1, not 0, is returned when native writes no handle.
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
    }

    /**
     * The same file.sync ID is used as for opening, with method "1" and the handle from
     * openFileTransfer.
     */
    @Override
    public int closeFileTransfer(int token) {
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "file.sync");
        // method "1" closes the transfer
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), "1");
        // The handle is stored under I_TOKEN before posting, so the value read back below equals
        // token unless native overwrites that key.
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), token);
        CoreSDK.PostMessageToNative(message);
        // The close result is read from the I_TOKEN key, not I_RESULT. It is -1 when native leaves
        // the key unset.
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
    }

    /**
     * setMessageEvent runs before startTrans and Initialize, so this object is registered as the
     * receiver before those calls run. The file transfer callback is registered last.
     */
    @Override
    public void init(Context context) {
        // The core is set up first, then this object is registered to receive native messages, and
        // only then are transport and initialization started. Any message native sends during
        // startTrans or Initialize can therefore already reach onMessageFromNative.
        CoreSDK.InitCoreSDK(true);
        CoreSDK.setMessageEvent(this);
        CoreSDK.startTrans();
        CoreSDK.Initialize();
        // The context is handed over only after Initialize has run.
        CoreSDK.setContext(context);
        CoreSDK.setFileTransfer2CallBack(this);
    }

    /**
     * Teardown runs in the reverse order of init: Finish first, then stopTrans.
     */
    @Override
    public void deinit() {
        // Neither callback field is cleared here. To stop dispatch to an app object,
        // setEventCallback(null) and setAuthEventCallback(null) must be called separately.
        CoreSDK.Finish();
        CoreSDK.stopTrans();
    }

    /**
     * The message is dispatched by its S_ID. Control, notify and query messages go to
     * OnSessionCommand, and responses go to OnCmdEvent with the I_RESULT code. Payloads are JSON
     * in S_RESULT, and routing info is JSON in S_FUNCTION.
     */
    @Override
    public void onMessageFromNative(JNIMessage message) {
        // Every message must carry S_ID, since ID.equals is called on it in the first branch when
        // an event callback is set and again in the auth branch.
        String ID = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName());
        // Both values default to -1 when the key is absent. No case in any switch below matches
        // -1, and -1 is not the custom submethod either, so such messages take the default
        // branches.
        int method = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), -1);
        int subMethod = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_SUBMETHOD.getName(), -1);

        Log.d("callback", "get it " + ID);
        // Everything up to the auth check needs an event callback. When it is null the message is
        // not kept, so events that arrive before setEventCallback are lost to the app.
        if (mEventCallback != null) {
            // One command object is built for each message, but only the control, notify, query
            // and response branches fill it and pass it on. The other branches build their own
            // arguments and drop it.
            BVCU_Command pCommand = new BVCU_Command();
            // Only submethod 1 carries raw bytes instead of JSON. No case in the switches below
            // matches 1, so this content survives to the callback. iDataCount is the byte length,
            // or 0 when there is no binary data.
            if (subMethod == BVCU_SubMethod.BVCU_SUBMETHOD_CUSTOM) {
                Log.d("callback", "BVCU_SUBMETHOD_CUSTOM");
                pCommand.stMsgContent = new BVCU_CmdMsgContent();
                byte[] binary = message.getBinaryData();
                pCommand.stMsgContent.pData = binary;

                if (binary != null) {
                    pCommand.stMsgContent.iDataCount = binary.length;
                } else {
                    pCommand.stMsgContent.iDataCount = 0;
                }
            }
            // The control, notify, query and response branches share a pattern: S_RESULT holds the
            // payload JSON, S_FUNCTION holds routing JSON, and I_TOKEN holds the event value or
            // token. S_FUNCTION must be present, because the routing fields are read from the
            // decoded info object without a null check.
            if (ID.equals(PROT_SM_CMD_CONTROL)) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                String infoStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName());
                // I_TOKEN carries the event value handed to OnSessionCommand.
                int onEvent = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);

                // A new Gson is made for each message, so no decoding state carries over from one
                // message to the next.
                Gson gson = new Gson();

                // The routing fields below are copied from this info object into every command,
                // whatever the submethod.
                BVCU_CmdMsgInfo msgInfo = gson.fromJson(infoStr, BVCU_CmdMsgInfo.class);

                pCommand.iMethod = method;
                pCommand.iSubMethod = subMethod;
                pCommand.szSourceID = msgInfo.szSourceID;
                pCommand.szTargetID = msgInfo.szTargetID;
                // The field names differ between the two types: BVCU_CmdMsgInfo.iSourceIndex lands
                // in BVCU_Command.iSourceID, while the target index keeps the same name on both
                // sides.
                pCommand.iSourceID = msgInfo.iSourceIndex;
                pCommand.iTargetIndex = msgInfo.iTargetIndex;
                pCommand.iTimeOut = msgInfo.iTimeOut;
                pCommand.pUserData = msgInfo.pUserData;

                Log.d("callback", "callback control start");
                // Single-object cases decode S_RESULT directly into the bean for that submethod
                // and set iDataCount to 1. A null S_RESULT makes Gson return null, giving pData
                // null with iDataCount still 1. JSON that does not fit the bean throws out of this
                // method, and OnSessionCommand is then never called.
                switch (subMethod) {
                    // Case labels are literal submethod numbers. The log tag in each case is the
                    // only name the code gives them.
                    case 65536: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_DEVICEINFO");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // Control decodes device info with the same bean as the response branch's
                        // 65536 case, so a handler can treat both the same way.
                        BVCU_PUCFG_DeviceInfo pDevice = gson.fromJson(payloadStr, BVCU_PUCFG_DeviceInfo.class);
                        pCommand.stMsgContent.pData = pDevice;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65539: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_SERVERS");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_Servers servers = gson.fromJson(payloadStr, BVCU_PUCFG_Servers.class);
                        pCommand.stMsgContent.pData = servers;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65544: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_ENCODERCHANNEL");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_EncoderChannel encoderChannel = gson.fromJson(payloadStr, BVCU_PUCFG_EncoderChannel.class);
                        pCommand.stMsgContent.pData = encoderChannel;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65545: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_VIDEOIN");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_VideoIn videoIn = gson.fromJson(payloadStr, BVCU_PUCFG_VideoIn.class);
                        pCommand.stMsgContent.pData = videoIn;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65551: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_GPS");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_GPSParam gps = gson.fromJson(payloadStr, BVCU_PUCFG_GPSParam.class);
                        pCommand.stMsgContent.pData = gps;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65556: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_SNAPSHOTPARAM");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_SnapshotParam snap = gson.fromJson(payloadStr, BVCU_PUCFG_SnapshotParam.class);
                        pCommand.stMsgContent.pData = snap;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65557: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_POWER");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_Power pPower = gson.fromJson(payloadStr, BVCU_PUCFG_Power.class);
                        pCommand.stMsgContent.pData = pPower;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65558: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_GPSSPEEDLIMIT");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_GPSSpeedLimit gps = gson.fromJson(payloadStr, BVCU_PUCFG_GPSSpeedLimit.class);
                        pCommand.stMsgContent.pData = gps;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65561: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_VIDEOIN_CMOS");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_ImageExposure imageExp = gson.fromJson(payloadStr, BVCU_PUCFG_ImageExposure.class);
                        pCommand.stMsgContent.pData = imageExp;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65562: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_ZFYINFO");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_ZFYInfo zfyInfo = gson.fromJson(payloadStr, BVCU_PUCFG_ZFYInfo.class);
                        pCommand.stMsgContent.pData = zfyInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65563: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_MISCHARDWARE");
                        JsonParser parser = new JsonParser();
                        // getAsJsonArray throws IllegalStateException when S_RESULT parses to
                        // something other than an array, and parse throws on invalid JSON. Either
                        // one ends the method before the callback.
                        JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // The payload is a JSON array. iDataCount equals the element count, and an
                        // empty array gives a zero-length array with count 0.
                        BVCU_PUCFG_MiscHardware[] miscHardware = new BVCU_PUCFG_MiscHardware[array.size()];
                        for (int i = 0; i < array.size(); i++) {
                            // Each element is decoded on its own, so index i of the JSON array
                            // becomes index i of miscHardware. For example, a two-element array
                            // gives miscHardware[0] and miscHardware[1] with iDataCount 2.
                            miscHardware[i] = gson.fromJson(array.get(i), BVCU_PUCFG_MiscHardware.class);
                        }
                        pCommand.stMsgContent.pData = miscHardware;
                        pCommand.stMsgContent.iDataCount = array.size();
                        break;
                    }
                    // These submethods, and any unlisted one, still reach OnSessionCommand.
                    // stMsgContent is then left null, unless submethod 1 filled it above.
                    case 131072:
                    case 131074:
                        break;
                    // PTZ control, manual record, snapshot and the next two cases are all
                    // single-object decodes with iDataCount 1. Only the bean type changes.
                    case 131076: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_PTZCONTROL");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_PTZControl ptz = gson.fromJson(payloadStr, BVCU_PUCFG_PTZControl.class);
                        pCommand.stMsgContent.pData = ptz;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 131078: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_MANUALRECORD");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_ManualRecord record = gson.fromJson(payloadStr, BVCU_PUCFG_ManualRecord.class);
                        pCommand.stMsgContent.pData = record;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 131079: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_SNAPSHOT");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_Snapshot snapshot = gson.fromJson(payloadStr, BVCU_PUCFG_Snapshot.class);
                        pCommand.stMsgContent.pData = snapshot;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 131080: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_ZFYINFO");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // This case decodes an upgrade bean even though its log tag repeats
                        // another case's name. The bean type is what a handler receives.
                        BVCU_PUCFG_Upgrade upgrade = gson.fromJson(payloadStr, BVCU_PUCFG_Upgrade.class);
                        pCommand.stMsgContent.pData = upgrade;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 131084: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_OPENDIALOG");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_OpenDialog puOpenDialog = gson.fromJson(payloadStr, BVCU_PUCFG_OpenDialog.class);
                        pCommand.stMsgContent.pData = puOpenDialog;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 139271: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_KICKOUT");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // A kickout arrives as a control command, so it reaches OnSessionCommand
                        // like any other control message. There is no separate callback for it.
                        BVCU_UCFG_Kickout pko = gson.fromJson(payloadStr, BVCU_UCFG_Kickout.class);
                        pCommand.stMsgContent.pData = pko;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 140802: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_START_CMD111");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Conf_BaseInfo pBaseInfo = gson.fromJson(payloadStr, BVCU_Conf_BaseInfo.class);
                        pCommand.stMsgContent.pData = pBaseInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 140804: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD_CMD");
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // pNext is created before anything is decoded, so the second element has a
                        // node to land in. The chain is exactly two nodes long, and the second
                        // node's pNext is left unset.
                        pCommand.stMsgContent.pNext = new BVCU_CmdMsgContent();
                        // The payload must be a JSON array of at least two elements: [base info,
                        // participator info]. They are chained through pNext. A shorter array
                        // makes array.get(1) throw.
                        pCommand.stMsgContent.pData = gson.fromJson(array.get(0), BVCU_Conf_BaseInfo.class);
                        pCommand.stMsgContent.iDataCount = 1;
                        pCommand.stMsgContent.pNext.pData = gson.fromJson(array.get(1), BVCU_Conf_Participator_Info.class);
                        pCommand.stMsgContent.pNext.iDataCount = 1;
                        break;
                    }
                    // Three submethods share one decoding here: a single participator object. In
                    // the notify switch, 140807 and 140809 carry JSON arrays instead, so the
                    // payload shape depends on the branch as well as the number.
                    case 140807:
                    case 140809:
                    case 140811: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_INVITE_SPEAK_CMD");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Conf_Participator_Info pInfo = gson.fromJson(payloadStr, BVCU_Conf_Participator_Info.class);
                        pCommand.stMsgContent.pData = pInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 141568: {
                        Log.d("callback", "BVCU_SUBMETHOD_REGION_ADD");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // Add and set both decode a full BVCU_Region_Info, while the delete case
                        // below decodes only BVCU_Region_Base.
                        BVCU_Region_Info regionInfo = gson.fromJson(payloadStr, BVCU_Region_Info.class);
                        pCommand.stMsgContent.pData = regionInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 141569: {
                        Log.d("callback", "BVCU_SUBMETHOD_REGION_SET");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Region_Info regionInfo = gson.fromJson(payloadStr, BVCU_Region_Info.class);
                        pCommand.stMsgContent.pData = regionInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 141570: {
                        Log.d("callback", "BVCU_SUBMETHOD_REGION_DEL");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // Deletion carries the smaller base type, so a handler of 141570 must not
                        // cast pData to BVCU_Region_Info.
                        BVCU_Region_Base regionBase = gson.fromJson(payloadStr, BVCU_Region_Base.class);
                        pCommand.stMsgContent.pData = regionBase;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    default:
                        Log.d("callback", "do not support this submethod : " + subMethod);
                        break;
                }
                Log.d("callback", "callback control end");

                // OnSessionCommand fires for every control message, matched or not.
                mEventCallback.OnSessionCommand(onEvent, pCommand);
            } else if (ID.equals(PROT_SM_CMD_NOTIFY)) {
                // Notify reads the same keys as control: payload from S_RESULT, routing from
                // S_FUNCTION, and the event value from I_TOKEN.
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                String infoStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName());

                int onEvent = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);

                Gson gson = new Gson();
                // As in the control branch, S_FUNCTION must hold routing JSON for the routing
                // fields below to be read.
                BVCU_CmdMsgInfo msgInfo = gson.fromJson(infoStr, BVCU_CmdMsgInfo.class);

                pCommand.iMethod = method;
                pCommand.iSubMethod = subMethod;
                pCommand.szSourceID = msgInfo.szSourceID;
                pCommand.szTargetID = msgInfo.szTargetID;
                pCommand.iSourceID = msgInfo.iSourceIndex;
                pCommand.iTargetIndex = msgInfo.iTargetIndex;
                pCommand.iTimeOut = msgInfo.iTimeOut;
                pCommand.pUserData = msgInfo.pUserData;

                Log.d("callback", "callback notify start");
                // Some numbers here also appear in the response switch, namely 28 and 70145, and
                // both switches decode them into the same bean types.
                switch (subMethod) {
                    case 28: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_RECORDSTATUS_NOTIFY");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUCFG_RecordStatus recordStatus = gson.fromJson(payloadStr, BVCU_PUCFG_RecordStatus.class);
                        pCommand.stMsgContent.pData = recordStatus;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 65537: {
                        Log.d("callback", "BVCU_SUBMETHOD_PU_CHANNELINFO");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_PUChannelInfo pu = gson.fromJson(payloadStr, BVCU_PUChannelInfo.class);
                        pCommand.stMsgContent.pData = pu;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 70145: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_BASEINFO");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Conf_BaseInfo confBaseInfo = gson.fromJson(payloadStr, BVCU_Conf_BaseInfo.class);
                        pCommand.stMsgContent.pData = confBaseInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    // Add and modify share one case because both deliver the whole group info
                    // object. Deletion (139266) delivers only BVCU_UCFG_UserGroup.
                    case 139264:
                    case 139265: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_ADD_OR_MOD_GROUP");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_UCFG_UserGroupInfo pUserGroupInfo = gson.fromJson(payloadStr, BVCU_UCFG_UserGroupInfo.class);
                        pCommand.stMsgContent.pData = pUserGroupInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 139266: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_DELGROUP");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_UCFG_UserGroup pUserGroup = gson.fromJson(payloadStr, BVCU_UCFG_UserGroup.class);
                        pCommand.stMsgContent.pData = pUserGroup;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    // The same split applies to users: add and modify give BVCU_UCFG_UserInfo,
                    // while delete (139269) gives only BVCU_UCFG_User.
                    case 139267:
                    case 139268: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_ADD_OR_MOD_USER");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_UCFG_UserInfo pUserInfo = gson.fromJson(payloadStr, BVCU_UCFG_UserInfo.class);
                        pCommand.stMsgContent.pData = pUserInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 139269: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_DELUSER");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_UCFG_User pUser = gson.fromJson(payloadStr, BVCU_UCFG_User.class);
                        pCommand.stMsgContent.pData = pUser;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    // The stop and delete notifications carry no decoded content, so stMsgContent
                    // stays null for them.
                    case 140803:
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_STOP");

                        break;
                    case 140801: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_DELETE");
                        break;
                    }
                    case 140804:
                    case 140809: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD_OR_JOIN_NOTIFY");
                        JsonParser parser = new JsonParser();
                        // A payload of [] makes array.get(0) throw, so an empty list ends the
                        // method without a callback.
                        JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // Only the first array element is decoded, so iDataCount is always 1 here
                        // even when the array holds more.
                        BVCU_Conf_Participator_Info pInfo = gson.fromJson(array.get(0), BVCU_Conf_Participator_Info.class);
                        pCommand.stMsgContent.pData = pInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    // These two submethods decode a list of participators. An empty JSON array
                    // gives a zero-length array with iDataCount 0, not a null pData.
                    case 140805:
                    case 140806: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_MODIFY");
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // The array length and iDataCount both equal the JSON element count.
                        BVCU_Conf_Participator_Info[] pInfo = new BVCU_Conf_Participator_Info[array.size()];
                        for (int i = 0; i < array.size(); i++) {
                            pInfo[i] = gson.fromJson(array.get(i), BVCU_Conf_Participator_Info.class);
                        }
                        pCommand.stMsgContent.pData = pInfo;
                        pCommand.stMsgContent.iDataCount = array.size();
                        break;
                    }
                    // Decoding here matches the 140805/140806 case exactly; the two blocks differ
                    // only in their log tag. For example, a JSON array of two participators gives
                    // pInfo of length 2 and iDataCount 2.
                    case 140807:
                    case 140808:
                    case 140810:
                    case 140813:
                    case 140814:
                    case 140815: {
                        Log.d("callback", "BVCU_SUBMETHOD_SOME_NOTIFY");
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Conf_Participator_Info[] pInfo = new BVCU_Conf_Participator_Info[array.size()];
                        for (int i = 0; i < array.size(); i++) {
                            pInfo[i] = gson.fromJson(array.get(i), BVCU_Conf_Participator_Info.class);
                        }
                        pCommand.stMsgContent.pData = pInfo;
                        pCommand.stMsgContent.iDataCount = array.size();
                        break;
                    }
                    // Here, in contrast to 140807 and 140809, the payload is a single object
                    // rather than an array, so iDataCount is 1.
                    case 140811:
                    case 140812: {
                        Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_SPEAK_NOTIFY");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        BVCU_Conf_Participator_Info pInfo = gson.fromJson(payloadStr, BVCU_Conf_Participator_Info.class);
                        pCommand.stMsgContent.pData = pInfo;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 140832: {
                        Log.d("callback", "BVCU_SUBMETHOD_IM_MSG");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // IM notifications decode a message list, while the response path decodes
                        // a single message.
                        BVCU_IM_Msgs msgs = gson.fromJson(payloadStr, BVCU_IM_Msgs.class);
                        pCommand.stMsgContent.pData = msgs;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 196608: {
                        Log.d("callback", "BVCU_SUBMETHOD_LINKACTION_NOTIFY " + payloadStr);
                        // Any parse failure is caught, and OnSessionCommand still fires. The
                        // content object then has pData unset and no iDataCount set.
                        try {
                            pCommand.stMsgContent = new BVCU_CmdMsgContent();
                            // pAction is polymorphic: its concrete type depends on iAction
                            GsonBuilder builder = new GsonBuilder()
                                    .registerTypeAdapter(BVCU_Event_Action.class, new JsonDeserializer<BVCU_Event_Action>() {
                                        @Override
                                        public BVCU_Event_Action deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                                                throws JsonParseException {
                                            BVCU_Event_Action event = new BVCU_Event_Action();
                                            JsonObject obj = json.getAsJsonObject();
                                            // Each of iAction, iCount, iDelay and iInterval must
                                            // be present. A missing key makes get() return null,
                                            // and the resulting exception is caught by the
                                            // surrounding try.
                                            event.iAction = obj.get("iAction").getAsInt();
                                            event.iCount = obj.get("iCount").getAsInt();
                                            event.iDelay = obj.get("iDelay").getAsInt();
                                            event.iInterval = obj.get("iInterval").getAsInt();
                                            // pAction is read before the switch, so it must be a
                                            // JSON object even for iAction values that later leave
                                            // pAction unset. A missing or non-object pAction
                                            // throws, and the outer catch handles it.
                                            JsonObject actionObject = obj.get("pAction").getAsJsonObject();
                                            // Only iAction 1 and 4100 get a concrete pAction. Any
                                            // other value leaves pAction unset while the rest of
                                            // the event is kept.
                                            switch (event.iAction) {
                                                case 1:
                                                    // context.deserialize decodes with the Gson being
                                                    // built, so this adapter stays in force for anything
                                                    // nested inside the concrete action.
                                                    event.pAction = context.deserialize(actionObject, BVCU_Event_Action_ShowMsg.class);
                                                    break;
                                                case 4100:
                                                    event.pAction = context.deserialize(actionObject, BVCU_Event_Action_AudioOut.class);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            return event;
                                        }
                                    });
                            Gson g = builder.create();
                            // A failure here leaves the content object created above in place with
                            // pData unset, which is why the catch still lets OnSessionCommand
                            // fire.
                            BVCU_Event_LinkAction_Notify linkAction = g.fromJson(payloadStr, BVCU_Event_LinkAction_Notify.class);
                            pCommand.stMsgContent.pData = linkAction;
                            pCommand.stMsgContent.iDataCount = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 196609: {
                        Log.d("callback", "BVCU_SUBMETHOD_EVENT_NOTIFY");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // The event source notification is decoded as a single object.
                        BVCU_Event_Source event_source = gson.fromJson(payloadStr, BVCU_Event_Source.class);
                        pCommand.stMsgContent.pData = event_source;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    default:
                        Log.d("callback", "do not support");
                        break;
                }
                // OnSessionCommand fires for every notify, matched or not.
                mEventCallback.OnSessionCommand(onEvent, pCommand);
                // This log line is written after the callback returns, unlike the control and
                // query branches, which log before calling.
                Log.d("callback", "callback notify end");
            } else if (ID.equals(PROT_SM_CMD_QUERY)) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                String infoStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName());
                // Queries use the same key layout as control and notify, with the event value in
                // I_TOKEN.
                int onEvent = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);

                Gson gson = new Gson();
                BVCU_CmdMsgInfo msgInfo = gson.fromJson(infoStr, BVCU_CmdMsgInfo.class);

                pCommand.iMethod = method;
                pCommand.iSubMethod = subMethod;
                pCommand.szSourceID = msgInfo.szSourceID;
                pCommand.szTargetID = msgInfo.szTargetID;
                pCommand.iSourceID = msgInfo.iSourceIndex;
                pCommand.iTimeOut = msgInfo.iTimeOut;
                pCommand.pUserData = msgInfo.pUserData;
                pCommand.iTargetIndex = msgInfo.iTargetIndex;

                Log.d("callback", "callback query start");
                // Only these two query submethods are decoded. Any other query reaches
                // OnSessionCommand with stMsgContent null.
                switch (subMethod) {
                    case 6144: {
                        Log.d("callback", "BVCU_SUBMETHOD_SEARCH_LIST");
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // A query with this number carries a search request, while the response
                        // branch decodes the same number as BVCU_Search_Response. Handlers must
                        // choose the type by branch as well as by submethod.
                        BVCU_Search_Request request = gson.fromJson(payloadStr, BVCU_Search_Request.class);
                        pCommand.stMsgContent.pData = request;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    case 4102: {
                        Log.d("callback", "BVCU_SUBMETHOD_USER_CMP 查询权限回复 ：" + payloadStr);
                        pCommand.stMsgContent = new BVCU_CmdMsgContent();
                        // The comparison result is decoded as one object. Because it arrives as a
                        // query, the app answers it through OnSessionCommand, not OnCmdEvent.
                        BVCU_UCFG_User_CmpResult cmpResult = gson.fromJson(payloadStr, BVCU_UCFG_User_CmpResult.class);
                        pCommand.stMsgContent.pData = cmpResult;
                        pCommand.stMsgContent.iDataCount = 1;
                        break;
                    }
                    default:
                        break;
                }

                Log.d("callback", "callback query end");
                // OnSessionCommand fires for every query, matched or not.
                mEventCallback.OnSessionCommand(onEvent, pCommand);
            } else if (ID.equals(PROT_SM_CMD_RESPONSE)) {
                Log.d("callback", "goto response");
                Log.d("callback", "subMethod : " + subMethod);
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                String infoStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName());
                // The response result defaults to -1 when native does not set I_RESULT.
                int token = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                int result = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), -1);

                Gson gson = new Gson();
                // The routing info is decoded before the payload, so a missing S_FUNCTION stops
                // the response before OnCmdEvent can fire.
                BVCU_CmdMsgInfo msgInfo = gson.fromJson(infoStr, BVCU_CmdMsgInfo.class);

                pCommand.iMethod = method;
                pCommand.iSubMethod = subMethod;
                pCommand.szSourceID = msgInfo.szSourceID;
                pCommand.szTargetID = msgInfo.szTargetID;
                pCommand.iSourceID = msgInfo.iSourceIndex;
                pCommand.iTargetIndex = msgInfo.iTargetIndex;
                pCommand.iTimeOut = msgInfo.iTimeOut;
                pCommand.pUserData = msgInfo.pUserData;

                // The content object is created only if the custom-binary branch above did not
                // already create one. This keeps the bytes for submethod 1 and guarantees
                // OnCmdEvent never receives a null stMsgContent.
                if (pCommand.stMsgContent == null) {
                    pCommand.stMsgContent = new BVCU_CmdMsgContent();
                    pCommand.stMsgContent.iDataCount = 0;
                    pCommand.stMsgContent.pData = null;
                    pCommand.stMsgContent.pNext = null;
                }

                Log.d("callback", "callback response start");

                // A response with no payload skips decoding, except for submethod 1, whose data is
                // binary. OnCmdEvent still fires, with an empty content object: iDataCount 0 and
                // pData null.
                if (payloadStr != null || BVCU_SubMethod.BVCU_SUBMETHOD_CUSTOM == subMethod) {
                    // Unlike the control switch, these cases write into the content object made
                    // above rather than replacing it, so pNext stays null unless a case sets it.
                    switch (subMethod) {
                        case 16: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_LIST");
                            JsonParser parser = new JsonParser();
                            // Array payloads give one element per entry, and iDataCount matches
                            // the array size.
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            // An empty JSON array gives a zero-length array and iDataCount 0. For
                            // example, three channel entries give pu[0] to pu[2] and iDataCount 3.
                            BVCU_PUChannelInfo[] pu = new BVCU_PUChannelInfo[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                pu[i] = gson.fromJson(array.get(i), BVCU_PUChannelInfo.class);
                            }
                            pCommand.stMsgContent.pData = pu;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 18: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_GPSDATA");
                            // The GPS record here is decoded from the whole payload. In
                            // prot.sm.dialog.gps the same bean comes from index 0 of a two-element
                            // array.
                            BVCU_PUCFG_GPSData gpsData = gson.fromJson(payloadStr, BVCU_PUCFG_GPSData.class);
                            pCommand.stMsgContent.pData = gpsData;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 20: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_GROUPLIST");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            BVCU_PUCFG_GroupItem[] groupItem = new BVCU_PUCFG_GroupItem[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                groupItem[i] = gson.fromJson(array.get(i), BVCU_PUCFG_GroupItem.class);
                            }
                            pCommand.stMsgContent.pData = groupItem;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 21: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_GROUPINFO");
                            BVCU_PUCFG_GroupInfo groupInfo = gson.fromJson(payloadStr, BVCU_PUCFG_GroupInfo.class);
                            pCommand.stMsgContent.pData = groupInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65536: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_DEVICEINFO");
                            BVCU_PUCFG_DeviceInfo deviceInfo = gson.fromJson(payloadStr, BVCU_PUCFG_DeviceInfo.class);
                            pCommand.stMsgContent.pData = deviceInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65539: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_SERVERS");
                            BVCU_PUCFG_Servers servers = gson.fromJson(payloadStr, BVCU_PUCFG_Servers.class);
                            pCommand.stMsgContent.pData = servers;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65541: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_WIFI");
                            // Wifi, online control, video input and the other object cases below
                            // each set iDataCount to 1 regardless of the payload size.
                            BVCU_PUCFG_Wifi wifi = gson.fromJson(payloadStr, BVCU_PUCFG_Wifi.class);
                            pCommand.stMsgContent.pData = wifi;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65542: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_RADIONETWORK");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            BVCU_PUCFG_RadioNetwork[] radioArr = new BVCU_PUCFG_RadioNetwork[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                // Each radio network entry is decoded separately into the array.
                                radioArr[i] = gson.fromJson(array.get(i), BVCU_PUCFG_RadioNetwork.class);
                            }
                            pCommand.stMsgContent.pData = radioArr;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 65544: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_ENCODERCHANNEL");
                            BVCU_PUCFG_EncoderChannel encoderChannel = gson.fromJson(payloadStr, BVCU_PUCFG_EncoderChannel.class);
                            pCommand.stMsgContent.pData = encoderChannel;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65545: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_VIDEOIN");
                            BVCU_PUCFG_VideoIn videoIn = gson.fromJson(payloadStr, BVCU_PUCFG_VideoIn.class);
                            pCommand.stMsgContent.pData = videoIn;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65555:{
                            Log.d("callback", "BVCU_SUBMETHOD_PU_ONLINECONTROL");
                            BVCU_PUCFG_OnlineControl online = gson.fromJson(payloadStr, BVCU_PUCFG_OnlineControl.class);
                            pCommand.stMsgContent.pData = online;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 65561: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_VIDEOIN_CMOS");
                            BVCU_PUCFG_ImageExposure imageExposure = gson.fromJson(payloadStr, BVCU_PUCFG_ImageExposure.class);
                            pCommand.stMsgContent.pData = imageExposure;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 131084: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_OPENDIALOG");
                            BVCU_PUCFG_OpenDialog puOpenDialog = gson.fromJson(payloadStr, BVCU_PUCFG_OpenDialog.class);
                            pCommand.stMsgContent.pData = puOpenDialog;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        // The record status response decodes the same bean as the notify case 28,
                        // so a handler can share code between them.
                        case 28: {
                            Log.d("callback", "BVCU_SUBMETHOD_PU_RECORDSTATUS");
                            BVCU_PUCFG_RecordStatus status = gson.fromJson(payloadStr, BVCU_PUCFG_RecordStatus.class);
                            pCommand.stMsgContent.pData = status;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 4096: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_GROUPLIST");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            // The user group list follows the array pattern: each element is
                            // decoded on its own and iDataCount equals the JSON element count.
                            BVCU_UCFG_UserGroup[] pUserGroup = new BVCU_UCFG_UserGroup[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                pUserGroup[i] = gson.fromJson(array.get(i), BVCU_UCFG_UserGroup.class);
                            }
                            pCommand.stMsgContent.pData = pUserGroup;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 4097: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_GROUPINFO");
                            BVCU_UCFG_UserGroupInfo pUserGroupInfo = gson.fromJson(payloadStr, BVCU_UCFG_UserGroupInfo.class);
                            pCommand.stMsgContent.pData = pUserGroupInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 4098: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_USERLIST");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            BVCU_UCFG_User[] pUser = new BVCU_UCFG_User[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                pUser[i] = gson.fromJson(array.get(i), BVCU_UCFG_User.class);
                            }
                            pCommand.stMsgContent.pData = pUser;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 4099: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_USERINFO");
                            BVCU_UCFG_UserInfo pUserInfo = gson.fromJson(payloadStr, BVCU_UCFG_UserInfo.class);
                            pCommand.stMsgContent.pData = pUserInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 4100: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_ONLINE");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            // The online user list is an array. The 4101 case below returns a
                            // single online info object instead.
                            BVCU_UCFG_User_Online[] pUserOnline = new BVCU_UCFG_User_Online[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                pUserOnline[i] = gson.fromJson(array.get(i), BVCU_UCFG_User_Online.class);
                            }
                            pCommand.stMsgContent.pData = pUserOnline;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 4101: {
                            Log.d("callback", "BVCU_SUBMETHOD_USER_ONLINEINFO");
                            BVCU_UCFG_User_OnlineInfo pUserOnlineInfo = gson.fromJson(payloadStr, BVCU_UCFG_User_OnlineInfo.class);
                            pCommand.stMsgContent.pData = pUserOnlineInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 140800: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_CREATE");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            // pNext has to be made here because the content object created above
                            // always starts with pNext null.
                            pCommand.stMsgContent.pNext = new BVCU_CmdMsgContent();
                            // The same two-element layout as the control case: [base info,
                            // participator info], chained through pNext. Fewer than two elements
                            // throws.
                            pCommand.stMsgContent.pData = gson.fromJson(array.get(0), BVCU_Conf_BaseInfo.class);
                            pCommand.stMsgContent.iDataCount = 1;
                            pCommand.stMsgContent.pNext.pData = gson.fromJson(array.get(1), BVCU_Conf_Participator_Info.class);
                            pCommand.stMsgContent.pNext.iDataCount = 1;
                            break;
                        }
                        // 5632 and 5634 both yield arrays of conference base info. An empty array
                        // gives a zero-length array and iDataCount 0 rather than null.
                        case 5632:
                        case 5634: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_LIST");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            BVCU_Conf_BaseInfo[] confBaseInfo = new BVCU_Conf_BaseInfo[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                confBaseInfo[i] = gson.fromJson(array.get(i), BVCU_Conf_BaseInfo.class);
                            }
                            pCommand.stMsgContent.pData = confBaseInfo;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 5633: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_INFO");
                            // Conference info here is a single BVCU_Conf_Info, not the base info
                            // type used by the list cases around it.
                            BVCU_Conf_Info conf_info = gson.fromJson(payloadStr, BVCU_Conf_Info.class);
                            pCommand.stMsgContent.pData = conf_info;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 70145: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_BASEINFO");
                            BVCU_Conf_BaseInfo confBaseInfo = gson.fromJson(payloadStr, BVCU_Conf_BaseInfo.class);
                            pCommand.stMsgContent.pData = confBaseInfo;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 70146: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_DEFAULT");
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            // 70146 decodes the same base info array as the list cases above,
                            // while 70145 just before it yields a single object.
                            BVCU_Conf_BaseInfo[] confBaseInfo = new BVCU_Conf_BaseInfo[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                confBaseInfo[i] = gson.fromJson(array.get(i), BVCU_Conf_BaseInfo.class);
                            }
                            pCommand.stMsgContent.pData = confBaseInfo;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        case 6144: {
                            Log.d("callback", "BVCU_SUBMETHOD_SEARCH_LIST");
                            BVCU_Search_Response response = gson.fromJson(payloadStr, BVCU_Search_Response.class);
                            pCommand.stMsgContent.pData = response;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 140804: {
                            Log.d("callback", "BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD");
                            // For this submethod, a response decodes a single add result object.
                            // The control and notify paths decode arrays of conference records for
                            // the same number.
                            BVCU_Conf_Participator_AddResult addResult = gson.fromJson(payloadStr, BVCU_Conf_Participator_AddResult.class);
                            pCommand.stMsgContent.pData = addResult;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        }
                        case 140832:
                            Log.d("callback", "BVCU_SUBMETHOD_IM_MSG");
                            // A single IM message object is decoded, not a list.
                            BVCU_IM_Msg msg = gson.fromJson(payloadStr, BVCU_IM_Msg.class);
                            pCommand.stMsgContent.pData = msg;
                            pCommand.stMsgContent.iDataCount = 1;
                            break;
                        // This is the only case without a log tag. The payload is a JSON array of
                        // BVCU_Route_Plan. For example, three plans give pData of length 3 and
                        // iDataCount 3.
                        case 6404: {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(payloadStr).getAsJsonArray();
                            BVCU_Route_Plan[] plan = new BVCU_Route_Plan[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                plan[i] = gson.fromJson(array.get(i), BVCU_Route_Plan.class);
                            }
                            pCommand.stMsgContent.pData = plan;
                            pCommand.stMsgContent.iDataCount = array.size();
                            break;
                        }
                        default:
                            // An unhandled submethod keeps the content object as it was: empty for
                            // JSON responses, or holding the bytes for the custom submethod.
                            Log.d("callback", "response default");
                            break;
                    }
                }
                Log.d("callback", "callback response end");

                // OnCmdEvent fires once for each response, whether or not the submethod was
                // decoded. Its third argument is the I_RESULT code, which is -1 when that key is
                // absent.
                mEventCallback.OnCmdEvent(token, pCommand, result);

            } else if (ID.equals(PROT_SM_SESSION_EVENT)) {
                Log.d("callback", "prot.sm.session.event");

                int hSession = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                int iEventCode = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), -1);
                // The session result defaults to -1 when I_RESULT is missing, which matches the
                // command response default.
                int iResult = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), -1);
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                Gson gson = new Gson();
                BVCU_SessionInfo sessionInfo = null;
                // A session event may have no payload. The callback then receives null
                // sessionInfo, with the event code taken from I_METHOD and the session handle from
                // I_TOKEN.
                if (payloadStr != null) {
                    sessionInfo = gson.fromJson(payloadStr, BVCU_SessionInfo.class);
                    Log.d("callback", "login or logout    have payload");
                } else {
                    Log.d("callback", "login or logout   do not have any payload");
                }
                // The event code passed here is the raw I_METHOD value, the same value already
                // read into method at the top.
                mEventCallback.OnSessionEvent(hSession, iEventCode, iResult, sessionInfo);
            } else if (ID.equals("prot.sm.dialog.gps")) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                // The dialog handle for GPS data arrives under I_RESULT, not I_TOKEN.
                int dialog = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), -1);
                Gson gson = new Gson();
                JsonParser jsonParser = new JsonParser();
                // parse and getAsJsonArray throw for a null or non-array payload before the size
                // check runs, so the size check only guards against arrays of the wrong length.
                JsonArray jsonArray = jsonParser.parse(payloadStr).getAsJsonArray();
                // expected payload: [gps data, packet]
                if(jsonArray.size()==2) {
                    Log.d("callback", "receive gps data");
                    Log.d("callback", payloadStr);
                    // The slots are fixed: index 1 is the packet and index 0 is its GPS data. A
                    // three-element array is rejected even when its first two elements are valid.
                    BVCU_Packet packet = gson.fromJson(jsonArray.get(1), BVCU_Packet.class);
                    BVCU_PUCFG_GPSData data = gson.fromJson(jsonArray.get(0), BVCU_PUCFG_GPSData.class);
                    // The packet's own pData is replaced by the decoded GPS record.
                    packet.pData = data;
                    // DialogAfterRecv receives the handle read from I_RESULT and a packet that
                    // holds the decoded GPS bean, never the raw JSON.
                    mEventCallback.DialogAfterRecv(dialog, packet);
                }else{
                    Log.d("callback", "do not have enough payload");
                }
            } else if (ID.equals("prot.sm.dialog.pasv.cmd")) {
                int iEventCode = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), -1);
                // iEventCode from I_METHOD and hDialog from I_TOKEN go back unchanged in the
                // reply, under the same keys.
                int hDialog = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                // The inbound event value comes under I_PERCENT here. dialogCmdinvite sends it
                // back under I_RESULT, and puts the callback result under I_PERCENT.
                int onEvent = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_PERCENT.getName(), -1);
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                Gson gson = new Gson();
                // The callback's return value is posted back to native only when iAVStreamDir is
                // non-zero. pParam is serialized again after the callback returns, so any fields
                // the callback changed travel in the reply.
                BVCU_DialogParam pParam = gson.fromJson(payloadStr, BVCU_DialogParam.class);
                // OnPasvDialogCmd is always called, even when no reply is posted afterwards.
                int res = mEventCallback.OnPasvDialogCmd(hDialog, iEventCode, pParam);
                if (pParam.iAVStreamDir != 0) {
                    // pParam.stEncode travels as the message object and all of pParam again as
                    // JSON, so the encoder settings appear in the reply twice.
                    dialogCmdinvite(hDialog, iEventCode, onEvent, pParam.stEncode, gson.toJson(pParam), res);
                }
                Log.i("callback", "prot.sm.dialog.cmd res: " + res);
            } else if (ID.equals("prot.sm.dialog.pasv.event")) {
                int iEventCode = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), -1);
                int iToken = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                Gson gson = new Gson();
                // Passive and active dialog events share the same payload type and differ only in
                // the callback.
                BVCU_Event_DialogCmd pParam = gson.fromJson(payloadStr, BVCU_Event_DialogCmd.class);
                mEventCallback.OnPasvDialogEvent(iToken, iEventCode, pParam);
                Log.i("callback", "prot.sm.dialog.pasv.event");
            } else if (ID.equals("prot.sm.dialog.event")) {
                int iEventCode = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), -1);
                int iToken = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                Gson gson = new Gson();
                BVCU_Event_DialogCmd pParam = gson.fromJson(payloadStr, BVCU_Event_DialogCmd.class);
                // Active dialog events go to OnDialogEvent, while passive ones go to
                // OnPasvDialogEvent above, with the same argument layout.
                mEventCallback.OnDialogEvent(iToken, iEventCode, pParam);
                Log.i("callback", "prot.sm.dialog.event");
            } else if (ID.equals("bvcu.alg.elecmap.region")) {
                // The region config is forwarded as the raw string and is not decoded here.
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                // Region and speed updates share one callback, and the argument that does not
                // apply is null.
                mEventCallback.OnElecMapConfigUpdate(payloadStr,null);

            } else if (ID.equals("bvcu.alg.elecmap.speed")) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                // Speed limit updates fill the second argument. initElecMap sends its speed limit
                // in S_FUNCTION, but this inbound message carries it in S_RESULT.
                mEventCallback.OnElecMapConfigUpdate(null,payloadStr);
            }else if (ID.equals("bvcu.alg.elecmap.alarm")) {
                // The alarm type is -1 when I_RESULT is missing.
                int iAlarmType = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), -1);
                // Alarms carry no payload. Only the integer type is forwarded.
                mEventCallback.OnElecMapAlarm(iAlarmType);
            } else if(ID.equals("prot.sm.get.dialog.info")){
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                int iToken =  message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), -1);
                Gson gson = new Gson();
                // This answers getDialogInfo. iToken comes from the reply's I_TOKEN, the same key
                // that getDialogInfo sent its token under.
                BVCU_DialogInfo pDialogInfo = gson.fromJson(payloadStr, BVCU_DialogInfo.class);
                mEventCallback.OnGetDialogInfo(iToken,pDialogInfo);

            } else {
                // Any ID not matched above, including the auth IDs, is handed over unparsed.
                mEventCallback.OnNotifyMessage(message);
            }
        }
        // This check is independent of mEventCallback, so auth messages are handled even when no
        // event callback is set. When both callbacks are set, the auth IDs also fall through the
        // chain above to OnNotifyMessage.
        if (mAuthCb != null) {
            if (ID.equals("prot.sm.auth.rsp")) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                // Unlike the other handlers, the auth result defaults to 0 when I_RESULT is
                // missing.
                int iResult = message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), 0);
                Gson gson = new Gson();
                BVAuth_Response response = gson.fromJson(payloadStr, BVAuth_Response.class);
                // OnEvent receives the I_RESULT code and the decoded response. A null S_RESULT
                // makes Gson return null, so the response argument is then null.
                mAuthCb.OnEvent(iResult, response);
            } else if (ID.equals("prot.sm.auth.update")) {
                String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
                // Update info goes to the callback as the raw string, with no decoding.
                mAuthCb.OnUpdateInfo(payloadStr);
            }
        }
    }

    /**
     * This posts the reply to a passive dialog command on the prot.sm.dialog.cmd channel. The
     * encoder settings go as the object and the dialog parameters go as JSON.
     */
    private void dialogCmdinvite(int hDialog, int iEventCode, int onEvent, BVPU_VideoControl_Encode stEncode,
                                 String paramStr, int iResponse) {
        JNIMessage message = new JNIMessage();
        // Each reply is a new message on PROT_SM_DIALOG_CMD. Nothing is read back after posting,
        // so native's answer, if any, is not visible here.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), PROT_SM_DIALOG_CMD);
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), hDialog);
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName(), iEventCode);
        // The key roles are swapped relative to the inbound prot.sm.dialog.pasv.cmd message:
        // onEvent goes under I_RESULT and iResponse goes under I_PERCENT.
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), onEvent);

        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_PERCENT.getName(), iResponse);
        // S_RESULT carries the BVCU_DialogParam JSON that the caller built after OnPasvDialogCmd
        // returned, including any changes the callback made.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName(), paramStr);
        message.setObj(stEncode);

        CoreSDK.PostMessageToNative(message);
    }

    /**
     * This may be called before or after init. Messages are forwarded only while a callback is
     * set.
     */
    @Override
    public void setEventCallback(BVCU_EventCallback cb) {
        // A null argument switches event dispatch off. Setting a new callback affects only
        // messages handled after this assignment.
        mEventCallback = cb;
    }

    /**
     * The result code goes under I_RESULT and the command handle under I_TOKEN.
     */
    @Override
    public void responseCmd(int hCmd, BVCU_Command cmd, int iResult) {
        JNIMessage message = new JNIMessage();
        // The ID cmd.response is used for outgoing answers. It differs from prot.sm.cmd.response,
        // which marks inbound responses.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "cmd.response");
        // pUserData reaches this object through Gson when the command came from
        // onMessageFromNative. Gson reads a JSON number in an untyped field as a Double, so it is
        // narrowed back to an int before posting. For example, 7.0 becomes 7, and a value beyond
        // the int range saturates at Integer.MAX_VALUE or MIN_VALUE. The caller's cmd is changed
        // in place.
        if(cmd.pUserData instanceof Double){
            Double t = (Double)cmd.pUserData;
            cmd.pUserData = t.intValue();
        }
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName(), iResult);
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), hCmd);
        // cmd goes as the object only after pUserData has been narrowed, so native receives an
        // Integer there rather than a Double.
        message.setObj(cmd);
        CoreSDK.PostMessageToNative(message);

    }

    /**
     * The audio record parameters are sent as JSON under S_RESULT, with the dialog handle under
     * I_TOKEN.
     */
    @Override
    public int openDialogAudioRecord(int hDialog, BVPU_AudioRecordParam param) {
        // 配置json对象
        Gson gson = new Gson();
        // The param is serialized with the explicit type BVPU_AudioRecordParam, and that type
        // decides which fields are written.
        String jsonParam = gson.toJson(param, BVPU_AudioRecordParam.class);

        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "prot.sm.dialog.audiorecord");
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName(), jsonParam);
        // I_TOKEN holds hDialog before posting, so the value read back after the post is hDialog
        // unless native overwrites the key.
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), hDialog);

        CoreSDK.PostMessageToNative(message);
        // This returns the I_TOKEN value after the post, or 0 when it is unset.
        return message.getIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), 0);
    }

    @Override
    public void closeDialogAudioRecord(int hDialog) {
        // Closing is sent as an audiorecord message with a default-constructed parameter on the
        // same dialog handle.
        BVPU_AudioRecordParam param = new BVPU_AudioRecordParam();
        // The value returned by openDialogAudioRecord is not used here.
        this.openDialogAudioRecord(hDialog, param);
    }

    /**
     * The reply arrives asynchronously as a prot.sm.get.dialog.info message and is delivered
     * through OnGetDialogInfo.
     */
    @Override
    public void getDialogInfo(int iToken) {
        JNIMessage message = new JNIMessage();
        // Only the token is sent. The dialog info itself returns later in a message with this same
        // S_ID.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "prot.sm.get.dialog.info");
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), iToken);
        CoreSDK.PostMessageToNative(message);
    }

    /**
     * The request entity is completed with device details first and then serialized. The caller's
     * entity is changed in place.
     */
    @Override
    public int auth(Context ctx, BVAuth_Request entity) {
        // Device details are filled in first, so an exception thrown there, such as a
        // SecurityException from the device ID query, stops the call before NewAuth runs.
        udpateAndroidEntity(ctx, entity);
        Gson gson = new Gson();
        String sParam = gson.toJson(entity, BVAuth_Request.class);
        // NewAuth is a direct CoreSDK call rather than a posted message, and its return value is
        // passed straight back. A later prot.sm.auth.rsp message, if one arrives, goes to the auth
        // callback.
        int iResult = CoreSDK.NewAuth(ctx, sParam);
        return iResult;
    }

    /**
     * Auth messages are delivered only while this callback is set.
     */
    @Override
    public void setAuthEventCallback(BVAuth_EventCallback cb) {
        this.mAuthCb = cb;
    }

    /**
     * NewApi is suppressed for getDeviceId(int), which is only reached on API 23 and above.
     */
    @SuppressLint("NewApi")
    private void udpateAndroidEntity(Context ctx, BVAuth_Request entity) {
        // A missing entity is created and attached to the request, so the serialized request
        // always contains one.
        if (entity.getStEntity() == null) {
            entity.setStEntity(new BVPU_MPUAndroidEntity());
        }
        BVPU_MPUAndroidEntity androidEntity = entity.getStEntity();
        DisplayMetrics dm = ctx.getApplicationContext().getResources().getDisplayMetrics();
        // TelephonyManager comes from the given context, while WifiManager comes from the
        // application context.
        TelephonyManager telephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Connection info is fetched even when szMacAddress is already set, so the Wi-Fi service
        // is queried on every call.
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        // A field is filled only when it is 0 or empty, so values set by the caller win. The side
        // effect is that a real value of 0 cannot be passed through.
        if (androidEntity.iAPILevel == 0) {
            androidEntity.iAPILevel = Build.VERSION.SDK_INT;
        }
        if (androidEntity.iDensityDpi == 0) {
            androidEntity.iDensityDpi = dm.densityDpi;
        }
        if (androidEntity.iHeightPixels == 0) {
            androidEntity.iHeightPixels = dm.heightPixels;
        }
        if (androidEntity.iWidthPixels == 0) {
            androidEntity.iWidthPixels = dm.widthPixels;
        }
        if (TextUtils.isEmpty(androidEntity.szAndroidID)) {
            // ANDROID_ID is read from the secure settings of the context's content resolver.
            androidEntity.szAndroidID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(androidEntity.szBoard)) {
            androidEntity.szBoard = Build.BOARD;
        }
        if (TextUtils.isEmpty(androidEntity.szBrand)) {
            androidEntity.szBrand = Build.BRAND;
        }
        if (TextUtils.isEmpty(androidEntity.szBuildTime)) {
            // Build.TIME is in milliseconds since the epoch and is sent as its decimal string.
            androidEntity.szBuildTime = String.valueOf(Build.TIME);
        }
        // On these two models the device ID comes from the gsm.serial system property, cut to at
        // most 16 characters. For example, a 20-character serial keeps its first 16 characters.
        if (Build.MODEL.equals("T6A") || Build.MODEL.equals("T8")) {
            if (TextUtils.isEmpty(androidEntity.szDeviceID)) {
                String serial = Util.getSystemPropertiesString("gsm.serial","");
                androidEntity.szDeviceID = serial.length() > 16 ? serial.substring(0, 16) : serial;
            }
        } else {
            if (TextUtils.isEmpty(androidEntity.szDeviceID)) {
                // The slot-indexed getDeviceId(int) exists only from API 23. Both calls need
                // READ_PHONE_STATE, and a SecurityException is thrown without it.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Slot 0 is always queried, so on a multi-SIM device the ID of the first slot
                    // is used.
                    androidEntity.szDeviceID = telephonyMgr.getDeviceId(0);
                } else {
                    androidEntity.szDeviceID = telephonyMgr.getDeviceId();
                }
            }
        }
        // The fallback "00" ensures szDeviceID is never empty when serialized.
        if (TextUtils.isEmpty(androidEntity.szDeviceID)) {
            // For example, a device whose telephony call returns null, or a model whose gsm.serial
            // is empty, sends "00".
            androidEntity.szDeviceID = "00";
        }
        // A hardware serial from the request always replaces the fingerprint, even one the caller
        // already set. Build.FINGERPRINT is used only when both are empty.
        if (!TextUtils.isEmpty(entity.getSzHardwareSN())) {
            androidEntity.szFingerPrint = entity.getSzHardwareSN();
        } else {
            if (TextUtils.isEmpty(androidEntity.szFingerPrint)) androidEntity.szFingerPrint = Build.FINGERPRINT;
        }
        if (TextUtils.isEmpty(androidEntity.szHardware)) {
            androidEntity.szHardware = Build.HARDWARE;
        }
        if (TextUtils.isEmpty(androidEntity.szMacAddress)) {
            // getMacAddress is used whenever the caller left the field empty. Its value depends on
            // what the platform reports.
            androidEntity.szMacAddress = wifiInfo.getMacAddress();
        }
        if (TextUtils.isEmpty(androidEntity.szModel)) {
            androidEntity.szModel = Build.MODEL;
        }
        if (TextUtils.isEmpty(androidEntity.szRadio)) {
            // getRadioVersion can return null when the radio version is unknown, and the field
            // then stays null because nothing follows this step.
            androidEntity.szRadio = Build.getRadioVersion();
        }
    }

    @Override
    public void transferStatus(JNIMessage message) {
        // The payload is decoded even when no event callback is set, so a malformed payload throws
        // either way.
        String payloadStr = message.getStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName());
        Gson gson = new Gson();
        // The payload is a JSON array of transfer records. It is parsed even when no event
        // callback is set.
        BVCU_File_TransferInfos[] infos = gson.fromJson(payloadStr, BVCU_File_TransferInfos[].class);
        if (mEventCallback != null) {
            // OnFileTransferInfo receives the whole array at once. A null S_RESULT makes Gson
            // return null, and the callback then gets null.
            this.mEventCallback.OnFileTransferInfo(infos);
        }
    }

    /**
     * This always returns 0. Nothing from native is read back.
     */
    @Override
    public int configApm(BVCU_ApmParam param) {
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "prot.sm.apm.config");
        // The APM parameters go as the message object, not as JSON.
        message.setObj(param);
        CoreSDK.PostMessageToNative(message);
        return 0;
    }

    /**
     * The config goes under S_RESULT and the speed limit under S_FUNCTION, matching how the
     * elecmap region and speed notifications are split.
     */
    @Override
    public void initElecMap(String config, String speedLimit) {
        JNIMessage message = new JNIMessage();
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "bvcu.alg.elecmap.init");
        // The config and speed limit may each be null, and both are sent in one message.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName(), config);
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName(), speedLimit);
        CoreSDK.PostMessageToNative(message);
    }

    @Override
    public void openDialogRecord(int hDialog, BVPU_StorageParam param) {
        String gParam = null;
        // A null param posts a null S_RESULT, and closeDialogRecord relies on that.
        if (null != param) {
            Gson gson = new Gson();
            gParam = gson.toJson(param, BVPU_StorageParam.class);
        }
        JNIMessage message = new JNIMessage();
        // Opening and closing a record share the storage.control ID. Only a non-null S_RESULT
        // tells them apart.
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName(), "storage.control");
        message.addStrParam(JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName(), gParam);
        message.addIntParam(JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName(), hDialog);
        CoreSDK.PostMessageToNative(message);
    }

    /**
     * Closing is the same storage.control message with no parameter.
     */
    @Override
    public void closeDialogRecord(int hDialog) {
        // This delegates with a null param. openDialogRecord then sends a null S_RESULT with the
        // same dialog handle.
        openDialogRecord(hDialog, null);
    }
}
