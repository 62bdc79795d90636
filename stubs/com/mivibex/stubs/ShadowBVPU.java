package com.mivibex.stubs;

import com.mivibex.adapter.BVCU_PUCFG_GPSData;
import com.mivibex.bean.JNIMessage;
import com.mivibex.coresdk.BVPU;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * STAND-IN for the PU native core (the .so libraries that BVPU loads), which cannot be had here.
 * Robolectric shadows of BVPU's native methods: a message posted to the core comes back as its
 * answer through BVPU's private postMessageFromNative, and the video and GPS input is kept so that
 * the caller's side can see what came in. Native methods not shadowed here return 0 or null.
 */
@Implements(BVPU.class)
public class ShadowBVPU {
	private static BVPU pCore = null;
	private static int iVideoFrames = 0;
	private static int iLastVideoLen = 0;
	private static BVCU_PUCFG_GPSData pLastGPS = null;

	@RealObject
	private BVPU realCore;

	@Implementation
	protected void registerSelf() {
		pCore = realCore;
	}

	@Implementation
	protected static int PostMessageToNative(JNIMessage oMsg) {
		ReflectionHelpers.callInstanceMethod(pCore, "postMessageFromNative",
				ClassParameter.from(JNIMessage.class, oMsg));
		return 0;
	}

	@Implementation
	protected static synchronized int InputVideoData(byte[] data, int len, long timeStamp) {
		iVideoFrames++;
		iLastVideoLen = len;
		return 0;
	}

	@Implementation
	protected static synchronized int InputGPSData(BVCU_PUCFG_GPSData data) {
		pLastGPS = data;
		return 0;
	}

	/** How many video frames came in. */
	public static synchronized int videoFrames() {
		return iVideoFrames;
	}

	/** The length of the last video frame that came in. */
	public static synchronized int lastVideoLen() {
		return iLastVideoLen;
	}

	/** The last GPS record that came in, or null. */
	public static synchronized BVCU_PUCFG_GPSData lastGPS() {
		return pLastGPS;
	}
}
