package com.mivibex.coresdk;

import android.hardware.Camera;

/**
* @ClassName: PreviewCallback2
* @Description: receives each camera preview frame together with its size.
*/

public interface PreviewCallback2 {
	/**
	 * Runs for every frame before the buffer is reused; copy data to keep it.
	 */
	public void onPreviewFrame2(byte[] data, int width, int height, Camera camera);
}
