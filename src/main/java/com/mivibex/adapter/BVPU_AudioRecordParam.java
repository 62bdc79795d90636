/*
 * Settings for one audio recording: target file path and duration.
 */
package com.mivibex.adapter;

public class BVPU_AudioRecordParam {
	public String	 szFilePath;
	public int	     iRecordDuration;
}
