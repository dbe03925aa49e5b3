package com.dalrotec;

/**
 * Plain stand-in for the maker's CA sign-in library (com.dalrotec.CCMInfo, not served):
 * the client's certificate message.
 */
public class CCMInfo {

	private int certLength;
	private String certificate;
	private String randomKey;
	private String certSrNo;
	private String UUID;
	private String encrypedRandomKey;
	private int encRandomKeyLength;
	private int signatureLength;
	private String signature;

	public void setCertLength(int certLength) {
		this.certLength = certLength;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getRandomKey() {
		return randomKey;
	}

	public void setRandomKey(String randomKey) {
		this.randomKey = randomKey;
	}

	public void setCertSrNo(String certSrNo) {
		this.certSrNo = certSrNo;
	}

	public String getUUID() {
		return UUID;
	}

	public void setUUID(String uuid) {
		this.UUID = uuid;
	}

	public String getEncrypedRandomKey() {
		return encrypedRandomKey;
	}

	public void setEncrypedRandomKey(String encrypedRandomKey) {
		this.encrypedRandomKey = encrypedRandomKey;
	}

	public void setEncRandomKeyLength(int encRandomKeyLength) {
		this.encRandomKeyLength = encRandomKeyLength;
	}

	public void setSignatureLength(int signatureLength) {
		this.signatureLength = signatureLength;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
