/*
 * Face detection and recognition switches and limits as int fields, printable as comma-separated
 * name=value pairs.
 */
package com.mivibex.adapter;

public class BVPU_FaceParam {
	public int	bOpenCVManager;
	public int	bFaceDetection;
	public int	bFaceRecognition;
	public int	bFaceRecognitionList;
	public int	bFaceSave					= 0;
	public int	iFaceSize;
	public int	iFaceDetectRate;
	public int	iFaceMatchThrd;

	@Override
	public String toString() {
		return new StringBuilder().append("bOpenCVManager=").append(bOpenCVManager)
		.append(",bFaceDetection=").append(bFaceDetection)
		.append(",bFaceRecognition=").append(bFaceRecognition)
		.append(",bFaceRecognitionList=").append(bFaceRecognitionList)
		.append(",iFaceSize=").append(iFaceSize)
		.append(",iFaceDetectRate=").append(iFaceDetectRate)
		.append(",iFaceMatchThrd=").append(iFaceMatchThrd).toString();
	}
}
