/*
 * Loads .properties files into a Properties object, either whole or for one key, and wraps any
 * failure in a CwapRuntimeException that names the path.
 */
package com.dalrotec.cwap.s.util;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * properties文件操作封装 
 */
public class PropertiesUtil {
	 
	/**
	 * 读取.properties文件,并获取响应属性值
	 * 
	 * @param filePath .properties文件路径
	 * @param key
	 * @return
	 */
	public static String getPropertiesValue(String filePath, String key) {
		try (FileInputStream in = new FileInputStream(filePath)) {
			Properties prop = new Properties();
			// 读入.properties文件,获得Properties对象
			prop.load(in);
			// Returns null when the key is absent.
			return prop.getProperty(key);
		} catch (Exception e) {
			throw new CwapRuntimeException(filePath + ": " + e);
		}
	}

	/**
	 * 读取.properties文件
	 * @param filePath
	 * @return
	 */
	public static Properties getProperties(String filePath) {
		// Paths that do not start with the web app path are treated as relative and joined to it.
		if(!isAbsolutePath(filePath)){
			filePath = SystemUtil.getWebAppPath() + filePath;  
		}
		try (FileInputStream in = new FileInputStream(filePath)) {
			Properties prop = new Properties(); 
			// 读入.properties文件,获得Properties对象
			prop.load(in);
			return prop;
		} catch (Exception e) {
			throw new CwapRuntimeException(filePath + ": " + e);
		}
	}

	/**
	 * 判断是否是绝对路径
	 * @param filePath
	 * @return
	 */
	public static boolean isAbsolutePath(String filePath){
		// Absolute here means starting with the web app path; null gives false.
		if (filePath != null &&
				filePath.startsWith(SystemUtil.getWebAppPath())) return true;
		return false;
	}
}
