/*
 * Tests SpiConfig's property lookup against the test webapp. A key defined at several levels
 * resolves deploy over ext over base, and a missing key gives null or the supplied default.
 * Booleans are read with an optional default. Extension dictionaries and jobs are read from XML,
 * and a missing extension config file gives an empty list.
 */
package com.dalrotec.cwap.s.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.List;

import org.junit.Test;

/**
 * webapp: src/test/webapp (system property cwap.webapp.path set by surefire)
 */
public class SpiConfigTest {

	@Test
	public void deployOverExtOverBase() {
		assertEquals("deploy", SpiConfig.getPropValue("cwap.test.order"));
		assertEquals("ext", SpiConfig.getPropValue("cwap.test.ext"));
		assertEquals("base", SpiConfig.getPropValue("cwap.test.base"));
		assertNull(SpiConfig.getPropValue("cwap.test.none"));
		assertEquals("dflt", SpiConfig.getPropValue("cwap.test.none", "dflt"));
	}

	@Test
	public void booleanValues() {
		assertTrue(SpiConfig.getPropBooleanValue("cwap.test.flag"));
		// cwap.test.noflag holds a false value, so the supplied default true is not used.
		assertFalse(SpiConfig.getPropBooleanValue("cwap.test.noflag", true));
		assertTrue(SpiConfig.getPropBooleanValue("cwap.test.none", true));
	}

	@Test
	public void extResourcesReadFromXml() {
		List<Resource> dicts = SpiConfig.getExtDicts();
		assertEquals(2, dicts.size());
		Resource m = dicts.get(0);
		// The dictionary's attributes are joined in a fixed order so that one assertion covers all
		// eight.
		assertEquals("M|Male|m.png|gender|GENDER|1|cwap-s-spi|view", m.getKey() + "|" + m.getLabel() + "|" + m.getIcon() + "|"
				+ m.getDesc() + "|" + m.getType() + "|" + m.getValue() + "|" + m.getPlugin() + "|" + m.getOperation());
		// absent attributes are read as ""
		assertEquals("", dicts.get(1).getValue());
		assertEquals("job.clean", SpiConfig.getExtJobs().get(0).getKey());
	}

	@Test
	public void missingExtFileGivesNoResources() {
		// No extension config file exists in the test webapp, so an empty list is expected rather
		// than an exception.
		assertTrue(SpiConfig.getExtConfigs().isEmpty());
	}
}
