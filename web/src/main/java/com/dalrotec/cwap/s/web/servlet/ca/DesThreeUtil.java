/*
 * Turns a hex string into bytes, two characters per byte, and decrypts them with DESede in ECB
 * mode, no padding, using a key read once when the class loads. The plaintext bytes become one
 * character each through ISO-8859-1, and trim() strips leading and trailing characters up to a
 * space, zero bytes included.
 */
package com.dalrotec.cwap.s.web.servlet.ca;

import com.dalrotec.cwap.s.spi.SpiConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede/ECB)解密十六进制密文，密钥取系统属性 cwap.ca.des.key，没有时取同名配置属性
 */
public final class DesThreeUtil {

	/**
	 * Read once at class load: a system property of this name takes precedence over the
	 * configuration value, and later changes to either are not seen.
	 */
	private static final String KEY = System.getProperty("cwap.ca.des.key", SpiConfig.getPropValue("cwap.ca.des.key"));

	private DesThreeUtil() {
	}

	public static String decrypt(String cipherHex) throws Exception {
		// With an odd-length input, the final hex character is ignored; for example, "41A" yields
		// the single byte 0x41 (65).
		byte[] data = new byte[cipherHex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(cipherHex.substring(2 * i, 2 * i + 2), 16);
		}
		// With NoPadding the ciphertext must be a whole number of 8-byte blocks, otherwise doFinal
		// throws.
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "DESede"));
		return new String(cipher.doFinal(data), "ISO-8859-1").trim();
	}
}
