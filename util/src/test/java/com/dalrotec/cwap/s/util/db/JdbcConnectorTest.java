/*
 * Runs JdbcConnector, ProcedureCaller, SingleConnectionPool and ConnectionPool against the demo
 * MySQL database from JdbcProperty.DEMO_MYSQL. Setup loads the shared schema script and then
 * recreates its own table, view and stored procedure, so each run starts from the same objects.
 * Every test opens its connector or connection itself and releases or closes it at the end.
 */
package com.dalrotec.cwap.s.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import com.dalrotec.cwap.s.util.CwapException;
import com.dalrotec.cwap.s.util.db.mock.MockBean;

public class JdbcConnectorTest {

	/**
	 * One DataSource serves the setup and all tests in this class.
	 */
	static DataSource ds = JdbcProperty.DEMO_MYSQL.buildDS();

	@BeforeClass
	public static void schema() throws Exception {
		// The script runs first because findAll(MockBean) below depends on the rows it loads.
		new ResourceDatabasePopulator(new ClassPathResource("cwap-util-schema.sql")).execute(ds);
		JdbcConnector jc = JdbcConnector.load(ds);
		// The view is dropped before the table it selects from. The procedure sets b to a followed
		// by "!", which later tests check.
		jc.executeUpdate(new String[] { "drop view if exists cwap_t_v", "drop table if exists cwap_t",
				"drop procedure if exists cwap_p", "create table cwap_t (code varchar(10), qty int)",
				"create view cwap_t_v as select code from cwap_t",
				"create procedure cwap_p(in a varchar(10), out b varchar(20)) set b = concat(a, '!')" });
		jc.release();
	}

	@Test
	public void connectorOnDataSource() throws Exception {
		JdbcConnector jc = JdbcConnector.load(ds);
		assertTrue(jc.isAccessible());
		// The table is recreated in setup, so this is its only row, and qty comes back as the
		// Integer 1.
		jc.executeUpdate("insert into cwap_t values ('a', 1)");
		List<HashMap<String, Object>> rows = jc.executeQuery("select * from cwap_t", new String[] { "code", "qty" });
		assertEquals(1, rows.get(0).get("qty"));
		TableModel tm = jc.getTableModel("cwap_t", "select * from cwap_t");
		assertEquals("code", tm.getColumns().get(0).getName());
		assertEquals("a", tm.getData().get(0).get("code"));
		assertTrue(jc.getTableNames().contains("cwap_t"));
		assertTrue(jc.getViewNames().contains("cwap_t_v"));
		// Expects four MockBean rows from what the schema script loads.
		assertEquals(4, jc.findAll(MockBean.class).size());
		jc.release();
	}

	@Test
	public void badPasswordIsNotAccessible() {
		JdbcProperty jp = JdbcProperty.DEMO_MYSQL;
		// A wrong password is expected to make isAccessible return false rather than throw.
		assertFalse(JdbcConnector.load(new JdbcProperty(jp.getDriver(), jp.getUrl(), "root", "bad")).isAccessible());
	}

	@Test
	public void procedureCaller() throws Exception {
		// call returns a map keyed by the out-parameter names, so "hi" in gives "hi!" under "b".
		Connection conn = new SingleConnectionPool(JdbcProperty.DEMO_MYSQL).get();
		ProcedureCaller pc = new ProcedureCaller(conn);
		Map<String, Object> out = pc.call("cwap_p", new Object[] { "hi" }, new String[] { "b" });
		assertEquals("hi!", out.get("b"));
		try {
			// An unknown procedure must raise the checked CwapException. Reaching
			// assertTrue(false) means it did not.
			pc.callWithoutIn("cwap_no_such_p", new String[] { "b" });
			assertTrue(false);
		} catch (CwapException e) {
		}
		conn.close();
	}

	@Test
	public void procedureTakesLongParameter() throws Exception {
		JdbcConnector jc = JdbcConnector.load(ds);
		// Long arguments are accepted by both the connector and ProcedureCaller: 7 gives "7!" and
		// 8 gives "8!".
		assertEquals("7!", jc.executeProcedure("cwap_p", new Object[] { 7L }, new String[] { "b" }).get("b"));
		jc.release();
		Connection conn = new SingleConnectionPool(JdbcProperty.DEMO_MYSQL).get();
		assertEquals("8!", new ProcedureCaller(conn).call("cwap_p", new Object[] { 8L }, new String[] { "b" }).get("b"));
		conn.close();
	}

	@Test
	public void connectionPoolHoldsSeparateConnections() throws Exception {
		// The pool size is 2, and two gets must give two distinct connections.
		ConnectionPool pool = new ConnectionPool(2, JdbcProperty.DEMO_MYSQL);
		Connection c1 = pool.get();
		Connection c2 = pool.get();
		assertNotSame(c1, c2);
		// Closing c1 must leave c2 usable.
		pool.close(c1);
		assertTrue(c2.isValid(2));
		pool.release(c2);
		// After c1 is closed and c2 released, one connection is expected to remain in the pool.
		assertEquals(1, pool.getSize());
		pool.close();
	}
}
