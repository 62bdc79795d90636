/*
 * Holds the inputs of an authorization request as protected fields, each exposed through a plain
 * getter and setter pair with no validation or derived values.
 */
package com.mivibex.sdk.bean;

import com.mivibex.adapter.BVPU_MPUAndroidEntity;

/**
 * Fields are protected rather than private, so subclasses and classes in this package can read or
 * change them without going through the accessors.
 */
public class BVAuth_Request {
	/**
	 * The entity is stored by reference, so later changes made to that same object are visible
	 * through this request.
	 */
	protected BVPU_MPUAndroidEntity stEntity;
	protected String      			szHardwareSN;       //机身硬件序列号
	protected String     			UserLabel;          //用户门牌自定义字段
	protected String      			szSerialNumber;     //申请的SN
	/**
	 * The byte sizes noted on this and the following fields are not checked anywhere in this
	 * class; the setters accept strings of any length, including null.
	 */
	protected String      			szInnerInfo;        //获取授权时传递的自定义信息 64字节
	protected String      			szAppDeviceID;      //应用自定义设备ID 64字节
	protected String      			szSoftwareVersion;  //软件版本号 64字节
	protected String      			szHardwareVersion;  //硬件版本号 64字节
	protected String      			szAppType;          //应用类型 16字节
	protected String      			szProductKey;      	//产品密钥 64字节
	protected String      			szDeveloperAppID;   //开发者AppID 16字节
	/**
	 * Modulus and exponent are kept as two separate strings, each with its own getter and setter.
	 */
	protected String      			szDeveloperRsaN;    //开发者RSA_N 176字节
	protected String      			szDeveloperRsaE;    //开发者RSA_E 176字节
	protected String      			szKeyID;            //产品序号ID 64字节
	
	public BVPU_MPUAndroidEntity getStEntity() {
		return stEntity;
	}
	public void setStEntity(BVPU_MPUAndroidEntity stEntity) {
		this.stEntity = stEntity;
	}
	/**
	 * Getters return the stored field directly, so a field that was never set reads as null.
	 */
	public String getSzHardwareSN() {
		return szHardwareSN;
	}
	public void setSzHardwareSN(String szHardwareSN) {
		this.szHardwareSN = szHardwareSN;
	}
	public String getUserLabel() {
		return UserLabel;
	}
	/**
	 * The parameter name differs in case from the field, so this plain assignment reaches the
	 * field without needing this.
	 */
	public void setUserLabel(String userLabel) {
		UserLabel = userLabel;
	}
	public String getSzSerialNumber() {
		return szSerialNumber;
	}
	public void setSzSerialNumber(String szSerialNumber) {
		this.szSerialNumber = szSerialNumber;
	}
	public String getSzInnerInfo() {
		return szInnerInfo;
	}
	public void setSzInnerInfo(String szInnerInfo) {
		this.szInnerInfo = szInnerInfo;
	}
	public String getSzAppDeviceID() {
		return szAppDeviceID;
	}
	public void setSzAppDeviceID(String szAppDeviceID) {
		this.szAppDeviceID = szAppDeviceID;
	}
	public String getSzSoftwareVersion() {
		return szSoftwareVersion;
	}
	public void setSzSoftwareVersion(String szSoftwareVersion) {
		this.szSoftwareVersion = szSoftwareVersion;
	}
	public String getSzHardwareVersion() {
		return szHardwareVersion;
	}
	public void setSzHardwareVersion(String szHardwareVersion) {
		this.szHardwareVersion = szHardwareVersion;
	}
	public String getSzAppType() {
		return szAppType;
	}
	public void setSzAppType(String szAppType) {
		this.szAppType = szAppType;
	}
	public String getSzProductKey() {
		return szProductKey;
	}
	public void setSzProductKey(String szProductKey) {
		this.szProductKey = szProductKey;
	}
	public String getSzDeveloperAppID() {
		return szDeveloperAppID;
	}
	public void setSzDeveloperAppID(String szDeveloperAppID) {
		this.szDeveloperAppID = szDeveloperAppID;
	}
	public String getSzDeveloperRsaN() {
		return szDeveloperRsaN;
	}
	public void setSzDeveloperRsaN(String szDeveloperRsaN) {
		this.szDeveloperRsaN = szDeveloperRsaN;
	}
	public String getSzDeveloperRsaE() {
		return szDeveloperRsaE;
	}
	public void setSzDeveloperRsaE(String szDeveloperRsaE) {
		this.szDeveloperRsaE = szDeveloperRsaE;
	}
	public String getSzKeyID() {
		return szKeyID;
	}
	public void setSzKeyID(String szKeyID) {
		this.szKeyID = szKeyID;
	}
}
