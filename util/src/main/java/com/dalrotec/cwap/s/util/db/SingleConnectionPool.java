/*
 * Pool that opens one connection eagerly in the constructor and hands that same connection out on
 * every get, with release doing nothing so it stays open for reuse. build opens a fresh connection
 * on each call without storing it and wraps failures in CwapRuntimeException, which also makes the
 * constructor throw.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.CwapRuntimeException;

import java.sql.Connection;

public class SingleConnectionPool implements IConnectionPool {

	private Connection conn;
	private JdbcProperty property;
	
	public SingleConnectionPool(JdbcProperty property){
		this.property=property;
		conn = this.build();
	}
	
	@Override
	public Connection get() {
		return conn;
	}

	@Override
	public void release(Connection conn) {
	}

	@Override
	public Connection build() {
		try{
			return JdbcConnector.load(property).getConnection();
		}catch(Exception e){
			throw new CwapRuntimeException(e.toString());
		}
	}

	@Override
	public void close() {
		this.close(conn);
	}

	@Override
	public void close(Connection conn) {
		try {
			conn.close();
		} catch (Exception e) {
			conn = null;
		}
	}

	@Override
	public int getSize() {
		return 1;
	}

}
