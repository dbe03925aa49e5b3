/*
 * Spring component whose public methods run inside Spring-managed transactions through the
 * class-level @Transactional. transaction() sends two inserts through a JdbcManager built on the
 * data_source_default bean, prints both update counts, and throws CwapRuntimeException when either
 * count is zero; singleInsert() sends one insert.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.sql.Connection;

import javax.annotation.PostConstruct;
import javax.sql.DataSource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component("TransactionService")
@Transactional
public class TransactionDemoService {

	@PostConstruct
	public void init() {
		System.out.println("TransactionService init...");
	}
	
	private static String V_1 = "A";
	private static String V_11 = "AAAAAAAAAAA";
	
	public void transaction() {
	
		String sql_1 = "insert into T1(name) values ('" + V_1 + "')";
		String sql_2 = "insert into T2(name) values ('" + V_11 + "')";
		
		JdbcManager jm = getJm();
		
		 int c1 = jm.update(sql_1);
		 int c2 = jm.update(sql_2);
		 
		 System.out.println(c1 + "\t" + c2);
		 
		 // Both inserts have already been sent when this check runs, so the throw is how the
		 // caller learns that one of them changed no row.
		 if( c1 == 0 || c2 == 0){
			 throw new CwapRuntimeException();
		 }
		 
	}

	public void singleInsert() {
		
		String sql = "insert into T1(name) values ('" + V_1 + "')";
		
		JdbcManager jm = getJm();
		
		jm.update(sql);
	}

	private JdbcManager getJm() {

		DataSource ds = (DataSource) SpringContextFactory.getSpringBean("data_source_default");

		// The probe connection only prints its isolation level and auto-commit flag, is closed
		// before the JdbcManager is built, and any exception from it is dropped.
		try(Connection conn = ds.getConnection()){
			System.out.println(conn.getTransactionIsolation());
			
			System.out.println(conn.getAutoCommit());
		}catch(Exception e){}
		
		return new JdbcManager(ds);
	}
	
	private void separate() {
		System.out.println("");
		System.out.println("");
		System.out.println("");
	}
}
