/*
 * Tokens returned by login, sendCmd and openDialog come back as the first argument of
 * OnSessionEvent, OnCmdEvent and OnDialogEvent, and the dialog token is the one closeDialog,
 * controlDialog and getDialogInfo take; its open, update and close events all carry it.
 */
package com.mivibex.sdk;

import android.content.Context;

import com.mivibex.adapter.BVCU_Command;
import com.mivibex.adapter.BVCU_DialogControlParam;
import com.mivibex.adapter.BVCU_DialogInfo;
import com.mivibex.adapter.BVCU_SessionParam;
import com.mivibex.adapter.BVPU_AudioRecordParam;
import com.mivibex.adapter.BVPU_StorageParam;
import com.mivibex.sdk.bean.BVCU_ApmParam;

/**
 * The client SDK: sessions, commands, dialogs and file transfers. Results arrive through the
 * BVCU_EventCallback that is set with setEventCallback.
 */
public interface ISDK {
    void init(Context context);

    void deinit();

    void setEventCallback(BVCU_EventCallback cb);

    int login(BVCU_SessionParam sessionParam);

    void logout();

    int sendCmd(BVCU_Command command);

    /**
     * hCmd is the token OnSessionCommand delivered; the command's pUserData goes back to the core
     * with the reply.
     */
    void responseCmd(int hCmd, BVCU_Command cmd, int iResult);

    int openDialog(BVCU_DialogInfo dialogInfo);

    void closeDialog(int token);

    void controlDialog(int token, BVCU_DialogControlParam dialogControlParam);

    void getDialogInfo(int iToken);

    int openDialogAudioRecord(int hDialog, BVPU_AudioRecordParam param);

    void closeDialogAudioRecord(int hDialog);

    void openDialogRecord(int hDialog, BVPU_StorageParam param);

    void closeDialogRecord(int hDialog);

    /**
     * The returned handle is what closeFileTransfer takes; closing the same handle a second time
     * returns an error code instead of 0.
     */
    int openFileTransfer(int bUpload, String pRemoteFilePathName, String pLocalFilePathName, String targetID);

    int closeFileTransfer(int token);

    int configApm(BVCU_ApmParam param);

    void initElecMap(String config, String speedLimit);
}
