/*
 * Static access point for the SPI: provider beans are looked up in Spring by bean names read from
 * three WEB-INF properties files, checked in the order deploy, then ext, then base. Each
 * properties file is loaded on first use and kept in a static field. Extension resource XML files
 * under WEB-INF/ext are parsed into Resource lists. The class also hands out the default
 * DataSource and a JdbcConnector that is built on first use.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.resource.IResourcePublisher;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;
import com.dalrotec.cwap.s.util.SystemUtil;
import com.dalrotec.cwap.s.util.XmlUtil;
import com.dalrotec.cwap.s.util.db.JdbcConnector;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Provide SPI options for third party integration. Based on customized
 * providers, integrates your business applications with CWAP smoothly.
 * 
 * 配置键值读取顺序：DeployContext > ExtContext > Context
 *
 */
public final class SpiConfig {

	protected static final Logger logger = Logger.getLogger(SpiConfig.class);

	
	/**
	 * File names looked up under WEB-INF/ext by getExtResources.
	 */
	public static final String EXT_RES_JOB = "cwap-resource-job.xml";
	public static final String EXT_RES_DICT = "cwap-resource-dict.xml";
	public static final String EXT_RES_USER = "cwap-resource-user.xml";
	public static final String EXT_RES_CONFIG = "cwap-resource-config.xml";

	/**
	 * 系统资源发布接口
	 * @return
	 */
	public static IResourcePublisher getResourcePublisher() {
		// Fetched by a fixed bean name instead of through a property, so a bean of another type
		// fails with ClassCastException.
		return (IResourcePublisher) SpringContextFactory.getSpringBean("cwapResourcePublisher");
	}
	
	/**
	 * 系统Web信息接口<br>
	 * getMainPage,getLoginPage,getErrorPage
	 * @return
	 */
	public static IWebInfoProvider getWebInfoProvider() {
		// Each provider getter returns null when its key is absent or blank, or when the bean
		// lookup fails (see getProvider).
		return getProvider("cwap.webinfo.provider", IWebInfoProvider.class);
	}

	/**
	 * 用户行为日志接口<br>
	 * 
	 * @return
	 */
	public static ILogInfoProvider getLogInfoProvider() {
		return getProvider("cwap.loginfo.provider", ILogInfoProvider.class);
	}

	/**
	 * 默认数据库连接
	 * 
	 * @return
	 */
	public static synchronized DataSource getDataSource() {
		// Nothing is kept here; each call asks Spring for the bean again.
		return (DataSource) SpringContextFactory.getSpringBean("data_source_default");
	}

	/**
	 * Set once by getJdbcConnector and then reused, so it keeps the DataSource it was first built
	 * with.
	 */
	private static JdbcConnector jc = null;

	public static synchronized JdbcConnector getJdbcConnector() {
		if (jc == null) {
			// The method is synchronized, so concurrent first callers create only one connector.
			jc = JdbcConnector.load(SpiConfig.getDataSource());
		}
		return jc;
	}

	/**
	 * 配置信息接口
	 * @return
	 */
	public static IConfigProvider getConfigProvider() {
		return getProvider("cwap.config.provider", IConfigProvider.class);
	}

	/**
	 * 角色配置<br>
	 * 
	 * @return
	 */
	public static IRoleProvider getRoleProvider() {
		return getProvider("cwap.role.provider", IRoleProvider.class);
	}

	/**
	 * 用户登录<br>
	 * 
	 * getAccount,doLogin
	 * @return
	 */
	public static ILoginProvider getLoginProvider() {
		return getProvider("cwap.login.provider", ILoginProvider.class);
	}
	
	/**
	 * 用户登录菜单<br>
	 * 
	 * findAll,findAll(SessionAccount)
	 * @return
	 */
	public static IMenuProvider getMenuProvider() {
		return getProvider("cwap.menu.provider", IMenuProvider.class);
	}
	

	 /**
	 * 扩展登录配置 Login/Logout BeforeOperator
	 * 
	 * @return
	 */
	public static List<ILoginHook> getLoginHooks() {
		return getHooks("cwap.login.hooks", ILoginHook.class);
	}

	
	


	/**
	 * Example: cwap.login.provider=loginService returns the bean "loginService" typed as
	 * ILoginProvider. A blank value returns null without logging, and a failed lookup is logged
	 * and also returns null.
	 */
	private static <T> T getProvider(String key, Class<T> clz) {
		try {
			String springKey = getPropValue(key);
			if (PubString.isNullOrSpace(springKey)) {
				return null;
			}
			return SpringContextFactory.getSpringBean(springKey, clz);
		} catch (Exception e) {
			logger.error(key + " does not been implemented...", e);
		}
		return null;
	}

	/**
	 * The value is a comma-separated list of bean names, looked up in order. Example:
	 * "hookA,hookB" gives both beans in that order, and a repeated name adds its lookup twice.
	 * There is no catch here, so a failed lookup propagates to the caller.
	 */
	private static <T> List<T> getHooks(String key, Class<T> clz) {
		List<T> hooks = new ArrayList<T>();
		String springKey = getPropValue(key);
		if (!PubString.isNullOrSpace(springKey)) {
			String[] hookKeys = PubString.stringToArray(springKey, ",");
			for (int i = 0; i < hookKeys.length; i++) {
				T t = SpringContextFactory.getSpringBean(hookKeys[i], clz);
				hooks.add(t);
			}
		}
		return hooks;
	}

	/**
	 * 默认配置文件，优先获取Deploy值<br>
	 * 
	 * @see getCwapPropertiesDeploy
	 * @param key
	 * @return
	 */
	public static String getPropValue(String key) {
		// The first file that defines the key wins, even with an empty value: a deploy entry of ""
		// hides ext and base values. Unlike the two-argument form, the value is not trimmed.
		String value = getCwapPropertiesDeploy().getProperty(key);
		if (value == null) {
			// Context Ext > Context
			value = getCwapPropertiesExt().getProperty(key);
		}
		if (value == null) {
			value = getCwapProperties().getProperty(key);
		}
		return value;
	}

	/**
	 * 默认配置文件，优先获取Deploy值<br>
	 * 
	 * @see getCwapPropertiesDeploy
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getPropValue(String key, String defaultValue) {
		String value = getCwapPropertiesDeploy().getProperty(key);
		if (value == null) {
			value = getCwapPropertiesExt().getProperty(key);
		}
		if (value == null) {
			// The default only applies after all three files lack the key, because a value found
			// in deploy or ext is non-null and stops the search here.
			value = getCwapProperties().getProperty(key, defaultValue);
		}
		// The result is null only when no file has the key and defaultValue is null.
		if (value != null) {
			value = value.trim();
		}
		return value;
	}

	public static boolean getPropBooleanValue(String key, boolean defaultValue) {
		String value = getPropValue(key);
		if (value == null) {
			return defaultValue;
		}
		// Only "true", with case ignored, gives true. Values such as "yes", "1" or " true" with a
		// space (getPropValue does not trim) give false.
		return value.equalsIgnoreCase("true");
	}

	// getPropBooleanValue
	public static boolean getPropBooleanValue(String key) {
		return getPropBooleanValue(key, false);
	}

	
	/**
	 * 获取SESSION上下文变量
	 * @param key
	 * @return
	 */
	public static Object getSessionValue(String key) {
		throw CwapRuntimeException.NOT_IMPLEMENTED;
	}
	
	/**
	 * 获取应用上下文变量
	 * @param key
	 * @return
	 */
	public static Object getContextValue(String key) {
		throw CwapRuntimeException.NOT_IMPLEMENTED;
	}

	/**
	 * Once assigned, these are never reloaded, so a changed properties file takes effect only
	 * after the JVM restarts.
	 */
	private static Properties cwapContext = null;
	private static Properties cwapContextExt = null;
	private static Properties cwapContextDeploy = null;
	
	
	

	/**
	 * cwap-context-deploy.properties（部署级参数，优先级最高）
	 * 
	 * @return context-deploy
	 */
	public static synchronized Properties getCwapPropertiesDeploy() {
		if (cwapContextDeploy != null) {
			return cwapContextDeploy;
		}
		try {
			// The Properties object is assigned before loading, so a missing or unreadable file
			// leaves an empty or partly loaded set in place. That set is returned from then on,
			// and the file is not read again.
			cwapContextDeploy = new Properties();
			// The path is built by plain concatenation, so getWebAppDirPath must end with a
			// separator, for example "/webapp/" + "WEB-INF/cwap-context-deploy.properties".
			String filePath = getWebAppDirPath() + "WEB-INF/cwap-context-deploy.properties";
			try (FileInputStream in = new FileInputStream(filePath)) {
				cwapContextDeploy.load(in);
			}
		} catch (Exception e) {
			logger.error("cwap-context-deploy.properties加载错误,系统找不到指定的路径", e);
		}
		return cwapContextDeploy;
	}

	/**
	 * cwap-context.properties
	 * 
	 * @return
	 */
	public static synchronized Properties getCwapProperties() {
		if (cwapContext != null) {
			return cwapContext;
		}
		try {
			cwapContext = new Properties();
			String filePath = getWebAppDirPath() + "WEB-INF/cwap-context.properties";
			try (FileInputStream in = new FileInputStream(filePath)) {
				cwapContext.load(in);
			}
		} catch (Exception e) {
			logger.error("cwap-context.properties加载错误,系统找不到指定的路径", e);
		}
		return cwapContext;

	}

	/**
	 * cwap-context-ext.properties（项目级参数，优先级仅次于ContextDeploy）
	 * 
	 * @return context-ext
	 */
	public static synchronized Properties getCwapPropertiesExt() {
		if (cwapContextExt != null) {
			return cwapContextExt;
		}
		try {
			cwapContextExt = new Properties();
			String filePath = getWebAppDirPath() + "WEB-INF/cwap-context-ext.properties";
			try (FileInputStream in = new FileInputStream(filePath)) {
				cwapContextExt.load(in);
			}
		} catch (Exception e) {
			logger.error("cwap-context-ext.properties加载错误,系统找不到指定的路径");
		}
		return cwapContextExt;
	}

	private static String webAppDirPath = null;

	/**
	 * 获取当前项目的webapp根目录路径，如:/webapp/
	 * 
	 * @return webapp目录路径
	 */
	public static String getWebAppDirPath() {
		// Only a non-null result is kept; if SystemUtil returns null, the next call asks again.
		if (webAppDirPath == null) {
			webAppDirPath = SystemUtil.getWebAppPath();
		}
		return webAppDirPath;
	}

	
	private static Map<String, List<Resource>> extResourcesMap = new HashMap<String,List<Resource>>();

	/**
	 * 获取扩展JOB
	 * 
	 * @return
	 */
	public static List<Resource> getExtJobs() {
		return getExtResources(EXT_RES_JOB);
	}

	/**
	 * 获取扩展CONFIG
	 * 
	 * @return
	 */
	public static List<Resource> getExtConfigs() {
		return getExtResources(EXT_RES_CONFIG);
	}

	/**
	 * 获取扩展USER
	 * 
	 * @return
	 */
	public static List<Resource> getExtUsers() {
		return getExtResources(EXT_RES_USER);
	}

	/**
	 * 获取扩展Dict
	 * 
	 * @return
	 */
	public static List<Resource> getExtDicts() {
		return getExtResources(EXT_RES_DICT);
	}

	/**
	 * 加载并获取资源
	 * 
	 * @param xmlFile
	 * @return
	 */
	public static synchronized List<Resource> getExtResources(String xmlFile) {

		// When the map has no list for this file name, the XML is parsed into a fresh list and
		// that list is returned.
		List<Resource> resources = extResourcesMap.get(xmlFile);
		if (resources == null) {
			resources = new ArrayList<Resource>();
			Document doc = loadWebInfExt(xmlFile);
			// A missing or unparsable file yields an empty list; loadWebInfExt has already logged
			// the error.
			if (doc == null) {
				return resources;
			}
			// Every cwap/resource element anywhere in the document becomes one Resource. Example:
			// <resource key="k1" label="L" type="JOB"/> gives key k1, label L and type JOB, and
			// the other fields come from getNotNull on absent attributes.
			List<Element> eles = doc.selectNodes("//cwap/resource");
			for (Element e : eles) {
				String key = getNotNull(e, "key");
				String label = getNotNull(e, "label");
				String icon = getNotNull(e, "icon");
				String desc = getNotNull(e, "desc");
				String type = getNotNull(e, "type");
				String value = getNotNull(e, "value");
				String plugin = getNotNull(e, "plugin");
				String operation = getNotNull(e, "operation");
				Resource r = Resource.blank().key(key).value(value).desc(desc).icon(icon).label(label).type(type).operation(operation).plugin(plugin);
				resources.add(r);
			}
 
		}
	
		return resources;

	}

	private static String getNotNull(Element e, String name) {
		return PubString.get(XmlUtil.getAttributeValue(e, name));
	}

	private static Document loadWebInfExt(String path) {
		Document doc = null;
		try {
			// Example: "cwap-resource-job.xml" becomes "/cwap-resource-job.xml", giving
			// "/webapp/WEB-INF/ext//cwap-resource-job.xml" after concatenation.
			if (!path.startsWith("/")) {
				path = "/" + path;
			}
			String filePath = getWebAppDirPath() + "WEB-INF/ext/" + path;
			doc = XmlUtil.createDocument(new File(filePath));
		} catch (Exception e) {
			// Any failure returns null with the message logged, and getExtResources turns that
			// null into an empty list.
			logger.error(path + "文件加载错误,系统找不到指定的路径," + e.getMessage());
		}
		return doc;
	}
	
	public static IComboxProvider getComboxProvider(String key){
		// The caller gives the bean name directly, not through a property, and unlike getProvider
		// nothing catches a failed lookup.
		return SpringContextFactory.getSpringBean(key,IComboxProvider.class);
	}

}
