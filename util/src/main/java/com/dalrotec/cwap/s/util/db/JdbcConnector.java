/*
 * Wraps one database source, either a DataSource or a JdbcProperty, chosen by the static load
 * methods, and runs metadata lookups, queries, updates and stored procedure calls against it.
 * getConnection opens a single connection on first use and caches it in a field that every other
 * method reuses. Statements and result sets are closed per call, but the connection stays open
 * until release or isAccessible closes it and clears the field. Only the DataSource path creates
 * the JdbcManager that findAll needs.
 */
package com.dalrotec.cwap.s.util.db;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * 数据库连接器
 *
 */
public class JdbcConnector {
  protected static Logger logger =   Logger.getLogger(JdbcConnector.class);
  /**
   * The constructor is private, so instances come only from the load methods, which set loadType
   * and the matching source.
   */
  private JdbcConnector(){
    
  }
  private JdbcManager jdbcManager = null;
  private static int TYPE_DATASOURCE = 1;
  private static int TYPE_PROPERTY = 2;
  /**
   * Stays 0 until load sets it. getConnection treats every value other than TYPE_DATASOURCE as the
   * DriverManager path.
   */
  private int loadType = 0;
  private DataSource dataSource;
  private JdbcProperty jdbcProperty;
  
  /**
   * 测试数据库连接
   * @return
   */
  public boolean isAccessible(){
    boolean isValid = true;
    try{
      // An already cached connection is reused and then closed. Clearing the field makes the next
      // getConnection open a new one. Any exception, including one from close, yields false.
      Connection conn = this.getConnection();
      conn.close();
      connection = null;
    }catch(Exception e){
      e.printStackTrace();
      isValid = false;
    }
    return isValid;
  }
  
  /**
   * 根据表名字自动生成TableModel
   * 
   * @param tableName
   * @param sql
   * @return
   */
  public TableModel getTableModel(String tableName, String sql) {
    try {
      TableModel model = new TableModel();
      // Column names come from the table's metadata and are then read by label from the query's
      // result, so sql must return columns with those names. On any failure the stack trace is
      // printed and the method returns null.
      List<TableColumnModel> tcms = getColumns(tableName);
      String[] colNames = new String[tcms.size()];
      int index = 0;
      for (TableColumnModel tcm : tcms) {
        colNames[index] = tcm.getName();
        index++;
      }
      List<HashMap<String, Object>> data = executeQuery(sql, colNames);
      model.setColumns(tcms);
      model.setData(data);
      return model;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * 根据表名字获取该表的字段
   * @param tableName
   * @return
   * @throws Exception
   */
  public List<TableColumnModel> getColumns(String tableName) throws Exception{
    Connection conn = this.getConnection();
    DatabaseMetaData metadata = conn.getMetaData();
    // Uses the connection's current catalog, any schema, and tableName as a JDBC name pattern, in
    // which "_" and "%" act as wildcards.
    ResultSet rs =  metadata.getColumns(conn.getCatalog(),null,tableName,null);
    List<TableColumnModel> tcms = new ArrayList<TableColumnModel>();
    while(rs.next()){
      String name = rs.getString("COLUMN_NAME");
      String type = rs.getString("TYPE_NAME");
      int length = rs.getInt("COLUMN_SIZE");
      // NULLABLE is the JDBC int code: 0 means no nulls, 1 nullable, 2 unknown.
      int nullable = rs.getInt("NULLABLE");
      String remarks = rs.getString("REMARKS");
      String defvalue = rs.getString("COLUMN_DEF");

      TableColumnModel tcm = new TableColumnModel();
      tcm.setName(name); tcm.setType(type);tcm.setLength(length);
      tcm.setNullable(nullable);  tcm.setRemarks(remarks);
      tcm.setDefvalue(defvalue);
      tcms.add(tcm);
    }
    // Only the result set is closed; the cached connection stays open for later calls.
    rs.close();
    return tcms;
  }
  
  private static String CATALOG_TABLE = "TABLE";
  private static String CATALOG_VIEW = "VIEW";
  private List<String> getCatalogNames(String catelog) throws Exception{
    List<String> names = new ArrayList<String>();
    Connection conn = this.getConnection();
    DatabaseMetaData metadata = conn.getMetaData();
    // Filters on the single given table type, "TABLE" or "VIEW", in the current catalog across all
    // schemas.
    ResultSet rs =  metadata.getTables(conn.getCatalog(),null,null, new String[]{catelog});
    while(rs.next()) {
      String name = rs.getString("TABLE_NAME");
      names.add(name);
    }
    rs.close();
    return names;
  }
  
  /**
   * 获取所有的表名字
   * @return
   * @throws Exception
   */
  public List<String> getTableNames() throws Exception{
    return getCatalogNames(CATALOG_TABLE);
  }
  
  /**
   * 获取所有的视图名字
   * @return
   * @throws Exception
   */
  public List<String> getViewNames() throws Exception{
    return this.getCatalogNames(CATALOG_VIEW);
  }
  
  
  /**
   * 执行修改语句
   * @param sql
   * @throws Exception
   */
  public void executeUpdate(String sql) throws Exception{
    Connection conn = getConnection();
    Statement stmt = conn.createStatement();
    // No commit is issued here, so whether the change persists follows the connection's
    // auto-commit setting.
    stmt.executeUpdate(sql);
    stmt.close();
  }
  
  /**
   * 执行修改语句
   * @param sql
   * @throws Exception
   */
  public void executeUpdate(String[] sql) throws Exception{
    Connection conn = getConnection();
    Statement stmt = conn.createStatement();
    // All statements go into one batch sent by executeBatch; an empty array sends an empty batch.
    for (int i = 0; i < sql.length; i++) {
      stmt.addBatch(sql[i]);
    }
    stmt.executeBatch();
    stmt.close();
  }
  
  /**
   * Same batch as above, but on the caller's connection, which is left open.
   */
  public static void executeUpdate(Connection conn, String[] sql) throws Exception{
    Statement stmt = conn.createStatement();
    for (int i = 0; i < sql.length; i++) {
      stmt.addBatch(sql[i]);
    }
    stmt.executeBatch();
    stmt.close();
  }
  
  public <T> List<T> findAll(Class<T> clz){
    // jdbcManager exists only when the connector was loaded from a DataSource. Otherwise the error
    // is logged and an empty list is returned.
    if(jdbcManager != null){
      return jdbcManager.find(clz);
    }else{
      logger.error("jdbcManager is null!");
    }
    return new ArrayList<T>();
  }
  
  /**
   * 执行查询
   * @param sql
   * @param columnNames 字段名字
   * @return
   * @throws Exception
   */
  public List<HashMap<String, Object>> executeQuery(String sql, String[] columnNames) throws Exception{
    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    Connection conn = getConnection();
    Statement stmt = conn.createStatement();
    ResultSet rs = stmt.executeQuery(sql);
    while(rs.next()){
      HashMap<String, Object> instance = new HashMap<String, Object>();
      int index = 0;
      // index and i advance together, so each row maps every name in columnNames, read by label,
      // to its value. For example, {"ID","NAME"} yields one map with those two keys per row.
      for(int i=0; i<columnNames.length; i++){
        String colName = columnNames[index];
        Object value = rs.getObject(colName);
        instance.put(colName, value);
        index++;
      }
      list.add(instance);
    }
    rs.close();
    stmt.close();
    return list;
  }
  

  
  /**
   * 执行存储过程
   * @param procedureName
   * @param inParam
   * @return
   * @throws Exception
   */
  public boolean executeProcedure(String procedureName,Object[] inParam) throws Exception{
    Connection conn = getConnection();
    // Builds a JDBC call escape with one placeholder per in parameter. Three parameters give "{
    // call p(?, ?, ?) };", and a null or empty inParam gives "{ call p() };".
    StringBuffer procedure = new StringBuffer("{ call "+procedureName+"(");
    if(inParam != null ){
      for(int i=0; i<inParam.length; i++){
        if(i == (inParam.length-1)){
          procedure.append("?");
        }else{
          procedure.append("?, ");
        }
      }
    }
    procedure.append(") };");
    CallableStatement cstmt = conn.prepareCall(procedure.toString());   
    if(inParam != null ){
      // Each value is bound at position i+1 with the setter that matches its runtime type. Types
      // not listed, and null values, go through setObject.
      for(int i=0; i<inParam.length; i++){
        if(inParam[i] instanceof String){
          cstmt.setString(i+1,(String)inParam[i]);   
        }else if(inParam[i] instanceof Integer){
          cstmt.setInt(i+1,((Integer)inParam[i]).intValue());   
        }else if(inParam[i] instanceof Boolean){
          cstmt.setBoolean(i+1,((Boolean)inParam[i]).booleanValue());   
        }else if(inParam[i] instanceof Double){
          cstmt.setDouble(i+1,((Double)inParam[i]).doubleValue());   
        }else if(inParam[i] instanceof BigDecimal){
          cstmt.setBigDecimal(i+1,(BigDecimal)inParam[i]);   
        }else if(inParam[i] instanceof java.sql.Date){
          cstmt.setDate(i+1,(java.sql.Date)inParam[i]);   
        }else{
          cstmt.setObject(i+1,inParam[i]);   
        }
      }
    }
    // execute returns true only when the first result is a result set, so a successful update or a
    // call with no result also returns false.
    boolean result =  cstmt.execute();     
    cstmt.close();
    return result;
  }
  
  /**
   * 执行存储过程
   * @param procedureName
   * @param inParam  in参数
   * @param outParam out参数
   * @return
   * @throws Exception
   */
  public Map<String, Object> executeProcedure(String procedureName,Object[] inParam,String[] outParam) throws Exception{
    Map<String, Object> returnMap = new HashMap<String, Object>();
    Connection conn = getConnection();
    StringBuffer procedure = new StringBuffer("{ call "+procedureName+"(");
    if(inParam != null ){
      for(int i=0; i<inParam.length; i++){
        if(i == (inParam.length-1)){
          procedure.append("?");
        }else{
          procedure.append("?, ");
        }
      }
    }
    // In placeholders come first, then out placeholders, with a comma only when both lists are
    // non-empty. For example, two in parameters and one out parameter give "{ call p(?, ?, ?) };".
    if(inParam != null && inParam.length >0 &&  outParam!= null && outParam.length > 0){
      procedure.append(", ");
    }
    if(outParam != null){
      for(int i=0; i<outParam.length; i++){
        if(i == (outParam.length-1)){
          procedure.append("?");
        }else{
          procedure.append("?, ");
        }
      }
    }
    procedure.append(") };");
    CallableStatement cstmt = conn.prepareCall(procedure.toString());   
    // m ends as the number of in parameters, so out parameter k (counting from 1) sits at position
    // m+k. In the example above, the out parameter is at position 3.
    int m = 0;
    if(inParam != null ){
      for(int i=0; i<inParam.length; i++){
        m++;
        if(inParam[i] instanceof String){
          cstmt.setString(m,(String)inParam[i]);   
        }else if(inParam[i] instanceof Integer){
          cstmt.setInt(m,((Integer)inParam[i]).intValue());   
        }else if(inParam[i] instanceof Boolean){
          cstmt.setBoolean(m,((Boolean)inParam[i]).booleanValue());   
        }else if(inParam[i] instanceof Double){
          cstmt.setDouble(m,((Double)inParam[i]).doubleValue());   
        }else if(inParam[i] instanceof BigDecimal){
          cstmt.setBigDecimal(m,(BigDecimal)inParam[i]);   
        }else if(inParam[i] instanceof java.sql.Date){
          cstmt.setDate(m,(java.sql.Date)inParam[i]);   
        }else{
          cstmt.setObject(m,inParam[i]);   
        }
      }
    }
    int n=0;
    if(outParam != null){
      for(int i=0; i<outParam.length; i++){
        n++;
        // Every out parameter is registered as Types.JAVA_OBJECT, whatever its database type.
        cstmt.registerOutParameter(m+n,Types.JAVA_OBJECT);
      }
    }
    cstmt.execute();    
    if(outParam != null){
      n=0;
      for(int i=0; i<outParam.length; i++){
        n++;
        // Results are keyed by the names in outParam, so a repeated name keeps only the last
        // value.
        returnMap.put(outParam[i], cstmt.getObject(m+n));
      }
    }
    cstmt.close();
    return returnMap;
  }
  
  
  /**
   * Builds the call the same way as above, but outParam maps each out parameter name to its
   * java.sql.Types code, and one placeholder is appended per map entry. The out parameters are
   * registered and read by name rather than by position, so the names must match the procedure's
   * own parameter names.
   */
  public Map<String, Object> executeProcedure(String procedureName,Object[] inParam,Map<String, Integer> outParam) throws Exception{
    Map<String, Object> returnMap = new HashMap<String, Object>();
    Connection conn = getConnection();
    StringBuffer procedure = new StringBuffer("{ call "+procedureName+"(");
    if(inParam != null ){
      for(int i=0; i<inParam.length; i++){
        if(i == (inParam.length-1)){
          procedure.append("?");
        }else{
          procedure.append("?, ");
        }
      }
    }
    if(inParam != null && inParam.length >0 &&  outParam!= null && outParam.keySet().size() > 0){
      procedure.append(", ");
    }
    if(outParam != null){
      for(int i=0; i<outParam.keySet().size(); i++){
        if(i == (outParam.keySet().size()-1)){
          procedure.append("?");
        }else{
          procedure.append("?, ");
        }
      }
    }
    procedure.append(") };");
    CallableStatement cstmt = conn.prepareCall(procedure.toString());   
    int m = 0;
    if(inParam != null ){
      for(int i=0; i<inParam.length; i++){
        m++;
        if(inParam[i] instanceof String){
          cstmt.setString(m,(String)inParam[i]);   
        }else if(inParam[i] instanceof Integer){
          cstmt.setInt(m,((Integer)inParam[i]).intValue());   
        }else if(inParam[i] instanceof Boolean){
          cstmt.setBoolean(m,((Boolean)inParam[i]).booleanValue());   
        }else if(inParam[i] instanceof Double){
          cstmt.setDouble(m,((Double)inParam[i]).doubleValue());   
        }else if(inParam[i] instanceof BigDecimal){
          cstmt.setBigDecimal(m,(BigDecimal)inParam[i]);   
        }else if(inParam[i] instanceof java.sql.Date){
          cstmt.setDate(m,(java.sql.Date)inParam[i]);   
        }else{
          cstmt.setObject(m,inParam[i]);   
        }
      }
    }

    if(outParam != null){
      Set<String> set = outParam.keySet();
      for(String paramName : set){
        // Registration by name does not depend on the map's iteration order.
        cstmt.registerOutParameter(paramName, outParam.get(paramName));
      }
    }
    cstmt.execute();    
    if(outParam != null){
      Set<String> set = outParam.keySet();
      for(String paramName : set){
        returnMap.put(paramName, cstmt.getObject(paramName));
      }
    }
    cstmt.close();
    return returnMap;
  }
  
  /**
   * Shared by every instance method; null means the next getConnection opens a new connection.
   */
  private Connection connection = null;
  /**
   * 获取链接
   * @return
   * @throws Exception
   */
  public Connection getConnection() throws Exception{
    // The connection is opened lazily on the first call and reused afterwards. This method is not
    // synchronized, unlike release.
    if(connection == null){
      if(loadType == TYPE_DATASOURCE){
        connection = dataSource.getConnection();
      }else{
        // Loads the driver class by name before asking DriverManager for a connection with the URL
        // and credentials.
        Class.forName(jdbcProperty.getDriver());
        connection  = DriverManager.getConnection(jdbcProperty.getUrl(), jdbcProperty.getUsername(), jdbcProperty.getPassword());
      }
    }
    return connection;
  }
  
  /**
   * 释放当前的链接
   */
  public synchronized void release(){
    if(connection != null){
      try {
        // If close throws, the exception is dropped and the field keeps the old connection.
        connection.close();
        connection = null;
      } catch (Exception e) {
      }
    }
  }
  
  
  /**
   * 加载数据库源
   * @param dataSource
   * @return
   */
  public static JdbcConnector load(DataSource dataSource){
    JdbcConnector connector = new JdbcConnector();
    connector.setDataSource(dataSource);
    connector.setLoadType(TYPE_DATASOURCE);
    // Only this factory creates a JdbcManager, which findAll relies on.
    connector.jdbcManager = new JdbcManager(dataSource);
    return connector;
  }
  
  public static JdbcConnector load(JdbcProperty jdbcProperty){
    JdbcConnector connector = new JdbcConnector();
    connector.setJdbcProperty(jdbcProperty);
    connector.setLoadType(TYPE_PROPERTY);
    // No JdbcManager is created here, so findAll on such a connector logs an error and returns an
    // empty list.
    return connector;
  }

  public int getLoadType() {
    return loadType;
  }
  public void setLoadType(int loadType) {
    this.loadType = loadType;
  }

  public DataSource getDataSource() {
    return dataSource;
  }
  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  public JdbcProperty getJdbcProperty() {
    return jdbcProperty;
  }
  public void setJdbcProperty(JdbcProperty jdbcProperty) {
    this.jdbcProperty = jdbcProperty;
  }


}
