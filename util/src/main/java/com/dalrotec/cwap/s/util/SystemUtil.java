/*
 * Finds the web application root directory and returns it with forward slashes and a trailing
 * slash.
 */
package com.dalrotec.cwap.s.util;

import java.io.File;
import java.net.URI;

/**
 * 系统路径
 */
public final class SystemUtil {

	private SystemUtil() {
	}

	/**
	 * web应用根目录(WEB-INF所在目录)，以"/"结尾；
	 * 取系统属性 cwap.webapp.path，否则由本类所在位置截取到 WEB-INF/，不在web应用中时取当前目录
	 */
	public static String getWebAppPath() {
		String path = System.getProperty("cwap.webapp.path");
		if (path == null) {
			// The code-source location, such as ".../webapps/app/WEB-INF/lib/util.jar", is turned
			// into a URI path with percent-escapes decoded.
			path = URI.create(SystemUtil.class.getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
			int index = path.indexOf("WEB-INF/");
			// The path is cut just before "WEB-INF/", giving ".../webapps/app/". Without that
			// segment, the process's working directory is used instead.
			path = index == -1 ? new File("").getAbsolutePath() : path.substring(0, index);
		}
		path = path.replace('\\', '/');
		return path.endsWith("/") ? path : path + "/";
	}
}
