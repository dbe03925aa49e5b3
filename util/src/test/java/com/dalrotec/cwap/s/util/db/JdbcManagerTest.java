/*
 * Runs JdbcManager's annotation-driven mapping against the demo MySQL schema. Classes marked with
 * @Table and @TableColumn tell find and save which table and columns to use: view types apply math
 * and number formatting, CLOB columns are read through ListLobResultSetExtractor, and boxed fields
 * keep SQL NULL. The last tests check which exception surfaces for a class without @Table, an
 * unknown column and a missing table.
 */
package com.dalrotec.cwap.s.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.db.filter.FilterAttr;
import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;
import com.dalrotec.cwap.s.util.db.mock.MockBean;

public class JdbcManagerTest {

	/**
	 * The DataSource and the JdbcManager are static and shared, so rows saved by one test stay
	 * visible to the others.
	 */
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
		// JdbcTest.main prints to System.out, so output is captured in a buffer for checking.
		System.setOut(new PrintStream(out));
		try {
			JdbcTest.main(new String[0]);
		} finally {
			// Restored in finally so later tests and JUnit still print to the console.
			System.setOut(old);
		}
		// Carriage returns are stripped so the check also passes with Windows line endings.
		// Expects a count of 2 followed by the two names.
		assertTrue(out.toString().replace("\r", "").contains("2\nCWAP web\nCWAP imix\n"));
	}

	@Test
	public void saveSkipsAutoColumnAndFindReadsItBack() {
		MockBean mb = new MockBean();
		// The id set here is 99, but the row is read back with id 5, so the id column is left out
		// of the insert and the database assigns the value.
		mb.setId(99L);
		mb.setName("CWAP stp");
		mb.setArtifactid("cwap-s-stp");
		jm.save(mb);
		List<MockBean> list = jm.find(MockBean.class, FilterAttrs.blank().add("artifactid", "cwap-s-stp"));
		assertEquals(1, list.size());
		assertEquals("CWAP stp", list.get(0).getName());
		assertEquals(Long.valueOf(5), list.get(0).getId());
		// update returns the number of rows changed, here the one saved row.
		assertEquals(1, jm.update("update mock_bean set name=? where artifactid=?", "STP", "cwap-s-stp"));
	}

	/**
	 * Two fields read the same id column with different math settings. For id 2 the tests expect
	 * "20.00" (2 × 10) and "0.67" (2 ÷ 3, shown in the 0.00 format).
	 */
	@Table(name = "mock_bean", type = Table.CATELOG_VIEW)
	public static class MockVO {
		@TableColumn(name = "id", db = "NUMBER", format = "0.00", math = 3, mathsv = 10)
		private String tenfold;
		@TableColumn(name = "artifactid")
		private String aid;
		@TableColumn(name = "id", db = "NUMBER", format = "0.00", math = 4, mathsv = 3)
		private String third;
		public String getTenfold() { return tenfold; }
		public void setTenfold(String tenfold) { this.tenfold = tenfold; }
		public String getThird() { return third; }
		public void setThird(String third) { this.third = third; }
		public String getAid() { return aid; }
		public void setAid(String aid) { this.aid = aid; }
	}

	/**
	 * A name column declared as CLOB makes find read it through the LOB extractor.
	 */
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
		// Ids below 3 match two rows, and the first row's name is "CWAP util".
		List<MockClob> clobs = jm.find(MockClob.class, FilterAttrs.blank().add("id", FilterAttr.OP_SMALLTHAN, 3));
		assertEquals(2, clobs.size());
		assertEquals("CWAP util", clobs.get(0).getName());
		// No matching row gives an empty list, not an error.
		assertEquals(0, jm.find(MockClob.class, FilterAttrs.blank().add("id", 0)).size());
	}

	@Test
	public void viewDividesIntoRepeatingDecimal() {
		assertEquals("0.67", jm.find(MockVO.class, FilterAttrs.blank().add("id", 2)).get(0).getThird());
	}

	@Test
	public void lobExtractorGivesEmptyListForNoRows() {
		// The extractor adds to the list passed in, so with no rows that list stays empty.
		List<MockClob> none = new ArrayList<MockClob>();
		new JdbcTemplate(ds).query("select * from mock_bean where id = 0",
				new ListLobResultSetExtractor<MockClob>(MockClob.class, JdbcManager.getTableModel(MockClob.class), none));
		assertEquals(0, none.size());
	}

	/**
	 * Boxed Long and Integer fields let SQL NULL stay null instead of becoming 0.
	 */
	@Table(name = "cwap_null_t")
	public static class NullRow {
		@TableColumn
		private Long n;
		@TableColumn
		private Integer i;
		public Long getN() { return n; }
		public void setN(Long n) { this.n = n; }
		public Integer getI() { return i; }
		public void setI(Integer i) { this.i = i; }
	}

	/**
	 * Adding a CLOB column switches find to the LOB extractor, so null handling is checked on that
	 * path as well.
	 */
	@Table(name = "cwap_null_t")
	public static class NullLobRow extends NullRow {
		@TableColumn(db = "CLOB")
		private String c;
		public String getC() { return c; }
		public void setC(String c) { this.c = c; }
	}

	/**
	 * The extra column does not exist in cwap_null_t, so the select is expected to fail with a
	 * DataAccessException.
	 */
	@Table(name = "cwap_null_t")
	public static class GoneLobRow extends NullLobRow {
		@TableColumn
		private String gone;
	}

	@Test
	public void nullNumbersStayNullAndFailedRowsFail() {
		// The table is dropped and recreated, so the single row holds null numbers on every run.
		jm.update("drop table if exists cwap_null_t");
		jm.update("create table cwap_null_t (n bigint, i int, c text)");
		jm.update("insert into cwap_null_t values (null, null, 'x')");
		// Both numeric fields must read as null on the plain path.
		NullRow r = jm.find(NullRow.class).get(0);
		assertNull(r.getN());
		assertNull(r.getI());
		NullLobRow l = jm.find(NullLobRow.class).get(0);
		assertEquals("x", l.getC());
		assertNull(l.getN());
		assertNull(l.getI());
		// Reaching assertTrue(false) means the bad select did not fail.
		try {
			jm.find(GoneLobRow.class);
			assertTrue(false);
		} catch (DataAccessException e) {
		}
	}

	@Table(name = "no_such_table")
	public static class Missing {
		@TableColumn
		private String name;
	}

	@Test
	public void withoutTableAnnotationOrTable() {
		// String has no @Table, so getTableModel gives null and find throws CwapRuntimeException.
		assertNull(JdbcManager.getTableModel(String.class));
		assertEquals("mock_bean", JdbcManager.getTableModel(MockBean.class).getName());
		try {
			jm.find(String.class);
			assertTrue(false);
		} catch (CwapRuntimeException e) {
		}
		// A @Table naming a table that does not exist fails in the database, surfacing as Spring's
		// BadSqlGrammarException.
		try {
			jm.find(Missing.class);
			assertTrue(false);
		} catch (BadSqlGrammarException e) {
		}
	}
}
