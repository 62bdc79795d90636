/*
 * Shows the app-side sequence: get the SDK, init it with a Context, set a callback, login, send a
 * device-list command, logout, wait, then deinit. Only OnSessionEvent and OnCmdEvent act; the
 * interface requires every other method, so those are empty bodies.
 */
package com.mivibex.example;

import com.mivibex.adapter.*;
import com.mivibex.bean.JNIMessage;
import com.mivibex.sdk.BVCU_EventCallback;
import com.mivibex.sdk.ISDK;
import com.mivibex.sdk.SDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app's part, run under Robolectric with the native core stand-in:
 * mvn -B test -Dtest=SDKExample
 */
@RunWith(RobolectricTestRunner.class)
public class SDKExample {
	@Test
	public void run() throws Exception {
		// Three callbacks are awaited: the session open, the command reply and the session close.
		final CountDownLatch done = new CountDownLatch(3);
		ISDK sdk = SDKFactory.getSDK();
		sdk.init(RuntimeEnvironment.getApplication());
		sdk.setEventCallback(new BVCU_EventCallback() {
			public void OnSessionEvent(int hSession, int iEventCode, int iResult, BVCU_SessionInfo info) {
				System.out.println("session " + hSession + " event " + iEventCode + " result " + iResult);
				done.countDown();
			}
			public void OnCmdEvent(int hCmd, BVCU_Command cmd, int iResult) {
				// pData is untyped, so it is cast back to the array type the request carried.
				BVCU_PUChannelInfo[] list = (BVCU_PUChannelInfo[]) cmd.stMsgContent.pData;
				System.out.println("command " + hCmd + " result " + iResult + " from " + cmd.szSourceID
						+ " to " + cmd.szTargetID + ": " + list.length + " devices");
				done.countDown();
			}
			public void OnSessionCommand(int onEvent, BVCU_Command command) { }
			public void OnDialogEvent(int hDialog, int iEventCode, BVCU_Event_DialogCmd param) { }
			public int OnPasvDialogCmd(int hDialog, int iEventCode, BVCU_DialogParam param) { return 0; }
			public void OnPasvDialogEvent(int hDialog, int iEventCode, BVCU_Event_DialogCmd param) { }
			public void DialogAfterRecv(int hDialog, BVCU_Packet packet) { }
			public void OnGetDialogInfo(int hDialog, BVCU_DialogInfo dialogInfo) { }
			public void OnFileTransferInfo(BVCU_File_TransferInfos[] infos) { }
			public void OnElecMapConfigUpdate(String config, String speedLimit) { }
			public void OnElecMapAlarm(int iAlarmType) { }
			public void OnNotifyMessage(JNIMessage message) { }
		});

		// The printed value is the session token that OnSessionEvent reports as hSession.
		System.out.println("login token " + sdk.login(new BVCU_SessionParam()));
		BVCU_Command cmd = new BVCU_Command();
		cmd.iSubMethod = BVCU_SubMethod.BVCU_SUBMETHOD_PU_LIST;
		cmd.szSourceID = "UA_1";
		cmd.szTargetID = "NRU_";
		cmd.stMsgContent = new BVCU_CmdMsgContent();
		cmd.stMsgContent.pData = new BVCU_PUChannelInfo[] {new BVCU_PUChannelInfo(), new BVCU_PUChannelInfo()};
		System.out.println("command token " + sdk.sendCmd(cmd));
		sdk.logout();
		// await gives up after five seconds without throwing, so deinit runs even if an event
		// never comes.
		done.await(5, TimeUnit.SECONDS);
		sdk.deinit();
	}
}
