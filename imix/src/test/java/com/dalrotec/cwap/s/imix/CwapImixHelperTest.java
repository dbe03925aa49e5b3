package com.dalrotec.cwap.s.imix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Message;
import imix.field.SubscriptionRequestType;
import imix.imix10.MarketDataRequest;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CwapImixHelper: message files, messages built and verified against IMIX10.xml, the engine version.
 */
public class CwapImixHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aMessageFileReadsBackAndVerifiesAgainstTheDictionary() throws Exception {
		MarketDataRequest request = new MarketDataRequest();
		request.getHeader().setString(8, "FIX.4.4");
		request.set(new SubscriptionRequestType('3'));
		String raw = request.toString();
		File dir = new File(tmp.getRoot(), "send");

		CwapImixHelper.writeFile(new File(dir, "v.txt").getPath(), raw);
		assertEquals(raw, CwapImixHelper.readFile(dir.getPath(), "v.txt"));
		assertEquals(Arrays.asList(raw), CwapImixHelper.readFile(new File(dir, "v.txt").getPath()));
		Message msg = CwapImixHelper.buildMsg10(CwapImixHelper.readFile(dir.getPath(), "v.txt"), true);
		assertNotNull(msg);
		assertEquals("V", CwapImixHelper.getMsgType(msg));
		assertEquals("", CwapImixHelper.readFile(dir.getPath(), "none.txt"));
		assertTrue(CwapImixHelper.readFile(new File(dir, "none.txt").getPath()).isEmpty());
	}

	@Test
	public void aMessageTheDictionaryDoesNotKnowFailsVerification() {
		String order = "8=FIX.4.4\u00019=5\u000135=D\u000110=181\u0001";
		assertNotNull(CwapImixHelper.buildMsg10(order));
		assertNull(CwapImixHelper.buildMsg10(order, true));
	}

	@Test
	public void theEngineVersionIsKnown() {
		assertEquals("QuickFIX/J 2.3.1", CwapImixHelper.getImixVersion());
	}
}
