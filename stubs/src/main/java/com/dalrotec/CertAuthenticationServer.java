package com.dalrotec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plain stand-in for the maker's CA sign-in library (com.dalrotec.CertAuthenticationServer, not served).
 * Step 1 issues a session key computed from the client's UUID and random key and a fresh server random,
 * and hands it to the client in an envelope (Base64); step 2 opens the envelope the client sends back,
 * so CACoreCheck's comparison matches only the key step 1 gave that client. The keystore and the
 * certificate chain are opened as the library does, their content is not read.
 */
public class CertAuthenticationServer implements CertAuthentication {

	private final SecureRandom random = new SecureRandom();

	private final String password;

	private final String certificate;

	public CertAuthenticationServer(String keyStorePath, String password, String certChainPath) throws IOException {
		new FileInputStream(keyStorePath).close();
		new FileInputStream(certChainPath).close();
		this.password = password;
		this.certificate = "CN=" + new File(keyStorePath).getName() + ";SN=" + digest(password).substring(0, 16);
	}

	@Override
	public int handleCCM(CCMInfo ccm) {
		if (isEmpty(ccm.getCertificate())) {
			return 1;
		}
		if (isEmpty(ccm.getUUID())) {
			return 2;
		}
		return 0;
	}

	@Override
	public int createSCM(CCMInfo ccm, SCMInfo scm) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		String serverRandom = hex(bytes);
		String key = digest(ccm.getUUID() + ccm.getRandomKey() + serverRandom);
		scm.setPasswdKey(key);
		scm.setCertificate(certificate);
		scm.setRandomKey(serverRandom);
		scm.setEncrypedRandomKey(Base64.getEncoder().encodeToString(key.getBytes()));
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(password.getBytes("UTF-8"), "HmacSHA256"));
			scm.setSignature(hex(mac.doFinal((certificate + serverRandom).getBytes("UTF-8"))));
		} catch (Exception e) {
			return 3;
		}
		scm.setSignatureLength(scm.getSignature().length());
		return 0;
	}

	@Override
	public int handleSCM(CCMInfo ccm, SCMInfo scm) {
		String key = envelopeDeEncrypt(ccm.getEncrypedRandomKey());
		scm.setPasswdKey(key);
		return key == null ? 4 : 0;
	}

	@Override
	public String envelopeDeEncrypt(String envelope) {
		try {
			return new String(Base64.getDecoder().decode(envelope));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private static String digest(String text) {
		try {
			return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
