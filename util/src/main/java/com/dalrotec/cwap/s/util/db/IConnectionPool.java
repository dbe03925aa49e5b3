/*
 * Contract for a connection pool: hand out, return, build and close JDBC connections, and report
 * the idle count.
 */
package com.dalrotec.cwap.s.util.db;

import java.sql.Connection;

public interface IConnectionPool {

  public Connection get();
  public void release(Connection conn);
  public Connection build();
  public void close();
  public void close(Connection conn);
  public int getSize();
}
