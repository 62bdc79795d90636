/*
 * Media direction bit flags, one bit per send or receive kind; TALKONLY shows them combined with
 * OR.
 */
package com.mivibex.adapter;

public class BVPU_MediaDir {
	public static final int	BVPU_MEDIADIR_VIDEOSEND				= 0x0001;
	public static final int	BVPU_MEDIADIR_VIDEORECV				= 0x0002;
	public static final int	BVPU_MEDIADIR_AUDIOSEND				= 0x0004;
	public static final int	BVPU_MEDIADIR_AUDIORECV				= 0x0008;
	/**
	 * Equals 0x000C; test (dir & TALKONLY) == TALKONLY to require both audio bits.
	 */
	public static final int	BVPU_MEDIADIR_TALKONLY				= (BVPU_MEDIADIR_AUDIORECV | BVPU_MEDIADIR_AUDIOSEND);
	public static final int	BVPU_MEDIADIR_DATASEND				= 0x0010;
	public static final int	BVPU_MEDIADIR_DATARECV				= 0x0020;
}
