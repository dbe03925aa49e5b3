/*
 * Keeps a list of idle JDBC connections built from one JdbcProperty. The constructor fills the
 * list, get hands one out or builds a new one when the list is empty, release puts a connection
 * back, and close shuts every idle connection.
 */
package com.dalrotec.cwap.s.util.db;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class ConnectionPool implements IConnectionPool {
  private List<Connection> pool = new ArrayList<Connection>();
  private JdbcProperty property;
  
  public ConnectionPool(int defaultSize, JdbcProperty property){
    this.property = property;
    // A failed build returns null and is skipped, so the pool can start with fewer than
    // defaultSize connections.
    for(int i=0; i<defaultSize; i++){
      Connection conn = build();
      if(conn != null){
        pool.add(conn);
      }
    }
  }

  @Override
  public synchronized Connection get(){
    // Hands out the first idle connection. When none is idle, a new one is built, and it may be
    // null if building fails.
    if(pool.size() > 0){
      Connection conn = pool.get(0);
      pool.remove(conn);
      return conn;
    }else{
      return build();
    }
  }

  @Override
  public synchronized Connection build() {
    try {
      // Each call makes a fresh JdbcConnector, so each build yields a separate connection. A
      // failure prints the stack trace and yields null.
      return JdbcConnector.load(property).getConnection();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  @Override
  public void close(){
    // Only the connections held in the list are closed. Close errors are swallowed and the list is
    // not emptied.
    for(Connection conn : pool){
      try{
        conn.close();
      }catch(Exception e){
        conn = null;
      }
    }
  }
  
  @Override
  public void close(Connection conn){
    try{
      conn.close();
    }catch(Exception e){
      conn = null;
    }

  }

  @Override
  public synchronized int getSize() {
    return pool.size();
  }

  @Override
  public synchronized void release(Connection conn) {
    // Nothing checks for duplicates or null, so a connection released twice appears twice in the
    // list.
    pool.add(conn);
  }


}
