/*
 * Registers an anonymous GenericComponent with plugin id spitest and two SPITEST resources. It
 * then checks the registry for the component, the typed resources in registration order, the
 * results for an unknown type, and i18n values by plugin, language and key.
 */
package com.dalrotec.cwap.s.spi.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.spi.GenericComponent;

import org.junit.Test;

public class ComponentRegistryTest {

	private final ComponentRegistry registry = ComponentRegistry.getInstance();

	@Test
	public void componentWithTypedResourcesAndI18n() {
		GenericComponent c = new GenericComponent() {
			@Override
			public String getPluginId() {
				return "spitest";
			}

			@Override
			public void init() {
				registerComponent();
				registerResource(Resource.blank().type("SPITEST").key("k1"));
				registerResource(Resource.blank().type("SPITEST").key("k2"));
				registerI18nResource();
			}
		};
		c.init();

		assertTrue(registry.existComponent("spitest"));
		assertEquals("spitest", c.getPluginLabel());
		assertEquals(2, registry.get("SPITEST").size());
		assertEquals("k2", registry.getResources("SPITEST").toArray(new Resource[0])[1].getKey());
		// The two lookups differ on an unknown type: getResources gives null, while get gives an
		// empty collection.
		assertNull(registry.getResources("NO_TYPE"));
		assertTrue(registry.get("NO_TYPE").isEmpty());

		assertEquals("Hello", registry.getI18nValue("spitest", ComponentRegistry.I18N_EN, "hello"));
		assertEquals("\u4f60\u597d", registry.getI18nValue("spitest", ComponentRegistry.I18N_ZH, "hello"));
		// A missing key and an unknown plugin are both expected to give an empty string rather
		// than null.
		assertEquals("", registry.getI18nValue("spitest", ComponentRegistry.I18N_EN, "no.key"));
		assertEquals("", registry.getI18nValue("no-plugin", ComponentRegistry.I18N_EN, "hello"));
		assertEquals(ComponentRegistry.I18N_ZH, registry.getI18n());
	}
}
