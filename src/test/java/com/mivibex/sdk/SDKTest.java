/*
 * Robolectric tests of the SDK through ISDK and IAuth. Each test either calls the SDK and reads
 * what it posted to the core with ShadowCoreSDK.lastPosted, or delivers a JNIMessage with
 * ShadowCoreSDK.deliver, and then takes callbacks from Recorder's queue in arrival order. Messages
 * from the core route by S_ID and carry I_TOKEN, I_METHOD and I_SUBMETHOD as ints, the JSON
 * payload in S_RESULT and JSON routing info in S_FUNCTION. SDKFactory hands every test the same
 * SDK object; setUp gives it this test's Recorder and calls init, and tearDown's deinit stops the
 * transport thread.
 */
package com.mivibex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Looper;


import com.google.gson.Gson;
import com.mivibex.adapter.*;
import com.mivibex.bean.JNIMessage;
import com.mivibex.sdk.bean.BVAuth_Request;
import com.mivibex.sdk.bean.BVAuth_Response;
import com.mivibex.sdk.bean.BVCU_ApmParam;
import com.mivibex.stubs.ShadowCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	/**
	 * String forms of the keys, since JNIMessage params are keyed by String.
	 */
	private static final String S_ID = JNIMessage.Key.JNIMESSAGE_KEY_S_ID.getName();
	private static final String I_TOKEN = JNIMessage.Key.JNIMESSAGE_KEY_I_TOKEN.getName();
	private static final String I_METHOD = JNIMessage.Key.JNIMESSAGE_KEY_I_METHOD.getName();
	private static final String I_SUBMETHOD = JNIMessage.Key.JNIMESSAGE_KEY_I_SUBMETHOD.getName();
	private static final String I_RESULT = JNIMessage.Key.JNIMESSAGE_KEY_I_RESULT.getName();
	private static final String I_PERCENT = JNIMessage.Key.JNIMESSAGE_KEY_I_PERCENT.getName();
	private static final String S_RESULT = JNIMessage.Key.JNIMESSAGE_KEY_S_RESULT.getName();
	private static final String S_FUNCTION = JNIMessage.Key.JNIMESSAGE_KEY_S_FUNCTION.getName();

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new test instance per method, so each test starts with an empty Recorder.
	 */
	private final Recorder rec = new Recorder();
	private ISDK sdk;

	@Before
	public void setUp() {
		sdk = SDKFactory.getSDK();
		sdk.setEventCallback(rec);
		SDKFactory.getAuth().setAuthEventCallback(rec);
		sdk.init(ctx);
	}

	@After
	public void tearDown() {
		sdk.deinit();
	}

	/** Records each callback with its arguments and the thread it ran on. */
	static class Recorder implements BVCU_EventCallback, BVAuth_EventCallback {
		/**
		 * Thread-safe queue: callbacks add on the transport thread while the test thread polls.
		 */
		final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
		/**
		 * Returned by OnPasvDialogCmd; the passive dialog test sets it to 5 and finds it as the
		 * reply's I_PERCENT.
		 */
		int iPasvReply = 0;

		/**
		 * Stores the callback name, its arguments and then the calling thread, so for
		 * OnNotifyMessage e[1] is the message and e[2] the thread.
		 */
		void add(Object... args) {
			Object[] e = new Object[args.length + 1];
			System.arraycopy(args, 0, e, 0, args.length);
			e[args.length] = Thread.currentThread();
			events.add(e);
		}

		Object[] next(String name) throws InterruptedException {
			// Waits up to five seconds; a timeout fails with "no " plus the name, and a different
			// callback at the head fails the name check, so events must be taken in order.
			Object[] e = events.poll(5, TimeUnit.SECONDS);
			assertNotNull("no " + name, e);
			assertEquals(name, e[0]);
			return e;
		}

		public void OnSessionEvent(int h, int code, int res, BVCU_SessionInfo info) { add("OnSessionEvent", h, code, res, info); }
		public void OnSessionCommand(int onEvent, BVCU_Command cmd) { add("OnSessionCommand", onEvent, cmd); }
		public void OnCmdEvent(int h, BVCU_Command cmd, int res) { add("OnCmdEvent", h, cmd, res); }
		public void OnDialogEvent(int h, int code, BVCU_Event_DialogCmd p) { add("OnDialogEvent", h, code, p); }
		public int OnPasvDialogCmd(int h, int code, BVCU_DialogParam p) { add("OnPasvDialogCmd", h, code, p); return iPasvReply; }
		public void OnPasvDialogEvent(int h, int code, BVCU_Event_DialogCmd p) { add("OnPasvDialogEvent", h, code, p); }
		public void DialogAfterRecv(int h, BVCU_Packet packet) { add("DialogAfterRecv", h, packet); }
		public void OnGetDialogInfo(int h, BVCU_DialogInfo info) { add("OnGetDialogInfo", h, info); }
		public void OnFileTransferInfo(BVCU_File_TransferInfos[] infos) { add("OnFileTransferInfo", infos); }
		public void OnElecMapConfigUpdate(String config, String speed) { add("OnElecMapConfigUpdate", config, speed); }
		public void OnElecMapAlarm(int type) { add("OnElecMapAlarm", type); }
		public void OnNotifyMessage(JNIMessage m) { add("OnNotifyMessage", m); }
		public void OnEvent(int res, BVAuth_Response rsp) { add("OnEvent", res, rsp); }
		public void OnUpdateInfo(String info) { add("OnUpdateInfo", info); }
	}

	/**
	 * Ints go in as decimal strings; a null payload or null info is stored as null and read back
	 * as null.
	 */
	private static JNIMessage msg(String id, int token, int method, int subMethod, String payload, String info) {
		JNIMessage m = new JNIMessage();
		m.addStrParam(S_ID, id);
		m.addIntParam(I_TOKEN, token);
		m.addIntParam(I_METHOD, method);
		m.addIntParam(I_SUBMETHOD, subMethod);
		m.addStrParam(S_RESULT, payload);
		m.addStrParam(S_FUNCTION, info);
		return m;
	}

	/** Returns once the transport thread has handled everything delivered before. */
	private void sync() throws InterruptedException {
		// An S_ID with no handler of its own reaches OnNotifyMessage, and the one transport thread
		// works in order, so seeing this notify means earlier messages are done.
		ShadowCoreSDK.deliver(msg("prot.sm.sync", 0, 0, 0, null, null));
		assertEquals("prot.sm.sync", ((JNIMessage) rec.next("OnNotifyMessage")[1]).getStrParam(S_ID));
	}

	@Test
	public void messageFromCoreReachesCallbackOnTransportThreadAndAgainAfterReinit() throws Exception {
		// An unhandled S_ID is passed whole to OnNotifyMessage.
		ShadowCoreSDK.deliver(msg("prot.sm.unknown", 1, 0, 0, null, null));
		Object[] e = rec.next("OnNotifyMessage");
		assertEquals("prot.sm.unknown", ((JNIMessage) e[1]).getStrParam(S_ID));
		// It runs on the thread named JNIMessageTransport, not on the main thread.
		assertNotEquals(Looper.getMainLooper().getThread(), e[2]);
		assertEquals("JNIMessageTransport", ((Thread) e[2]).getName());

		// deinit quits that thread; the join lets isAlive be checked after it has ended.
		sdk.deinit();
		((Thread) e[2]).join(5000);
		assertFalse(((Thread) e[2]).isAlive());
		// Token 3 is delivered while no transport runs and is never reported, so the next event
		// after init is token 2.
		ShadowCoreSDK.deliver(msg("prot.sm.unknown", 3, 0, 0, null, null));
		sdk.init(ctx);
		ShadowCoreSDK.deliver(msg("prot.sm.unknown", 2, 0, 0, null, null));
		assertEquals(2, ((JNIMessage) rec.next("OnNotifyMessage")[1]).getIntParam(I_TOKEN, 0));
	}

	@Test
	public void loginGivesOpenedSessionWithTheReturnedTokenAndLogoutClosesIt() throws Exception {
		// One AVC encoder listing Surface before YUV420SemiPlanar; login posts the chosen format
		// as I_RESULT, with Surface skipped.
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
				.setName("test.avc.encoder").setIsEncoder(true)
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
						.setMediaFormat(MediaFormat.createVideoFormat("video/avc", 640, 480))
						.setIsEncoder(true)
						.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
								MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
						.build())
				.build());

		int token = sdk.login(new BVCU_SessionParam());
		assertNotEquals(0, token);
		assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
				ShadowCoreSDK.lastPosted(JNIMessage.Method.JNIMESSAGE_METHOD_LOGIN.getName()).getIntParam(I_RESULT, -1));
		// e[1] to e[4] are hSession, iEventCode, iResult and sessionInfo.
		Object[] e = rec.next("OnSessionEvent");
		assertEquals(token, e[1]);
		assertEquals(ShadowCoreSDK.EVENT_OPEN, e[2]);
		assertEquals(0, e[3]);
		assertNotNull(e[4]);

		// logout closes the same session, reported with the login token.
		sdk.logout();
		e = rec.next("OnSessionEvent");
		assertEquals(token, e[1]);
		assertEquals(ShadowCoreSDK.EVENT_CLOSE, e[2]);
	}

	@Test
	public void sendCmdGivesResponseWithTheSameTokenAndDecodedContent() throws Exception {
		BVCU_Command cmd = new BVCU_Command();
		cmd.iMethod = 1;
		cmd.iSubMethod = 16;
		cmd.szSourceID = "UA_1";
		cmd.szTargetID = "PU_2";
		cmd.stMsgContent = new BVCU_CmdMsgContent();
		// Two channel records go out; the reply brings two back with iDataCount 2 and source PU_2,
		// the request's target.
		cmd.stMsgContent.pData = new BVCU_PUChannelInfo[] {new BVCU_PUChannelInfo(), new BVCU_PUChannelInfo()};
		int token = sdk.sendCmd(cmd);
		Object[] e = rec.next("OnCmdEvent");
		assertEquals(token, e[1]);
		assertEquals(0, e[3]);
		BVCU_Command rsp = (BVCU_Command) e[2];
		assertEquals(16, rsp.iSubMethod);
		assertEquals("PU_2", rsp.szSourceID);
		assertEquals(2, ((BVCU_PUChannelInfo[]) rsp.stMsgContent.pData).length);
		assertEquals(2, rsp.stMsgContent.iDataCount);

		// subMethod 65542 content decodes as BVCU_PUCFG_RadioNetwork records, so the reply type
		// follows the subMethod.
		cmd.iSubMethod = 65542;
		cmd.stMsgContent.pData = new BVCU_PUCFG_RadioNetwork[] {new BVCU_PUCFG_RadioNetwork(), new BVCU_PUCFG_RadioNetwork()};
		sdk.sendCmd(cmd);
		rsp = (BVCU_Command) rec.next("OnCmdEvent")[2];
		assertEquals(2, ((BVCU_PUCFG_RadioNetwork[]) rsp.stMsgContent.pData).length);
		assertEquals(2, rsp.stMsgContent.iDataCount);

		// For 140800 an Object array of base info and participator comes back split over pData and
		// pNext.pData, one record per link.
		cmd.iSubMethod = 140800;
		BVCU_Conf_BaseInfo base = new BVCU_Conf_BaseInfo();
		base.szID = "CONF_1";
		BVCU_Conf_Participator_Info part = new BVCU_Conf_Participator_Info();
		part.szID = "UA_3";
		cmd.stMsgContent.pData = new Object[] {base, part};
		sdk.sendCmd(cmd);
		rsp = (BVCU_Command) rec.next("OnCmdEvent")[2];
		assertEquals("CONF_1", ((BVCU_Conf_BaseInfo) rsp.stMsgContent.pData).szID);
		assertEquals("UA_3", ((BVCU_Conf_Participator_Info) rsp.stMsgContent.pNext.pData).szID);

		// Without content the reply still has a content object, with null pData and count 0.
		cmd.stMsgContent = null;
		sdk.sendCmd(cmd);
		rsp = (BVCU_Command) rec.next("OnCmdEvent")[2];
		assertNull(rsp.stMsgContent.pData);
		assertEquals(0, rsp.stMsgContent.iDataCount);
	}

	@Test
	public void commandsFromServerReachOnSessionCommandDecodedAndResponseNarrowsUserData() throws Exception {
		// Routing info in BVCU_CmdMsgInfo's field names; iSourceIndex 3 lands in the command's
		// iSourceID and pUserData 7 is kept for the reply.
		String info = "{szSourceID:'CU_1',szTargetID:'PU_2',iSourceIndex:3,iTargetIndex:4,iTimeOut:5,pUserData:7}";
		// Token 9 becomes OnSessionCommand's first argument; the three-element payload for
		// subMethod 65563 gives three BVCU_PUCFG_MiscHardware records.
		ShadowCoreSDK.deliver(msg("prot.sm.cmd.control", 9, 2, 65563, "[{},{},{}]", info));
		Object[] e = rec.next("OnSessionCommand");
		assertEquals(9, e[1]);
		BVCU_Command c = (BVCU_Command) e[2];
		assertEquals(2, c.iMethod);
		assertEquals("CU_1", c.szSourceID);
		assertEquals("PU_2", c.szTargetID);
		assertEquals(3, c.iSourceID);
		assertEquals(4, c.iTargetIndex);
		assertEquals(5, c.iTimeOut);
		assertEquals(3, ((BVCU_PUCFG_MiscHardware[]) c.stMsgContent.pData).length);
		assertEquals(3, c.stMsgContent.iDataCount);

		// responseCmd posts cmd.response with the token and result; pUserData must equal Integer 7
		// exactly, so a Double or Long 7 would fail the check.
		sdk.responseCmd(9, c, 0);
		JNIMessage posted = ShadowCoreSDK.lastPosted("cmd.response");
		assertEquals(9, posted.getIntParam(I_TOKEN, -1));
		assertEquals(0, posted.getIntParam(I_RESULT, -1));
		assertEquals(Integer.valueOf(7), ((BVCU_Command) posted.getObj()).pUserData);

		// For subMethod 140804 the two-element payload becomes base info in pData and a
		// participator in pNext.pData.
		ShadowCoreSDK.deliver(msg("prot.sm.cmd.control", 9, 2, 140804, "[{szID:'CONF_1'},{szID:'UA_3'}]", info));
		c = (BVCU_Command) rec.next("OnSessionCommand")[2];
		assertEquals("CONF_1", ((BVCU_Conf_BaseInfo) c.stMsgContent.pData).szID);
		assertEquals("UA_3", ((BVCU_Conf_Participator_Info) c.stMsgContent.pNext.pData).szID);

		// Action 5 has no mapped pAction type, so its pAction is expected null although the JSON
		// holds {}.
		int[] actions = {1, 4100, 5};
		Class<?>[] types = {BVCU_Event_Action_ShowMsg.class, BVCU_Event_Action_AudioOut.class, null};
		for (int i = 0; i < actions.length; i++) {
			String payload = "{stAction:{iAction:" + actions[i] + ",iCount:2,iDelay:0,iInterval:1,pAction:{}}}";
			ShadowCoreSDK.deliver(msg("prot.sm.cmd.notify", 9, 3, 196608, payload, info));
			c = (BVCU_Command) rec.next("OnSessionCommand")[2];
			assertEquals("CU_1", c.szSourceID);
			BVCU_Event_Action action = ((BVCU_Event_LinkAction_Notify) c.stMsgContent.pData).stAction;
			assertEquals(actions[i], action.iAction);
			assertEquals(2, action.iCount);
			// getClass is taken only for a non-null pAction, so the 5 case compares null with
			// null.
			assertEquals(types[i], action.pAction == null ? null : action.pAction.getClass());
		}

		// For subMethod 4102 the payload "{}" decodes to one BVCU_UCFG_User_CmpResult rather than
		// an array.
		ShadowCoreSDK.deliver(msg("prot.sm.cmd.query", 9, 4, 4102, "{}", info));
		c = (BVCU_Command) rec.next("OnSessionCommand")[2];
		assertEquals(4, c.iTargetIndex);
		assertTrue(c.stMsgContent.pData instanceof BVCU_UCFG_User_CmpResult);

		// With no JSON payload but binary data, the bytes themselves become pData and their
		// length, 3, the count.
		JNIMessage custom = msg("prot.sm.cmd.control", 9, 2, 1, null, info);
		custom.setBinaryData(new byte[] {1, 2, 3});
		ShadowCoreSDK.deliver(custom);
		c = (BVCU_Command) rec.next("OnSessionCommand")[2];
		assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) c.stMsgContent.pData);
		assertEquals(3, c.stMsgContent.iDataCount);
	}

	@Test
	public void dialogOpenControlInfoAndClose() throws Exception {
		// Each dialog call answers with one callback carrying h: open, update after controlDialog,
		// the info, then close.
		int h = sdk.openDialog(new BVCU_DialogInfo());
		Object[] e = rec.next("OnDialogEvent");
		assertEquals(h, e[1]);
		assertEquals(ShadowCoreSDK.EVENT_OPEN, e[2]);
		sdk.controlDialog(h, new BVCU_DialogControlParam());
		e = rec.next("OnDialogEvent");
		assertEquals(h, e[1]);
		assertEquals(ShadowCoreSDK.EVENT_UPDATE, e[2]);
		sdk.getDialogInfo(h);
		e = rec.next("OnGetDialogInfo");
		assertEquals(h, e[1]);
		assertNotNull(e[2]);
		sdk.closeDialog(h);
		e = rec.next("OnDialogEvent");
		assertEquals(h, e[1]);
		assertEquals(ShadowCoreSDK.EVENT_CLOSE, e[2]);
	}

	@Test
	public void passiveDialogCommandIsAnsweredOnlyWithAStreamDirection() throws Exception {
		// OnPasvDialogCmd will return 5, which the reply carries as I_PERCENT; the incoming
		// I_PERCENT 8 comes back as I_RESULT.
		rec.iPasvReply = 5;
		JNIMessage m = msg("prot.sm.dialog.pasv.cmd", 11, 1, 0, "{iAVStreamDir:3,stEncode:{iWidth:640}}", null);
		m.addIntParam(I_PERCENT, 8);
		ShadowCoreSDK.deliver(m);
		Object[] e = rec.next("OnPasvDialogCmd");
		assertEquals(11, e[1]);
		assertEquals(1, e[2]);
		assertEquals(3, ((BVCU_DialogParam) e[3]).iAVStreamDir);
		// The reply is posted after the callback returns on the transport thread, so sync waits
		// for it before lastPosted is read.
		sync();
		JNIMessage reply = ShadowCoreSDK.lastPosted("prot.sm.dialog.cmd");
		assertEquals(11, reply.getIntParam(I_TOKEN, -1));
		assertEquals(1, reply.getIntParam(I_METHOD, -1));
		assertEquals(8, reply.getIntParam(I_RESULT, -1));
		assertEquals(5, reply.getIntParam(I_PERCENT, -1));
		// The reply's object is stEncode (iWidth 640) and S_RESULT holds the whole param as JSON.
		assertEquals(640, ((BVPU_VideoControl_Encode) reply.getObj()).iWidth);
		assertEquals(3, new Gson().fromJson(reply.getStrParam(S_RESULT), BVCU_DialogParam.class).iAVStreamDir);

		// With iAVStreamDir 0 the callback still runs but nothing new is posted, so the last reply
		// is still the earlier object.
		ShadowCoreSDK.deliver(msg("prot.sm.dialog.pasv.cmd", 12, 1, 0, "{iAVStreamDir:0}", null));
		assertEquals(12, rec.next("OnPasvDialogCmd")[1]);
		sync();
		assertSame(reply, ShadowCoreSDK.lastPosted("prot.sm.dialog.cmd"));

		// A passive event's I_METHOD, 2, arrives as its iEventCode.
		ShadowCoreSDK.deliver(msg("prot.sm.dialog.pasv.event", 11, 2, 0, "{}", null));
		e = rec.next("OnPasvDialogEvent");
		assertEquals(11, e[1]);
		assertEquals(2, e[2]);
	}

	@Test
	public void dialogGpsDataNeedsItsPacket() throws Exception {
		// The first array element is the GPS record and I_RESULT 13 the dialog handle;
		// DialogAfterRecv gets both.
		JNIMessage m = msg("prot.sm.dialog.gps", 0, 0, 0, "[{iLongitude:116000000,iLatitude:39000000},{}]", null);
		m.addIntParam(I_RESULT, 13);
		ShadowCoreSDK.deliver(m);
		Object[] e = rec.next("DialogAfterRecv");
		assertEquals(13, e[1]);
		assertEquals(116000000, ((BVCU_PUCFG_GPSData) ((BVCU_Packet) e[2]).pData).iLongitude);

		// One element and no I_RESULT: no DialogAfterRecv is queued, or sync would meet it first
		// and fail.
		ShadowCoreSDK.deliver(msg("prot.sm.dialog.gps", 0, 0, 0, "[{iLongitude:1}]", null));
		sync();
	}

	@Test
	public void fileTransferOpensWithAHandleAndClosesOnce() throws Exception {
		int h = sdk.openFileTransfer(0, "/remote/a.mp4", "/sdcard/a.mp4", "");
		assertTrue(h > 0);
		assertEquals("NRU_", ((BVCU_File_TransferParam) ShadowCoreSDK.lastPosted("file.sync").getObj()).szTargetID);
		// Opening reports one transfer info at once.
		assertEquals(1, ((BVCU_File_TransferInfos[]) rec.next("OnFileTransferInfo")[1]).length);
		assertEquals(0, sdk.closeFileTransfer(h));
		// A second close of the same handle returns ERR_BADHANDLE, so the first close frees it.
		assertEquals(ShadowCoreSDK.ERR_BADHANDLE, sdk.closeFileTransfer(h));
	}

	@Test
	public void dialogRecordingParametersReachTheCore() {
		Gson gson = new Gson();
		BVPU_AudioRecordParam audio = new BVPU_AudioRecordParam();
		audio.szFilePath = "/sdcard/a.aac";
		audio.iRecordDuration = 60;
		// The call returns the dialog handle 21 and posts the param as JSON in S_RESULT, keyed by
		// that handle.
		assertEquals(21, sdk.openDialogAudioRecord(21, audio));
		JNIMessage m = ShadowCoreSDK.lastPosted("prot.sm.dialog.audiorecord");
		assertEquals(21, m.getIntParam(I_TOKEN, -1));
		assertEquals(60, gson.fromJson(m.getStrParam(S_RESULT), BVPU_AudioRecordParam.class).iRecordDuration);
		// Closing posts the same message ID with a param whose szFilePath is null.
		sdk.closeDialogAudioRecord(21);
		m = ShadowCoreSDK.lastPosted("prot.sm.dialog.audiorecord");
		assertNull(gson.fromJson(m.getStrParam(S_RESULT), BVPU_AudioRecordParam.class).szFilePath);

		BVPU_StorageParam storage = new BVPU_StorageParam();
		storage.szFilePath = "/sdcard/rec";
		sdk.openDialogRecord(21, storage);
		m = ShadowCoreSDK.lastPosted("storage.control");
		assertEquals(21, m.getIntParam(I_TOKEN, -1));
		assertEquals("/sdcard/rec", gson.fromJson(m.getStrParam(S_RESULT), BVPU_StorageParam.class).szFilePath);
		// closeDialogRecord posts storage.control with no S_RESULT.
		sdk.closeDialogRecord(21);
		assertNull(ShadowCoreSDK.lastPosted("storage.control").getStrParam(S_RESULT));
	}

	@Test
	public void apmElecMapAndAlarm() throws Exception {
		BVCU_ApmParam apm = new BVCU_ApmParam();
		// configApm returns 0 and posts the param object itself.
		assertEquals(0, sdk.configApm(apm));
		assertSame(apm, ShadowCoreSDK.lastPosted("prot.sm.apm.config").getObj());

		// Config and speed limit come back in two callbacks, config first, each with the other
		// argument null.
		sdk.initElecMap("{region:1}", "{speed:60}");
		Object[] e = rec.next("OnElecMapConfigUpdate");
		assertEquals("{region:1}", e[1]);
		assertNull(e[2]);
		e = rec.next("OnElecMapConfigUpdate");
		assertNull(e[1]);
		assertEquals("{speed:60}", e[2]);

		// The alarm message's I_RESULT, 2, becomes OnElecMapAlarm's type.
		JNIMessage alarm = msg("bvcu.alg.elecmap.alarm", 0, 0, 0, null, null);
		alarm.addIntParam(I_RESULT, 2);
		ShadowCoreSDK.deliver(alarm);
		assertEquals(2, rec.next("OnElecMapAlarm")[1]);
	}

	@Test
	public void authFillsTheEntityFromTheDeviceAndIsRefused() throws Exception {
		// auth refuses here with a nonzero code, yet fills the entity: API level and width from
		// the system, iDensityDpi 7 kept, device ID "00", and the hardware SN in place of the
		// fingerprint.
		BVAuth_Request req = new BVAuth_Request();
		BVPU_MPUAndroidEntity entity = new BVPU_MPUAndroidEntity();
		entity.iDensityDpi = 7;
		entity.szFingerPrint = "fp";
		req.setStEntity(entity);
		req.setSzHardwareSN("SN-1");
		assertNotEquals(0, SDKFactory.getAuth().auth(ctx, req));
		assertEquals(Build.VERSION.SDK_INT, entity.iAPILevel);
		assertEquals(ctx.getResources().getDisplayMetrics().widthPixels, entity.iWidthPixels);
		assertEquals(7, entity.iDensityDpi);
		assertEquals("00", entity.szDeviceID);
		assertEquals("SN-1", entity.szFingerPrint);
		// The reply reaches OnNotifyMessage before OnEvent, whose result is nonzero.
		assertEquals("prot.sm.auth.rsp", ((JNIMessage) rec.next("OnNotifyMessage")[1]).getStrParam(S_ID));
		assertNotEquals(0, rec.next("OnEvent")[1]);

		// An update is notified first too; its S_RESULT text goes to OnUpdateInfo.
		ShadowCoreSDK.deliver(msg("prot.sm.auth.update", 0, 0, 0, "v2", null));
		rec.next("OnNotifyMessage");
		assertEquals("v2", rec.next("OnUpdateInfo")[1]);
	}
}
