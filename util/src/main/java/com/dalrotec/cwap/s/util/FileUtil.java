/*
 * Thin wrappers over Commons IO for copying a stream to a file, writing and reading whole files as
 * UTF-8 text, and creating directories.
 */
package com.dalrotec.cwap.s.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * 文件操作
 */
public final class FileUtil {

	private static final String ENCODING = "UTF-8";

	private FileUtil() {
	}

	/**
	 * 把流写入文件，自动创建上级目录，并关闭流
	 */
	public static void writeToFile(InputStream is, String targetPath) throws IOException {
		try {
			FileUtils.copyInputStreamToFile(is, new File(targetPath));
		} finally {
			// Runs even when the copy throws, so the caller's stream is closed in every case.
			is.close();
		}
	}

	public static void writeInfoToFile(String text, String targetPath) throws IOException {
		// Overwrites any existing file and encodes the text as UTF-8, matching what
		// readInfoFromFile expects.
		FileUtils.writeStringToFile(new File(targetPath), text, ENCODING);
	}

	public static String readInfoFromFile(String path) throws IOException {
		return FileUtils.readFileToString(new File(path), ENCODING);
	}

	public static void mkRealDir(String dirPath) {
		new File(dirPath).mkdirs();
	}
}
