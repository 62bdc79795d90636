package com.mivibex.sdk;

import com.mivibex.adapter.BVCU_Command;
import com.mivibex.adapter.BVCU_DialogInfo;
import com.mivibex.adapter.BVCU_DialogParam;
import com.mivibex.adapter.BVCU_Event_DialogCmd;
import com.mivibex.adapter.BVCU_File_TransferInfos;
import com.mivibex.adapter.BVCU_Packet;
import com.mivibex.adapter.BVCU_SessionInfo;
import com.mivibex.bean.JNIMessage;

/**
 * Implemented by the caller to receive what the native core reports.
 */
public interface BVCU_EventCallback {
    void OnSessionEvent(int hSession, int iEventCode, int iResult, BVCU_SessionInfo sessionInfo);

    void OnSessionCommand(int onEvent, BVCU_Command command);

    void OnCmdEvent(int hCmd, BVCU_Command command, int iResult);

    void OnDialogEvent(int hDialog, int iEventCode, BVCU_Event_DialogCmd param);

    /**
     * The returned value is sent back to the core as the reply to the command.
     */
    int OnPasvDialogCmd(int hDialog, int iEventCode, BVCU_DialogParam param);

    void OnPasvDialogEvent(int hDialog, int iEventCode, BVCU_Event_DialogCmd param);

    void DialogAfterRecv(int hDialog, BVCU_Packet packet);

    void OnGetDialogInfo(int hDialog, BVCU_DialogInfo dialogInfo);

    void OnFileTransferInfo(BVCU_File_TransferInfos[] infos);

    void OnElecMapConfigUpdate(String config, String speedLimit);

    void OnElecMapAlarm(int iAlarmType);

    void OnNotifyMessage(JNIMessage message);
}
