/*
 * Tracks each received imix message in the cwap_imix_data table: onReceive inserts a row keyed by
 * uid, onHandleSuccess or onHandleFail later set its final status and handling time, and
 * getUnhandled reads rows still at the received status. Every method shares one lazily built
 * JdbcManager.
 */
package com.dalrotec.cwap.s.imix.core;

import com.dalrotec.cwap.s.util.TimeUtil;
import com.dalrotec.cwap.s.util.db.JdbcManager;
import com.dalrotec.cwap.s.util.db.JdbcProperty;
import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component("ImixDataObserver")
public class ImixDataObserver {

  /**
   * Through the Spring proxy this runs on a task executor and the caller returns at once, so a
   * failing save never reaches the caller.
   */
  @Async
  public void onReceive(String uid, String imixdata) {
    ImixData o = new ImixData();
    o.setUid(uid);
    o.setContent(imixdata);
    o.setLrts(System.currentTimeMillis());
    o.setRts(TimeUtil.getNow());
    getJdbcManager().save(o);
  }

  @Async
  public void onHandleSuccess(String uid) {
    String now = TimeUtil.getNow();
    // Only the status constant is concatenated into the SQL; uts and uid are bound as parameters
    // in that order.
    String sql = "update " + ImixData.TNAME + " set status=" + ImixData.STATUS_SUCCESS + ",uts=? where uid=?";
    getJdbcManager().update(sql, new Object[] { now, uid });
  }

  @Async
  public void onHandleFail(String uid) {
    String now = TimeUtil.getNow();
    String sql = "update " + ImixData.TNAME + " set status=" + ImixData.STATUS_FAIL + ",uts=? where uid=?";
    getJdbcManager().update(sql, new Object[] { now, uid });
  }

  public List<ImixData> getUnhandled() {
    // The string "1" matches STATUS_RECEIVED.
    FilterAttrs attrs = FilterAttrs.blank().add("status", "1");
    return getJdbcManager().find(ImixData.class, attrs);
  }

  private JdbcManager jdbcManager;

  /**
   * Synchronized so concurrent async calls build at most one manager; falls back to a demo MySQL
   * data source when the data_source_default bean is absent.
   */
  private synchronized JdbcManager getJdbcManager() {
    if (jdbcManager == null) {
      DataSource ds = (DataSource) SpringContextFactory.getSpringBean("data_source_default");
      if (ds == null) {
        ds = JdbcProperty.DEMO_MYSQL.buildDS();
      }
      jdbcManager = new JdbcManager(ds);
    }
    return jdbcManager;
  }

  public static void main(String[] args) {
    // Built with new rather than through Spring, so @Async does not apply and the update runs on
    // this thread.
    ImixDataObserver ido = new ImixDataObserver();
    try {
      String uid = "172c0f70-faea-4ae5-aa64-aaae399c700e";
      ido.onHandleSuccess(uid);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
