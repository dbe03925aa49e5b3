/*
 * Starts a small Spring context around TransactionDemoService to check its transactions and
 * connection handling on the demo MySQL database. The context's DataSource wraps the real one and
 * records every connection it hands out in a static list. One test makes the second insert fail by
 * dropping its table and expects the first insert to roll back; the other expects every recorded
 * connection to be closed after the service calls.
 */
package com.dalrotec.cwap.s.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

public class TransactionDemoServiceTest {

	/**
	 * Static because the DataSource is built inside Spring, and this list is how the test sees the
	 * connections it handed out.
	 */
	static final List<Connection> opened = new ArrayList<Connection>();

	@Configuration
	@EnableTransactionManagement
	static class Config {
		/**
		 * SpringContextFactory is in the same context, so a static lookup by this name reaches
		 * this recording wrapper.
		 */
		@Bean(name = "data_source_default")
		public DataSource dataSource() {
			// getConnection is overridden only to record each connection before returning it.
			return new DelegatingDataSource(JdbcProperty.DEMO_MYSQL.buildDS()) {
				public Connection getConnection() throws SQLException {
					Connection c = super.getConnection();
					opened.add(c);
					return c;
				}
			};
		}

		/**
		 * The transaction manager uses the same wrapped source, so transactional work also draws
		 * recorded connections.
		 */
		@Bean
		public PlatformTransactionManager transactionManager(DataSource ds) {
			return new DataSourceTransactionManager(ds);
		}
	}

	@Test
	public void transactionRollsBackWhenSecondInsertFails() {
		// Each new context passes itself to SpringContextFactory, replacing the one from any
		// earlier test.
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(Config.class,
				SpringContextFactory.class, TransactionDemoService.class);
		DataSource ds = ctx.getBean(DataSource.class);
		new ResourceDatabasePopulator(new ClassPathResource("cwap-util-schema.sql")).execute(ds);
		JdbcTemplate jt = new JdbcTemplate(ds);
		TransactionDemoService ts = (TransactionDemoService) ctx.getBean("TransactionService");

		// A successful run is expected to leave two rows in T1 and one in T2.
		ts.transaction();
		ts.singleInsert();
		assertEquals(2, (int) jt.queryForObject("select count(*) from T1", Integer.class));
		assertEquals(1, (int) jt.queryForObject("select count(*) from T2", Integer.class));

		// With T2 gone, the T2 insert inside transaction() fails and the call must throw.
		jt.execute("drop table T2");
		try {
			ts.transaction();
			assertTrue(false);
		} catch (RuntimeException e) {
		}
		// T1 still holding two rows shows that its insert from the failed call was rolled back.
		assertEquals(2, (int) jt.queryForObject("select count(*) from T1", Integer.class));
		// T2 is recreated so later runs and tests find the schema intact.
		jt.execute("create table T2 (name varchar(100))");
		ctx.close();
	}

	@Test
	public void connectionsOpenedAreClosed() throws Exception {
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(Config.class,
				SpringContextFactory.class, TransactionDemoService.class);
		TransactionDemoService ts = (TransactionDemoService) ctx.getBean("TransactionService");
		// Cleared after the context has started, so only connections from the two service calls
		// are checked.
		opened.clear();
		ts.singleInsert();
		ts.transaction();
		// Every connection handed out must be closed once the calls return, meaning none is kept
		// open.
		assertTrue(opened.size() >= 2);
		for (Connection c : opened) {
			assertTrue(c.isClosed());
		}
		ctx.close();
	}
}
