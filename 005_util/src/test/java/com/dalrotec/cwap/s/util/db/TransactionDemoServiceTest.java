package com.dalrotec.cwap.s.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

public class TransactionDemoServiceTest {

	@Configuration
	@EnableTransactionManagement
	static class Config {
		@Bean(name = "data_source_default")
		public DataSource dataSource() {
			return JdbcProperty.DEMO_MYSQL.buildDS();
		}

		@Bean
		public PlatformTransactionManager transactionManager(DataSource ds) {
			return new DataSourceTransactionManager(ds);
		}
	}

	@Test
	public void transactionRollsBackWhenSecondInsertFails() {
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(Config.class,
				SpringContextFactory.class, TransactionDemoService.class);
		DataSource ds = ctx.getBean(DataSource.class);
		new ResourceDatabasePopulator(new ClassPathResource("cwap-util-schema.sql")).execute(ds);
		JdbcTemplate jt = new JdbcTemplate(ds);
		TransactionDemoService ts = (TransactionDemoService) ctx.getBean("TransactionService");

		ts.transaction();
		ts.singleInsert();
		assertEquals(2, (int) jt.queryForObject("select count(*) from T1", Integer.class));
		assertEquals(1, (int) jt.queryForObject("select count(*) from T2", Integer.class));

		jt.execute("drop table T2");
		try {
			ts.transaction();
			assertTrue(false);
		} catch (RuntimeException e) {
		}
		assertEquals(2, (int) jt.queryForObject("select count(*) from T1", Integer.class));
		jt.execute("create table T2 (name varchar(100))");
		ctx.close();
	}
}
