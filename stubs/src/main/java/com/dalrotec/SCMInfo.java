package com.dalrotec;

/**
 * Plain stand-in for the maker's CA sign-in library (com.dalrotec.SCMInfo, not served):
 * the server's certificate message and the session key it carries.
 */
public class SCMInfo {

	private String passwdKey;
	private String certificate;
	private String randomKey;
	private String encrypedRandomKey;
	private String signature;
	private int signatureLength;

	public String getPasswdKey() {
		return passwdKey;
	}

	public void setPasswdKey(String passwdKey) {
		this.passwdKey = passwdKey;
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

	public String getEncrypedRandomKey() {
		return encrypedRandomKey;
	}

	public void setEncrypedRandomKey(String encrypedRandomKey) {
		this.encrypedRandomKey = encrypedRandomKey;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getSignatureLength() {
		return signatureLength;
	}

	public void setSignatureLength(int signatureLength) {
		this.signatureLength = signatureLength;
	}
}
