/*
 * Runs under the Spring context of spi-test-context.xml, where SpiConfig resolves providers and
 * login hooks from bean names given in properties. The nested classes are the beans that context
 * uses: a config provider that joins group and key, named login hooks and a queue listener. The
 * tests check that an unresolved provider gives null, that the combox provider lists URL resources
 * from ComponentRegistry, that the spi component registers itself, and that a message unit reaches
 * only the listener of its queue.
 */
package com.dalrotec.cwap.s.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.spi.bean.ComboxItem;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.DefaultMessageUnitAdapter;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.stp.IMessageUnitService;
import com.dalrotec.cwap.s.stp.MessageUnit;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spi-test-context.xml")
public class SpiContextTest {

	/**
	 * This is the same listener bean the message service delivers to, so its bodies list shows
	 * what arrived.
	 */
	@Autowired
	private QueueListener listener;

	@Test
	public void providersAndHooksByPropertyBeanNames() {
		assertEquals("g.k", SpiConfig.getConfigProvider().getValue("g", "k"));
		List<ILoginHook> hooks = SpiConfig.getLoginHooks();
		// The hooks come back with B first and then A.
		assertEquals("B", ((NamedHook) hooks.get(0)).name);
		assertEquals("A", ((NamedHook) hooks.get(1)).name);
	}

	@Test
	public void missingProviderGivesNull() {
		// cwap.role.provider names no bean; cwap.menu.provider is not set
		assertNull(SpiConfig.getRoleProvider());
		assertNull(SpiConfig.getMenuProvider());
	}

	@Test
	public void comboxProviderListsUrlResources() {
		// ComponentRegistry is a shared singleton, so the resource added here lands after any
		// resources already registered.
		ComponentRegistry.getInstance().add(GenericComponent.RES_TYPE_URL, Resource.blank().label("Home").value("home.do"));
		List<ComboxItem> items = SpiConfig.getComboxProvider("ResUrlComboxProvider").findAll(null);
		// The last item is used because earlier items may come from other resources in the
		// registry.
		ComboxItem last = items.get(items.size() - 1);
		assertEquals("Home=home.do", last.getLabel() + "=" + last.getValue());
	}

	@Test
	public void spiComponentRegistersItself() {
		assertTrue(ComponentRegistry.getInstance().existComponent("cwap-s-spi"));
	}

	@Test
	public void messageUnitReachesListenerOfItsQueue() {
		IMessageUnitService service = (IMessageUnitService) SpringContextFactory.getSpringBean("cwapDefaultMessageUnitService");
		service.send("q1", MessageUnit.blank().body("m1"));
		service.publish("q2", MessageUnit.blank().body("m2"));
		// Only m1 arrives, because the listener's key is q1 and m2 went to q2.
		assertEquals("[m1]", listener.bodies.toString());
	}

	/**
	 * getListenerKey selects the queue whose messages reach handle.
	 */
	public static class QueueListener extends DefaultMessageUnitAdapter {
		List<Object> bodies = new ArrayList<Object>();

		@Override
		public String getListenerKey() {
			return "q1";
		}

		@Override
		public void handle(MessageUnit mu) {
			bodies.add(mu.getBody());
		}
	}

	/**
	 * Returns group and key joined by a dot, so the group g with key k gives "g.k".
	 */
	public static class JoinConfigProvider implements IConfigProvider {
		@Override
		public String getValue(String group, String key) {
			return group + "." + key;
		}
	}

	/**
	 * Every callback is empty; only the name given to the constructor is checked.
	 */
	public static class NamedHook implements ILoginHook {
		final String name;

		public NamedHook(String name) {
			this.name = name;
		}

		public void onLoginBefore(HttpSession session, String user) {}

		public void onLoginError(HttpSession session, String user) {}

		public void onLoginSuccess(HttpSession session, String user) {}

		public void onLogoutBefore(HttpSession session, String user) {}

		public void onLogoutAfter(HttpSession session, String user) {}
	}
}
