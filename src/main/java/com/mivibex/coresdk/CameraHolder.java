/*
 * Holds a single Camera and streams its NV21 preview frames into the SDK. openJavaCamera opens a
 * camera by index and caches its parameters; startPreview must come after it, picks a preview
 * size, queues four frame buffers and renders to an offscreen texture. Each frame goes to the
 * optional PreviewCallback2 and, while capture is on, to BVPU.InputVideoData, and then its buffer
 * is queued again. focusOnTouch turns a tap into focus and metering areas through
 * calculateTapArea, then starts autofocus; closeJavaCamera stops the preview and releases the
 * camera.
 */
package com.mivibex.coresdk;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CameraHolder implements Camera.AutoFocusCallback {
	private static final String TAG = "CameraHolder";
	private Camera mCamera = null;

	private int iCurrentIndex = 0;

	private int iBufferSize = 0;

	private Camera.Parameters mCameraParameters = null;
	private static CameraHolder mHolder = null;

	private SurfaceTexture mSurfaceTexture = null;

	private List<Camera.Area> mFocusArea; // focus area in driver format
	private List<Camera.Area> mMeteringArea; // metering area in driver format

	private PreviewCallback2 previewCallback2 = null;

	public void setPreviewCallback2(PreviewCallback2 previewCallback2) {
		this.previewCallback2 = previewCallback2;
	}
	
	private CameraHolder() {
		mFocusArea = new ArrayList<>();
		mFocusArea.add(new Camera.Area(new Rect(), 1));

		mMeteringArea = new ArrayList<>();
		mMeteringArea.add(new Camera.Area(new Rect(), 1));

		// Preview needs an output target; this texture takes the frames offscreen, so no visible
		// view is required.
		mSurfaceTexture = new SurfaceTexture(10);
	}

	public static CameraHolder getCameraHolder() {
		if (mHolder == null) {
			mHolder = new CameraHolder();
		}
		return mHolder;
	}

	/**
	 * An index outside 0 to count minus one returns null and leaves the current camera fields
	 * unchanged; a failed open sets mCamera to null.
	 */
	public Camera openJavaCamera(int index) {
		if (index >= Camera.getNumberOfCameras()) {
			return null;
		}
		if (index < 0) {
			return null;
		}

		try {
			mCamera = Camera.open(index);
			iCurrentIndex = index;
			mCameraParameters = mCamera.getParameters();
		} catch (Exception e) {
			e.printStackTrace();
			mCamera = null;
		}

		return mCamera;
	}

	/**
	* <p>Title: closeJavaCamera</p> 
	* <p>Description: close the camera</p> 
	*/
	public void closeJavaCamera() {
		if (mCamera == null) {
			return;
		}
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}

	/**
	 * Reads the parameters cached at open time, so a camera must have been opened first.
	 */
	public String getJavaColorEffect() {
		return mCameraParameters.getColorEffect();
	}

	public void setJavaColorEffect(String newColorEffect) {
		mCameraParameters.setColorEffect(newColorEffect);
		mCamera.setParameters(mCameraParameters);
	}

	/**
	 * Gates whether frames are passed to BVPU; it is read inside the preview callback and can be
	 * switched at any time.
	 */
	private boolean bCapture = false;

	public void setCapture(boolean b) {
		bCapture = b;
	}
	
	public boolean isCapture(){
		return bCapture;
	}

	public void startPreview(int width, int height) throws Exception {

		if (mCamera == null) {
			return;
		}

		boolean bSetPreviewSize = false;
		Camera.Parameters parameters = mCamera.getParameters();
		List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
		for (Camera.Size size : sizes) {
			Log.i(TAG, "" + size.width + "x" + size.height);
		}

		Log.i(TAG, "setPreviewSize=" + width + "," + height);
		// Only an exact width and height match is accepted; a request such as 1280x720 that is not
		// in the list falls back to 640x480.
		for (int i = 0; i < sizes.size(); ++i) {
			Camera.Size s = sizes.get(i);
			if (s.width == width && s.height == height) {
				bSetPreviewSize = true;
				parameters.setPreviewSize(width, height);
				break;
			}
		}
		parameters.setPreviewFrameRate(25);

		if (bSetPreviewSize == false) {
			width = 640;
			height = 480;
			parameters.setPreviewSize(width, height);
		}

		// The actual size is kept for the frame callback, which reports it to PreviewCallback2.
		iWidth = width;
		iHeight = height;

		Log.i(TAG, "setPreviewSize=" + width + "," + height);
		parameters.setPreviewFormat(ImageFormat.NV21);
		mCamera.setParameters(parameters);

		Camera.Size size = mCamera.getParameters().getPreviewSize();
		// The size is read back after setParameters so the buffers match what the driver took;
		// NV21 uses 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes.
		iBufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
		// Four buffers rotate through the camera; without the requeue in the callback, frames
		// would stop once all four were held.
		for (int i = 0; i < 4; ++i) {
			mCamera.addCallbackBuffer(new byte[iBufferSize]);
		}

		mCamera.setPreviewTexture(mSurfaceTexture);

		mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {

			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				
				if(previewCallback2 != null){
					previewCallback2.onPreviewFrame2(data, iWidth, iHeight, camera);
				}
				
				// Buffers of any other length are skipped; the timestamp is milliseconds times
				// 1000, which is microseconds.
				if (data.length == iBufferSize && bCapture) {
					BVPU.InputVideoData(data, data.length, (System.currentTimeMillis() * 1000));
				}

				camera.addCallbackBuffer(data);
			}
		});


		mCamera.startPreview();
	}

	/**
	 * Tap coordinates are in view pixels; any exception from the camera is caught and printed, so
	 * a failed focus request is silent.
	 */
	public void focusOnTouch(MotionEvent e, View v, Activity activity) {
		try {
			if (mCamera == null) {
				return;
			}
			int x = Math.round(e.getX());
			int y = Math.round(e.getY());
			int previewWidth = v.getWidth();
			int previewHeight = v.getHeight();
			Camera.Parameters parameters = mCamera.getParameters();
			if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			if (parameters.getMaxNumFocusAreas() > 0
					&& isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
				calculateTapArea(1.0f, x, y, previewWidth, previewHeight, mFocusArea.get(0).rect, activity);
				parameters.setFocusAreas(mFocusArea);
			}

			if (parameters.getMaxNumMeteringAreas() > 0) {
				// Metering uses a box 1.5 times wider than focus, so 540 by 540 instead of 360 by
				// 360 before the transform.
				calculateTapArea(1.5f, x, y, previewWidth, previewHeight, mMeteringArea.get(0).rect, activity);
				parameters.setMeteringAreas(mMeteringArea);
			}
			mCamera.setParameters(parameters);
			mCamera.autoFocus(this);
		} catch (Exception err) {
			err.printStackTrace();
		}

	}

	private static boolean isSupported(String value, List<String> supported) {
		// A null list counts as unsupported.
		return supported == null ? false : supported.indexOf(value) >= 0;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}

	/**
	* <p>Title: calculateTapArea</p> 
	* <p>Description: map a tap on the preview view to an area in camera driver coordinates</p> 
	* @param areaMultiple
	* @param x
	* @param y
	* @param previewWidth
	* @param previewHeight
	* @param rect
	* @param activity 
	*/
	public void calculateTapArea(float areaMultiple, int x, int y, int previewWidth, int previewHeight, Rect rect,
			Activity activity) {

		// The box is 360 times areaMultiple on each side, kept inside the view by Util.clamp, then
		// mapped through the inverse of the matrix Util.prepareMatrix builds from display
		// rotation, the camera index and whether that index is nonzero. The result is written into
		// the given Rect, which is the shared area object focusOnTouch then passes to the
		// parameters.
		int focusWidth=360;
		int focusHeight=360;
		int areaWidth = (int) (focusWidth * areaMultiple);
		int areaHeight = (int) (focusHeight * areaMultiple);
		int left = Util.clamp(x - areaWidth / 2, 0, previewWidth - areaWidth);
		int top = Util.clamp(y - areaHeight / 2, 0, previewHeight - areaHeight);
		RectF rectF = new RectF(left, top, left + areaWidth, top + areaHeight);
		Matrix mMatrix =new Matrix();
		Matrix mMatrixTmp=new Matrix();
		int  mDisplayRotation= Util.getDisplayRotation(activity);
		int mDisplayOrientation=Util.getDisplayOrientation(mDisplayRotation, iCurrentIndex);
		Util.prepareMatrix(mMatrixTmp, iCurrentIndex != 0, mDisplayOrientation, previewWidth, previewHeight);
		mMatrixTmp.invert(mMatrix);
		mMatrix.mapRect(rectF);
		Util.rectFToRect(rectF, rect);
	}

	private int iWidth = 0;
	private int iHeight = 0;
}
