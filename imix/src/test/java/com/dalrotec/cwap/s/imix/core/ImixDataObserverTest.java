package com.dalrotec.cwap.s.imix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.util.db.JdbcProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * ImixDataObserver on the local MariaDB (DEMO_MYSQL): received rows, then their outcome.
 */
public class ImixDataObserverTest {

	static final DataSource ds = JdbcProperty.DEMO_MYSQL.buildDS();

	@BeforeClass
	public static void schema() {
		new ResourceDatabasePopulator(new ClassPathResource("cwap-imix-schema.sql")).execute(ds);
	}

	static int status(String uid) {
		return new JdbcTemplate(ds).queryForObject("select status from cwap_imix_data where uid=?", Integer.class, uid);
	}

	static List<String> unhandled(ImixDataObserver ido) {
		List<String> uids = new ArrayList<String>();
		for (ImixData d : ido.getUnhandled()) {
			uids.add(d.getUid());
		}
		return uids;
	}

	@Test
	public void receivedMessagesStayUnhandledUntilTheirOutcomeIsRecorded() {
		ImixDataObserver ido = new ImixDataObserver();
		String ok = UUID.randomUUID().toString(), bad = UUID.randomUUID().toString();
		String mainUid = "172c0f70-faea-4ae5-aa64-aaae399c700e";
		ido.onReceive(ok, "8=FIX.4.4\u000135=V\u0001");
		ido.onReceive(bad, "8=FIX.4.4\u000135=V\u0001");
		ido.onReceive(mainUid, "8=FIX.4.4\u000135=V\u0001");
		assertEquals(3, unhandled(ido).size());
		assertTrue(unhandled(ido).contains(ok));

		ido.onHandleSuccess(ok);
		ido.onHandleFail(bad);
		ImixDataObserver.main(new String[0]);
		assertEquals(9, status(ok));
		assertEquals(5, status(bad));
		assertEquals(9, status(mainUid));
		assertTrue(unhandled(ido).isEmpty());
		assertEquals(15, new JdbcTemplate(ds).queryForObject("select uts from cwap_imix_data where uid=?", String.class, ok).length());
	}
}
