/*
 * Runs a hand-driven query from main: test1 builds a JdbcManager over the DEMO_MYSQL data source,
 * asks it for MockBean rows matching an artifactid filter given as a comma-separated string, and
 * prints the row count followed by each bean's name.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;
import com.dalrotec.cwap.s.util.db.filter.PageParam;
import com.dalrotec.cwap.s.util.db.mock.MockBean;

import java.util.List;

public final class JdbcTest {

	
	public static void main(String[] args) {
		test1();
	}
	
	protected static JdbcProperty jpCesii = new JdbcProperty("oracle.jdbc.driver.OracleDriver",
			"jdbc:oracle:thin:@203.0.113.10:1521:CESII_DB",
			"CESII", "<password>");
	
	protected static JdbcProperty jpLinTeng = new JdbcProperty("oracle.jdbc.driver.OracleDriver",
			"jdbc:oracle:thin:@203.0.113.11:1521:its",
			"its", "<password>");
	
	public static void test1(){
		
		JdbcManager jm = new JdbcManager(JdbcProperty.DEMO_MYSQL.buildDS());
		
		FilterAttrs filter_id = FilterAttrs.blank()
				.addOrStrs("artifactid", "cwap-s-web,cwap-s-imix");
		
		FilterAttrs filter = FilterAttrs.blank();
		
		PageParam page = new PageParam(1, 3);
		
		List<MockBean> list = jm.find(MockBean.class, filter_id);

		// Prints 0 when nothing matches, and the loop below then prints no names.
		System.out.println(list.size());
		
		for(MockBean mb : list){
			System.out.println(mb.getName());
		}
	}

}
