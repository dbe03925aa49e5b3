package com.dalrotec.cwap.s.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.db.filter.FilterAttr;
import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;
import com.dalrotec.cwap.s.util.db.mock.MockBean;

public class JdbcManagerTest {

	static DataSource ds = JdbcProperty.DEMO_MYSQL.buildDS();
	static JdbcManager jm = new JdbcManager(ds);

	@BeforeClass
	public static void schema() {
		new ResourceDatabasePopulator(new ClassPathResource("cwap-util-schema.sql")).execute(ds);
	}

	@Test
	public void jdbcTestListsWebAndImixRows() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			JdbcTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().replace("\r", "").contains("2\nCWAP web\nCWAP imix\n"));
	}

	@Test
	public void saveSkipsAutoColumnAndFindReadsItBack() {
		MockBean mb = new MockBean();
		mb.setId(99L);
		mb.setName("CWAP stp");
		mb.setArtifactid("cwap-s-stp");
		jm.save(mb);
		List<MockBean> list = jm.find(MockBean.class, FilterAttrs.blank().add("artifactid", "cwap-s-stp"));
		assertEquals(1, list.size());
		assertEquals("CWAP stp", list.get(0).getName());
		assertEquals(Long.valueOf(5), list.get(0).getId());
		assertEquals(1, jm.update("update mock_bean set name=? where artifactid=?", "STP", "cwap-s-stp"));
	}

	@Table(name = "mock_bean", type = Table.CATELOG_VIEW)
	public static class MockVO {
		@TableColumn(name = "id", db = "NUMBER", format = "0.00", math = 3, mathsv = 10)
		private String tenfold;
		@TableColumn(name = "artifactid")
		private String aid;
		public String getTenfold() { return tenfold; }
		public void setTenfold(String tenfold) { this.tenfold = tenfold; }
		public String getAid() { return aid; }
		public void setAid(String aid) { this.aid = aid; }
	}

	@Table(name = "mock_bean")
	public static class MockClob {
		@TableColumn(db = "CLOB")
		private String name;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	@Test
	public void viewTypeFormatsAndClobUsesLobExtractor() {
		List<MockVO> vos = jm.find(MockVO.class, FilterAttrs.blank().add("id", 2));
		assertEquals("20.00", vos.get(0).getTenfold());
		assertEquals("cwap-s-web", vos.get(0).getAid());
		List<MockClob> clobs = jm.find(MockClob.class, FilterAttrs.blank().add("id", FilterAttr.OP_SMALLTHAN, 3));
		assertEquals(2, clobs.size());
		assertEquals("CWAP util", clobs.get(0).getName());
		assertEquals(0, jm.find(MockClob.class, FilterAttrs.blank().add("id", 0)).size());
	}

	@Table(name = "no_such_table")
	public static class Missing {
		@TableColumn
		private String name;
	}

	@Test
	public void withoutTableAnnotationOrTable() {
		assertNull(JdbcManager.getTableModel(String.class));
		assertEquals("mock_bean", JdbcManager.getTableModel(MockBean.class).getName());
		try {
			jm.find(String.class);
			assertTrue(false);
		} catch (CwapRuntimeException e) {
		}
		try {
			jm.find(Missing.class);
			assertTrue(false);
		} catch (BadSqlGrammarException e) {
		}
	}
}
