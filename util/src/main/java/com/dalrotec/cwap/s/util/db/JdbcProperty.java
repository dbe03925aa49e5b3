/*
 * Holds JDBC driver, URL and credentials, and builds a Spring DataSource from them. DEMO_MYSQL is
 * a ready instance for a local MySQL test database.
 */
package com.dalrotec.cwap.s.util.db;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 数据库连接参数
 */
public class JdbcProperty {

	/** 本机 MySQL/MariaDB 的 test 库 */
	public static final JdbcProperty DEMO_MYSQL = new JdbcProperty("com.mysql.jdbc.Driver",
			"jdbc:mysql://127.0.0.1:3306/test", "root", "");

	private String driver;
	private String url;
	private String username;
	private String password;

	public JdbcProperty(String driver, String url, String username, String password) {
		this.driver = driver;
		this.url = url;
		this.username = username;
		this.password = password;
	}

	public DataSource buildDS() {
		// DriverManagerDataSource opens a new physical connection on each getConnection call; it
		// does no pooling.
		DriverManagerDataSource ds = new DriverManagerDataSource(url, username, password);
		// Spring loads the driver class here and throws IllegalStateException when it is not on
		// the classpath.
		ds.setDriverClassName(driver);
		return ds;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
