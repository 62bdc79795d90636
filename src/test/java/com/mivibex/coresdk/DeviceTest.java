/*
 * Robolectric tests of the device layer: BVPU relaying a core reply to its listener on the main
 * looper; CameraHolder opening a camera, choosing preview sizes, forwarding only full NV21 frames
 * while capture is on, and setting colour effects and touch focus areas; GPSHelper registering
 * with the location manager only while the GPS provider is on; and CoreSDK passing UVC frames and
 * native work to its callbacks. ShadowBVPU counts the frames passed to the core and ShadowCoreSDK
 * pushes frames and work in. Tests clear the listener and close each camera they open.
 */
package com.mivibex.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivibex.bean.JNIMessage;
import com.mivibex.stubs.ShadowBVPU;
import com.mivibex.stubs.ShadowCoreSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void bvpuHandsTheCoreAnswerToTheListenerOnTheMainLooper() {
		BVPU.InitCoreSDK();
		final List<JNIMessage> got = new ArrayList<JNIMessage>();
		JNIMessageEvent listener = new JNIMessageEvent() {
			public void onMessageFromNative(JNIMessage message) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				got.add(message);
			}
		};
		BVPU.setMessageEvent(listener);
		JNIMessage m = new JNIMessage();
		// PostMessageToNative returns before the listener runs: the reply waits on the main looper
		// until idle() drains it.
		BVPU.PostMessageToNative(m);
		assertTrue(got.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
		// The listener receives the posted instance itself, not a copy.
		assertSame(m, got.get(0));

		// With the listener cleared, a second post reaches no one, so the count stays at 1.
		BVPU.setMessageEvent(null);
		BVPU.PostMessageToNative(new JNIMessage());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
	}

	/**
	 * Registers id 0 as a back camera mounted at 90 degrees; the rotation numbers in the focus
	 * test rest on that 90.
	 */
	private static Camera openBackCamera(CameraHolder holder) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		return holder.openJavaCamera(0);
	}

	@Test
	public void cameraPreviewFeedsTheCallbackAndCaptureOnlyFullFrames() throws Exception {
		CameraHolder holder = CameraHolder.getCameraHolder();
		// Only id 0 is registered, so opening id 1 yields null.
		assertNull(holder.openJavaCamera(1));
		Camera camera = openBackCamera(holder);
		assertNotNull(camera);

		// The unlisted 123x45 request ends at 640x480 in NV21, while 320x240 is applied as asked.
		holder.startPreview(123, 45);
		Camera.Parameters p = camera.getParameters();
		assertEquals(640, p.getPreviewSize().width);
		assertEquals(480, p.getPreviewSize().height);
		assertEquals(ImageFormat.NV21, p.getPreviewFormat());
		holder.startPreview(320, 240);
		assertEquals(320, camera.getParameters().getPreviewSize().width);
		// Back at 640x480, a full NV21 frame is 640 * 480 * 3 / 2 = 460800 bytes.
		holder.startPreview(640, 480);

		final int[] size = new int[2];
		holder.setPreviewCallback2(new PreviewCallback2() {
			public void onPreviewFrame2(byte[] data, int width, int height, Camera c) {
				size[0] = width;
				size[1] = height;
			}
		});
		// Read first so the checks below compare against this test's starting count.
		int frames = ShadowBVPU.videoFrames();
		// With capture off the callback still gets the frame size, but nothing reaches the core.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertEquals(640, size[0]);
		assertEquals(480, size[1]);
		assertEquals(frames, ShadowBVPU.videoFrames());
		holder.setCapture(true);
		// With capture on, a 100-byte buffer, shorter than 460800, is still not forwarded.
		shadowOf(camera).invokePreviewCallback(new byte[100]);
		assertEquals(frames, ShadowBVPU.videoFrames());
		// A full-size buffer is forwarded once, with its whole length.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertEquals(frames + 1, ShadowBVPU.videoFrames());
		assertEquals(640 * 480 * 3 / 2, ShadowBVPU.lastVideoLen());
		holder.setCapture(false);

		// The effect is both remembered by the holder and written into the camera parameters.
		holder.setJavaColorEffect(Camera.Parameters.EFFECT_MONO);
		assertEquals(Camera.Parameters.EFFECT_MONO, holder.getJavaColorEffect());
		assertEquals(Camera.Parameters.EFFECT_MONO, camera.getParameters().getColorEffect());

		// Closing releases the underlying Camera.
		holder.closeJavaCamera();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void focusOnTouchSetsTheMappedFocusAndMeteringAreas() {
		CameraHolder holder = CameraHolder.getCameraHolder();
		Camera camera = openBackCamera(holder);
		Camera.Parameters p = camera.getParameters();
		// Allows one focus area, one metering area and the auto focus mode.
		shadowOf(p).setMaxNumFocusAreas(1);
		shadowOf(p).setMaxNumMeteringAreas(1);
		shadowOf(p).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
		// Changes to p take effect only once they are set back on the camera.
		camera.setParameters(p);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = new View(activity);
		// A 1000 pixel square view: one pixel is two driver units, matching the factor 2 above.
		view.layout(0, 0, 1000, 1000);

		// A tap near the top left corner: the 360 pixel focus area is shifted to (0,0,360,360),
		// the 540 pixel metering area to (0,0,540,540); with the camera turned by 90 degrees the
		// driver coordinates are x = 2 * viewY - 1000, y = 1000 - 2 * viewX.
		holder.focusOnTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0), view, activity);
		p = camera.getParameters();
		// Focus: viewY 0..360 gives x -1000..-280 and viewX 0..360 gives y 1000..280, ordered as
		// top 280, bottom 1000.
		assertEquals(new Rect(-1000, 280, -280, 1000), p.getFocusAreas().get(0).rect);
		// Metering: 540 pixels span 1080 units, so x runs -1000..80 and y 1000..-80, ordered as
		// top -80, bottom 1000.
		assertEquals(new Rect(-1000, -80, 80, 1000), p.getMeteringAreas().get(0).rect);
		// The tap also starts an auto focus.
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		holder.closeJavaCamera();
	}

	@Test
	public void gpsHelperRegistersOnlyWhileTheGpsProviderIsOn() {
		Context ctx = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		final List<Location> got = new ArrayList<Location>();
		LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				got.add(location);
			}
		};
		GPSHelper gps = GPSHelper.GetPGSHelper(ctx);
		// With the GPS provider off, requestLocation returns false and registers nothing.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertFalse(gps.requestLocation(listener));
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Once enabled it registers, and a simulated fix comes through the main looper with its
		// longitude intact.
		assertTrue(gps.requestLocation(listener));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
		assertEquals(116.4, got.get(0).getLongitude(), 1e-9);

		// Updates come at most once a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After two seconds the fix is restamped with the current time, past the one-second
		// spacing, so a second update is delivered.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, got.size());

		// After cancelLocation an equally spaced fix reaches no one and the count stays at 2.
		gps.cancelLocation(listener);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, got.size());
	}

	@Test
	public void coreSdkPreviewCallbackAndNativeThreadWork() {
		CoreSDK.InitCoreSDK(true);
		final List<byte[]> frames = new ArrayList<byte[]>();
		PreviewCallback2 pcb = new PreviewCallback2() {
			public void onPreviewFrame2(byte[] data, int width, int height, Camera camera) {
				assertEquals(320, width);
				assertEquals(240, height);
				frames.add(data);
			}
		};
		CoreSDK.setPreviewCb(pcb);
		// Setting a preview callback makes SDK option 17 read 1; clearing it makes it read 0.
		assertEquals(1, CoreSDK.GetSDKOptionInt(17));
		byte[] frame = new byte[320 * 240 * 2];
		// A 320x240 UVC frame at two bytes per pixel, 153600 bytes, reaches the callback as the
		// same array.
		ShadowCoreSDK.outputUVCStream(frame, 320, 240);
		assertEquals(1, frames.size());
		assertSame(frame, frames.get(0));
		CoreSDK.setPreviewCb(null);
		assertEquals(0, CoreSDK.GetSDKOptionInt(17));
		// With the callback cleared, the same frame is not delivered.
		ShadowCoreSDK.outputUVCStream(frame, 320, 240);
		assertEquals(1, frames.size());

		final int[] work = new int[1];
		CoreSDK.setNativeThreadCallBack(new CoreSDK.NativeThreadCallBack() {
			public void onWork() {
				work[0]++;
			}
		});
		// One run of native work calls onWork exactly once.
		ShadowCoreSDK.runJavaWork();
		assertEquals(1, work[0]);
	}
}
