/*
 * Builds registry entries for REST endpoints and bean classes at context start. A classpath
 * scanner runs first over packages matching com.dalrotec.**.rest and then over
 * com.dalrotec.**.bean. Each class found becomes Resource entries in the shared ComponentRegistry
 * under "REST" or "BEAN", which CwapRest later lists back.
 */
package com.dalrotec.cwap.s.web.listener;

import com.dalrotec.cwap.s.spi.GenericRest;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.annotation.Note;
import com.dalrotec.cwap.s.util.annotation.Plugin;
import com.dalrotec.cwap.s.util.db.JdbcManager;
import com.dalrotec.cwap.s.util.db.TableModel;
import com.dalrotec.cwap.s.web.rest.CwapRest;

import java.lang.reflect.Method;
import java.util.Set;

import javassist.Modifier;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.scheduling.annotation.Async;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 扫描系统里的url地址，然后存入系统资源
 */
public class CwapScanListener implements ServletContextListener {

	protected static Logger logger = Logger.getLogger(CwapScanListener.class);

	private ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(
			true);

	public CwapScanListener() {
		// A type filter on Object matches every type, so only the package pattern and the
		// scanner's own candidate rules limit what is found.
		provider.addIncludeFilter(new AssignableTypeFilter(Object.class));
	}

	public void contextInitialized(ServletContextEvent sce) {
		logger.debug("CwapScanListener contextInitialized..");
		scanRestService();

		scanBean();
	}

	// 扫描bean下的对象, 对类生成resource

	@Async
	private void scanBean() {
		Set<BeanDefinition> beans = provider
				.findCandidateComponents("com.dalrotec.**.bean");
		System.out.println("beans size " + beans.size());
		for (BeanDefinition bd : beans) {
			try {
				Class<?> clz = Class.forName(bd.getBeanClassName());
				// A class with a table model is registered as "CWAP_BO" with the model as its
				// binding. Any other class is registered as "APP_BO" under its simple name. A
				// class that fails to load or map is logged and skipped.
				TableModel tm = JdbcManager.getTableModel(clz);
				Resource r = new Resource();
				if (tm != null) {
					r.setLabel(tm.getName());
					r.setValue(tm.getClzName());
					r.setBinding(tm);
					r.setType("CWAP_BO");
					
					ComponentRegistry.getInstance().add("BEAN", r);
				} else {
					r.setLabel(clz.getSimpleName());
					r.setValue(clz.getName());
					r.setType("APP_BO");
					ComponentRegistry.getInstance().add("BEAN", r);
				}

			} catch (Exception e) {
				logger.error(e);
			}
		}

	}

	/**
	 * Prints each declared method of CwapRest and whether it is public, which is the same test
	 * scanRestService uses.
	 */
	public static void main(String[] args) {
		Class<?> clz = CwapRest.class;
		Method methods[] = clz.getDeclaredMethods();

		for (Method m : methods) {
			System.out.println(m.getName() + "\t" + Modifier.isPublic(m.getModifiers()) + "\t" + 0);
		}
	}
	
	@Async
	private void scanRestService() {
		Set<BeanDefinition> beans = provider
				.findCandidateComponents("com.dalrotec.**.rest");
		for (BeanDefinition bd : beans) {
			try {
				Class<?> clz = Class.forName(bd.getBeanClassName());
				// Only GenericRest subclasses with a class-level RequestMapping qualify. Each
				// public declared method then yields a resource, even one without its own
				// RequestMapping, whose value stays unset.
				if(GenericRest.class.isAssignableFrom(clz)){
					RequestMapping rm = clz.getAnnotation(RequestMapping.class);
					if(rm!=null){
						Method methods[] = clz.getDeclaredMethods();
						for(Method method :methods){							
							if(Modifier.isPublic(method.getModifiers())){
								Resource r = new Resource();
								r.setType("REST");
								r.setParent(clz.getName());
								String parentPath = get1st(rm.value());
								
								RequestMapping mrm = method.getAnnotation(RequestMapping.class);
								Note note  =method.getAnnotation(Note.class);
								if(mrm!=null){
									// Joins the first class path and the first method path, e.g.
									// "/cwap-s-web" + "/demo/post" gives "/cwap-s-web/demo/post".
									// The desc gets the first HTTP method, e.g. "POST".
									r.setValue(parentPath+ get1st(mrm.value()));
									r.setDesc(get1st(mrm.method()));
								}
								if(note!=null){
									r.setLabel( note.note());
									r.setKey(note.author());
								}else{
									r.setLabel("无Note注解！");
								}
								
								
								r.setOperation(method.getName());
								Plugin plugin = clz.getAnnotation(Plugin.class);
								if(plugin!=null){
									r.setPlugin(plugin.value());
								}
								
								ComponentRegistry.getInstance().add("REST", r);
							}
						}
					}
				}
				
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}
	
	/**
	 * Returns the first element as a string, or "" when the array is null or empty.
	 */
	private static String get1st(Object[] data){
		String value = "";
		if(data!=null && data.length>0){
			value = data[0].toString();
		}
		return value;
	}

	public void contextDestroyed(ServletContextEvent sce) {
		logger.debug("contextDestroyed..");

	}

}
