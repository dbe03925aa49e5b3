/*
 * Plain holder for the certificate handshake messages, with every value, lengths included, kept as
 * a String; getters and setters only copy the fields. Fields never set stay null. In ServletsTest
 * the client sends chrmChrUUID, arrEncrypedRandonKey, arrChrCertificate, chrRandomKey and
 * signature as request parameters named like these properties, and step 1's reply object carries
 * arrEncrypedRandonKey, which the client must return unchanged in step 2.
 */
package com.dalrotec.cwap.s.web.servlet.ca;

/**
 * CA握手报文（客户端证书报文与服务端证书报文），json-lib按getter输出
 */
public class CAInfo {

	private String arrChrCertificate;
	/**
	 * The value step 1 puts in its reply; ServletsTest sends it back in step 2, and step 2
	 * succeeds only when it matches what step 1 issued for the same chrmChrUUID.
	 */
	private String arrEncrypedRandonKey;
	private String certLenth;
	private String chrmChrCertSrNo;
	private String chrmChrPublicKey;
	/**
	 * Together with arrEncrypedRandonKey, this identifies the step 1 exchange that a step 2
	 * request refers to.
	 */
	private String chrmChrUUID;
	private String chrRandomKey;
	private String intEncRandomKeyLngth;
	private String signature;
	private String signatureLength;
	private String serverTime;

	public String getArrChrCertificate() {
		return arrChrCertificate;
	}

	public void setArrChrCertificate(String arrChrCertificate) {
		this.arrChrCertificate = arrChrCertificate;
	}

	public String getArrEncrypedRandonKey() {
		return arrEncrypedRandonKey;
	}

	public void setArrEncrypedRandonKey(String arrEncrypedRandonKey) {
		this.arrEncrypedRandonKey = arrEncrypedRandonKey;
	}

	public String getCertLenth() {
		return certLenth;
	}

	public void setCertLenth(String certLenth) {
		this.certLenth = certLenth;
	}

	public String getChrmChrCertSrNo() {
		return chrmChrCertSrNo;
	}

	public void setChrmChrCertSrNo(String chrmChrCertSrNo) {
		this.chrmChrCertSrNo = chrmChrCertSrNo;
	}

	public String getChrmChrPublicKey() {
		return chrmChrPublicKey;
	}

	public void setChrmChrPublicKey(String chrmChrPublicKey) {
		this.chrmChrPublicKey = chrmChrPublicKey;
	}

	public String getChrmChrUUID() {
		return chrmChrUUID;
	}

	public void setChrmChrUUID(String chrmChrUUID) {
		this.chrmChrUUID = chrmChrUUID;
	}

	public String getChrRandomKey() {
		return chrRandomKey;
	}

	public void setChrRandomKey(String chrRandomKey) {
		this.chrRandomKey = chrRandomKey;
	}

	public String getIntEncRandomKeyLngth() {
		return intEncRandomKeyLngth;
	}

	public void setIntEncRandomKeyLngth(String intEncRandomKeyLngth) {
		this.intEncRandomKeyLngth = intEncRandomKeyLngth;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignatureLength() {
		return signatureLength;
	}

	public void setSignatureLength(String signatureLength) {
		this.signatureLength = signatureLength;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
