/*
 * No fields; OnFileTransferInfo receives an array of these records.
 */
package com.mivibex.adapter;

public class BVCU_File_TransferInfos {
}
