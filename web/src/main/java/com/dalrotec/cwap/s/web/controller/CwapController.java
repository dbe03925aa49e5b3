/*
 * Serves read-only admin pages that list configuration and runtime data: merged configuration
 * properties, registered components, REST and URL resources, extension jobs and dictionaries, JVM
 * system properties and the current session's attributes. Each handler gathers a collection and
 * puts it into the model as "items" for a view named after the handler, built with
 * mmv(...).toMAV(). The props, urls and extjobs handlers instead hand PagingFactory.paging an
 * IPaging callback and put the resulting page's items and its paging parameters into the model.
 * Handlers keep no state between requests.
 */
package com.dalrotec.cwap.s.web.controller;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.GenericController;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.paging.IPaging;
import com.dalrotec.cwap.s.spi.paging.Paging;
import com.dalrotec.cwap.s.spi.paging.PagingFactory;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.IComponent;
import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * Project: cwap
 * <p>
 * Module : CwapController.java
 * <p>
 * Description:
 * <p>
 * 系统管理框架
 * 
 */
@Controller
@RequestMapping(value = "/cwap-s-web")
public class CwapController extends GenericController {

	protected Logger logger = Logger.getLogger(CwapController.class);

	@RequestMapping(value = "/props.do")
	public ModelAndView props(HttpServletRequest req, HttpServletResponse rep) {
		// The callback merges two property sets into one list: base properties become "CWAP"
		// entries, and extension properties add descriptions or new "APP" entries.
		Paging p = PagingFactory.paging(req, new IPaging() {
			@Override
			public Collection<?> fetch(HttpServletRequest req) {
				Properties props = SpiConfig.getCwapProperties();
				// Keyed by property name so the second loop can find the entry a base property
				// already created.
				Map<String, Resource> map = new HashMap<String, Resource>();
				for (Enumeration<?> keys = props.propertyNames(); keys
						.hasMoreElements();) {
					String key = (String) keys.nextElement();
					String value = props.getProperty(key);
					Resource r = Resource.blank().type("CWAP").key(key)
							.value(value);
					map.put(key, r);
				}
				Properties extProps = SpiConfig.getCwapPropertiesExt();
				for (Enumeration<?> keys = extProps.propertyNames(); keys
						.hasMoreElements();) {
					String key = (String) keys.nextElement();
					String value = extProps.getProperty(key);
					// For base a=1 and extension a=x, b=y the result is a (CWAP, value 1, desc x)
					// and b (APP, desc y, no value).
					Resource r = map.get(key);
					if (r != null) {
						r.setDesc(value);
					}
					else {
						r = Resource.blank().key(key).desc(value).type("APP");
						map.put(key, r);
					}
				}
				// HashMap values come out in no defined order, so the list does not follow the
				// property files' order.
				return map.values();
			}
		});

		return mmv("props").add("items", p.getItems())
				.add("paging", p.getParam()).toMAV();
	}

	@RequestMapping(value = "/components.do")
	public ModelAndView components(HttpServletRequest req,
			HttpServletResponse rep) {
		// An Iterator rather than a collection goes into the model, so the view can walk it only
		// once.
		Iterator<IComponent> items = ComponentRegistry.getInstance()
				.getAllComponents();
		return mmv("components").add("items", items).toMAV();
	}

	@RequestMapping(value = "/rests.do")
	public ModelAndView rests(HttpServletRequest req, HttpServletResponse rep) {
		// Only registry resources of type "REST" are listed, and unlike the URL list they are not
		// paged.
		Collection<Resource> items = ComponentRegistry.getInstance()
				.getResources("REST");
		return mmv("rests").add("items", items).toMAV();
	}

	@RequestMapping(value = "/urls.do")
	public ModelAndView urls(HttpServletRequest req, HttpServletResponse rep) {
		Paging p = PagingFactory.paging(req, new IPaging() {
			@Override
			public Collection<?> fetch(HttpServletRequest req) {
				return ComponentRegistry.getInstance()
						.getResources(GenericComponent.RES_TYPE_URL);
			}
		});

		return mmv("urls").add("items", p.getItems())
				.add("paging", p.getParam()).toMAV();
	}

	@RequestMapping(value = "/extjobs.do")
	public ModelAndView extjobs(HttpServletRequest req, HttpServletResponse rep) {
		Paging p = PagingFactory.paging(req, new IPaging() {
			@Override
			public Collection<?> fetch(HttpServletRequest req) {
				return SpiConfig.getExtJobs();
			}
		});

		return mmv("extjobs").add("items", p.getItems())
				.add("paging", p.getParam()).toMAV();
	}

	@RequestMapping(value = "/extdicts.do")
	public ModelAndView extdicts(HttpServletRequest req, HttpServletResponse rep) {
		Collection<Resource> items = SpiConfig.getExtDicts();
		return mmv("extdicts").add("items", items).toMAV();
	}

	@RequestMapping(value = "/sys.do")
	public ModelAndView sys(HttpServletRequest req, HttpServletResponse rep) {
		// Each JVM system property becomes a key/value entry; names are unique, so the map drops
		// nothing and only fixes an unspecified order.
		Properties props = System.getProperties();
		Map<String, Resource> map = new HashMap<String, Resource>();
		for (Enumeration<?> keys = props.propertyNames(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			String value = props.getProperty(key);
			Resource r = Resource.blank().key(key).value(value);
			map.put(key, r);
		}

		return mmv("sys").add("items", map.values()).toMAV();
	}

	@RequestMapping(value = "/session.do")
	public ModelAndView session(HttpServletRequest req, HttpServletResponse rep) {
		// getSession creates a session when none exists, so a first visit gets an empty list.
		HttpSession session = req.getSession();
		List<Resource> list = new ArrayList<Resource>();
		Enumeration<String> e = session.getAttributeNames();
		while (e.hasMoreElements()) {
			String key = e.nextElement();
			Resource resource = new Resource();
			resource.key(key);
			// The page shows each attribute's toString text, not the object itself.
			resource.value(session.getAttribute(key).toString());
			list.add(resource);
		}
		return mmv("session").add("items", list).toMAV();
	}

	/**
	 * Matches the class-level request mapping, so views resolve under the same module path.
	 */
	@Override
	public String getModulePath() {
		return "/cwap-s-web";
	}

}
