/*
 * Exposes diagnostic and registry endpoints under /cwap-s-web. Most handlers read from the shared
 * ComponentRegistry or SpiConfig and wrap the result in a SimpleMessage. Any exception becomes the
 * message built by the inherited error(e). Besides the resource listings, there are echo demos, a
 * locale toggle, captcha removal and a test publisher to a message queue.
 */
package com.dalrotec.cwap.s.web.rest;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.GenericRest;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.IComponent;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.stp.IMessageUnitService;
import com.dalrotec.cwap.s.stp.MessageUnit;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.annotation.Cache;
import com.dalrotec.cwap.s.util.annotation.Note;
import com.dalrotec.cwap.s.util.annotation.Plugin;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Plugin("cwap-s-web")
@Controller
@RequestMapping("/cwap-s-web")
public class CwapRest extends GenericRest {

	protected static Logger logger = Logger.getLogger(CwapRest.class);

	@Note(note = "DEMO-POST", since = "2.1.3.0", author = "devauthor")
	@RequestMapping(value = "/demo/post", method = RequestMethod.POST)
	@ResponseBody
	public SimpleMessage<?> demoPost(@RequestBody String body) {
		try {
			// Gson reads JSON numbers as Double, so {"n":1} echoes back as n=1.0. A body that
			// fails to parse gives a null map, not an error.
			Map<String, Object> map = bindMap(body);
			return SimpleMessage.blank().set(map);
		} catch (Exception e) {
			return error(e);
		}
	}
	
	@Cache
	@Note(note = "DEMO-GET", since = "2.1.3.0", author = "devauthor")
	@RequestMapping(value = "/demo/get", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> demoGet(HttpServletRequest request) {
		try {
			// Parameter values stay String arrays, e.g. ?a=1&a=2 echoes a as ["1","2"]. The result
			// is a new HashMap copied from the request's map.
			Map<String, Object> map = new HashMap<String, Object>(request.getParameterMap());
			return SimpleMessage.blank().set(map);
		} catch (Exception e) {
			return error(e);
		}
	}
	
	@Note(note = "captcha从Session中清除", since = "2.1.12.0", author = "devauthor")
	@RequestMapping(value = "/captcha/remove", method = RequestMethod.POST)
	@ResponseBody
	public SimpleMessage<?> captchaRemove(HttpServletRequest request) {
		try {
			// A failure is only logged at info level, so the caller still gets a blank message.
			request.getSession().removeAttribute("cwap.captcha");
		} catch (Exception e) {
			logger.info("captchaRemove error",e);
		}
		return SimpleMessage.blank();
	}
	
	private Gson gson = new Gson();
	/**
	 * Returns null instead of throwing when the JSON cannot be read as a map, and logs the error.
	 */
	protected Map<String, Object> bindMap(String json) {
		try {
			return (Map<String, Object>) gson.fromJson(json, Map.class);
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	@Note(note = "设置i18n", since = "2.0.0.0", author = "devauthor")
	@RequestMapping(value = "/i18n", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> i18n() {
		try {

			// Toggles one registry-wide locale: ZH becomes EN, and any other value becomes ZH. The
			// setting is shared by all callers rather than kept per session.
			String locale = ComponentRegistry.getInstance().getI18n();
			if (locale.equals(ComponentRegistry.I18N_ZH)) {
				locale = ComponentRegistry.I18N_EN;
			} else {
				locale = ComponentRegistry.I18N_ZH;
			}
			ComponentRegistry.getInstance().setI18n(locale);
			return SimpleMessage.ok().set("i18n", locale);
		} catch (Exception e) {
			return error(e);
		}
	}
	private Random random = new Random();
	
	@Cache(duration = 60, type = "REDIS")
	@Note(note = "资源:REST", since = "2.0.3.0", author = "devauthor")
	@RequestMapping(value = "/res/rest", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> resRest(HttpServletRequest request,HttpServletResponse response) {		
		try {
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			Collection<Resource> items = ComponentRegistry.getInstance()
					.getResources("REST");
			// With no "REST" entries registered, the result is an empty message rather than a
			// failure.
			if (items != null) {
				sm.addRecords(items);
			}
			
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}

	@Note(note = "资源:BEAN", since = "2.0.4.0", author = "devauthor")
	@RequestMapping(value = "/res/bean", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> resBean() {
		try {
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			Collection<Resource> items = ComponentRegistry.getInstance()
					.getResources("BEAN");
			if (items != null) {
				sm.addRecords(items);
			}
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}

	@Note(note = "资源:Component", since = "2.0.3.0", author = "devauthor")
	@RequestMapping(value = "/res/component", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> resComponent() {
		try {
			Iterator<IComponent> components = ComponentRegistry.getInstance()
					.getAllComponents();
			List<Resource> items = new ArrayList<Resource>();
			while (components.hasNext()) {
				// Each component becomes one resource: plugin id as key, plugin path as value and
				// plugin label as label.
				IComponent c = components.next();
				Resource r = Resource.blank().key(c.getPluginId())
						.value(c.getPluginPath()).label(c.getPluginLabel());
				items.add(r);
			}
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			sm.addRecords(items);
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}

	@Cache(duration = 10, type = "REDIS")
	@Note(note = "资源:Url", since = "2.0.3.0", author = "devauthor")
	@RequestMapping(value = "/res/url", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> resUrl() {
		try {

			Collection<Resource> items = ComponentRegistry.getInstance()
					.getResources(GenericComponent.RES_TYPE_URL);
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			sm.addRecords(items);
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}

	@Note(note = "扩展资源:Job", since = "2.0.3.0", author = "devauthor")
	@RequestMapping(value = "/ext/job", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> extJob() {
		try {

			// Job and dict listings come from SpiConfig, not from the component registry.
			Collection<Resource> items = SpiConfig.getExtJobs();
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			sm.addRecords(items);
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}

	@Note(note = "扩展资源:Dict", since = "2.0.3.0", author = "devauthor")
	@RequestMapping(value = "/ext/dict", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> extDict() {
		try {
		
			Collection<Resource> items = SpiConfig.getExtDicts();
			SimpleMessage<Resource> sm = new SimpleMessage<Resource>();
			sm.addRecords(items);
			return sm;
		} catch (Exception e) {
			return error(e);
		}

	}
	
	@Cache
	@Note(note = "资源发布到通道", since = "2.1.1.0", author = "devauthor")
	@RequestMapping(value = "/publish/{queue}/{count}", method = RequestMethod.GET)
	@ResponseBody
	public SimpleMessage<?> publish(@PathVariable String queue ,@PathVariable int count) {
		try {
			// The service is fetched by bean name and cast, so a bean of another type under that
			// name fails with ClassCastException, which error(e) reports.
			IMessageUnitService imus = (IMessageUnitService)SpringContextFactory.getSpringBean("cwapRedisMessageUnitService");
			// Publishes count messages with bodies "msg-0" up to "msg-(count-1)". For example,
			// count 3 sends msg-0, msg-1 and msg-2, while zero or a negative count sends none but
			// still echoes the count.
			for(int i=0;i<count;i++){
				MessageUnit mu = MessageUnit.blank().body("msg-"+i);
				imus.publish(queue, mu);
			}
			
			return SimpleMessage.blank().set("count", count)
					.set("queue", queue);
		} catch (Exception e) {
			return error(e);
		}
	}
	
}
