/*
 * Base class for plugin components: a subclass supplies the plugin id, which is also the default
 * label and path, and calls the protected helpers to register itself, its Resources and its
 * English and Chinese resource bundles with the ComponentRegistry singleton. copyJspToWebInf
 * copies JSP and JS entries from the jar that holds a given class into per-plugin folders under
 * the web application directory, unless the property cwap.app.resource.jsp.copy turns this off.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.IComponent;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.FileUtil;
import com.dalrotec.cwap.s.util.SystemUtil;

import java.io.InputStream;
import java.net.URI;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

public abstract class GenericComponent implements IComponent {
	private static Logger logger = Logger.getLogger(GenericComponent.class);

	@Override
	public abstract String getPluginId();

	@Override
	public String getPluginLabel() {
		return getPluginId();
	}

	@Override
	public String getPluginPath() {
		return getPluginId();
	}

	@Override
	public void init() {}

	protected void registerI18nResource() {
		final String pluginId = getPluginId();
		// Both bundles use the plugin id as base name and are loaded before either is registered,
		// so a missing bundle throws MissingResourceException and nothing is registered.
		final ResourceBundle rbEn = ResourceBundle.getBundle(pluginId, Locale.US);
		final ResourceBundle rbZh = ResourceBundle.getBundle(pluginId, Locale.CHINA);
		ComponentRegistry.getInstance().register(pluginId, rbEn, ComponentRegistry.I18N_EN);
		ComponentRegistry.getInstance().register(pluginId, rbZh, ComponentRegistry.I18N_ZH);
	}

	/**
	 * 将jar中的jsp和js资源拷贝至web应用目录下
	 *
	 * @param c
	 */
	public void copyJspToWebInf(final Class<?> c) {
		final String propKey = "cwap.app.resource.jsp.copy";
		// copy template and js from jar to webapp.
		final boolean copy = SpiConfig.getPropBooleanValue(propKey, true);
		logger.info(propKey + "==" + copy);
		// Copying is on when the key is absent, and once the key is set only a value equal to
		// "true" (case ignored) keeps it on.
		if (copy) {
			// WEB-INF/jsp
			copyJarResourcesToWebTarget(c, "META-INF/resources/jsp/", "WEB-INF/jsp/" + this.getPluginId() + "/");
			// plugins
			copyJarResourcesToWebTarget(c, "META-INF/resources/js/", "plugins/" + this.getPluginId() + "/");
		}
	}

	protected void registerComponent() {
		ComponentRegistry.getInstance().register(this);
	}

	protected void registerResource(final Resource r) {
		ComponentRegistry.getInstance().add(r.getType(), r);
	}

	protected void copyJarResourcesToWebTarget(final Class<?> c, final String resourcesPath, final String targetPluginPath) {
		logger.debug("copyJarResources:Form " + resourcesPath + " To " + targetPluginPath);
		// The jar path comes from the code source of c. If that location is not a readable jar, or
		// an entry fails to copy, the exception is logged and the remaining entries are skipped.
		try (final JarFile jarFile = new JarFile(URI.create(c.getProtectionDomain().getCodeSource().getLocation().toString()).getPath())) {
			final String targetDir = SystemUtil.getWebAppPath() + targetPluginPath;
			final Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				final JarEntry entry = entries.nextElement();
				final String fileName = entry.getName();
				if (fileName.startsWith(resourcesPath)) {
					// Example: with prefix "META-INF/resources/jsp/", the entry
					// "META-INF/resources/jsp/a/b.jsp" becomes "a/b.jsp" and is written under the
					// plugin's WEB-INF/jsp folder.
					final String relativePath = fileName.replace(resourcesPath, "");
					final String targetPath = targetDir + relativePath;
					if (entry.isDirectory()) {
						FileUtil.mkRealDir(targetPath);
					} else {
						final InputStream is = jarFile.getInputStream(entry);
						FileUtil.writeToFile(is, targetPath);
					}
				}
			}
		} catch (final Exception e) {
			logger.error("拷贝资源失败", e);
		}

	}

	public static String RES_TYPE_URL = "URL";
	public static String RES_TYPE_CONFIG = "CONFIG";
	public static String RES_TYPE_JOB = "JOB";
}
