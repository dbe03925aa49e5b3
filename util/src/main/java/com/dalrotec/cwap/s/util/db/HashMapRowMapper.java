/*
 * Turns each result row into a map from the given column names to values. It reads columns by
 * 1-based position when LOB positions are given and by label otherwise, and LOB columns come back
 * as strings through the LOB handler.
 */
package com.dalrotec.cwap.s.util.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;

public class HashMapRowMapper implements RowMapper<HashMap<String, Object>> {

  final String[] columns;
  final Set<Integer> lobColPositions;
  private final LobHandler lobHandler;

  public HashMapRowMapper(String[] columns){
    this(columns, null);
  }

  public HashMapRowMapper(String[] columns, int[] lobColPositions){
    this.columns = columns;
    // The set is never null, even when no positions are passed. An empty set selects the by-label
    // path in mapRow, and duplicate positions collapse into one.
    this.lobColPositions = new TreeSet<Integer>();
    if(lobColPositions != null && lobColPositions.length > 0){
      for (int position : lobColPositions) {
        this.lobColPositions.add(position);
      }
    }
    lobHandler = new DefaultLobHandler();
  }

  @Override
  public HashMap<String, Object> mapRow(ResultSet rs, int rowNum)
      throws SQLException {
    HashMap<String, Object> row = new HashMap<String, Object>();
    if(lobColPositions != null && lobColPositions.size() > 0){
      if (columns != null && columns.length > 0) {
        // Position i matches columns[i-1]. For example, columns {"ID","BODY"} with positions {2}
        // read ID with getObject(1) and BODY with getClobAsString(rs, 2). Positions beyond
        // columns.length are never read.
        for (int i = 1; i <= columns.length; i++) {
          if (lobColPositions.contains(i)) {
            String colValue = lobHandler.getClobAsString(rs, i);
            row.put(columns[i - 1], colValue);
          } else {
            row.put(columns[i - 1], rs.getObject(i));
          }
        }
      }
    }else{
      if(columns.length > 0){
        for(String col : columns){
          row.put(col, rs.getObject(col));
        }
      }
    }
    return row;
  }
  
}
