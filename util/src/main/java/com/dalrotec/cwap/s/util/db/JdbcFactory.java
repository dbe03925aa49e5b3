/*
 * Reads SQL text from files and normalises it. parseSQL drops blank lines and whole-line "--"
 * comments, cuts trailing "--" comments, collapses runs of spaces and joins lines with spaces. The
 * lazily created singleton caches the result per file path in getSQL, so each file is parsed once
 * unless parsing returned null.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.FileUtil;
import com.dalrotec.cwap.s.util.PubString;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * 获取sql语句工厂类
 *
 */
public class JdbcFactory {
  protected static Logger logger =   Logger.getLogger(JdbcFactory.class);
  private Map<String, String> map = new HashMap<String, String>();
  /**
   * SQL解析工厂类
   */
  private static JdbcFactory instance;
  public static synchronized  JdbcFactory get(){
    if(instance == null){
      instance = new JdbcFactory();
    }
    return instance;
  }
  private JdbcFactory(){}
  
  /**
   * 解析某个文件，获取sql语句
   * @param filePath
   * @return
   */
  public static String parseSQL(String filePath){
    String sql = null;
    try {
      // This first read is used only for the log line below; the file is then read again line by
      // line.
      sql = FileUtil.readInfoFromFile(filePath);
      logger.info("从文件：[" + filePath + "] 获取sql语句：\n" + sql);

      List<String> list = FileUtils.readLines(FileUtils.getFile(new String[] { filePath }));
      StringBuffer sb = new StringBuffer();
      Iterator<String> it = list.iterator();
      while (it.hasNext()) {
        // Worked example: the lines "select  a,  b -- cols", "-- note" and "from t" give "select
        // a, b  from t ", because a space is appended after every line, including skipped ones.
        String seg = it.next().trim().replaceAll(" +", " ");
        if (PubString.isNullOrSpace(seg)) {
          // 空行跳过
        } else if (seg.startsWith("--")) {
          // 整行注释跳过
        } else {
          // Any "--" cuts the line here, including one inside a quoted literal.
          if (seg.indexOf("--") != -1) {
            seg = seg.substring(0, seg.indexOf("--")).trim();
            sb.append(seg);
          }else{
            sb.append(seg);
          }
        }
        sb.append(" ");
      }
      sql = sb.toString();
      
      logger.info("处理sql文件["+ filePath +"] 获取sql语句：" + sql);
    } catch (IOException e) {
      // On failure the method returns whatever sql held when the exception was thrown.
      logger.error(e);
    }
    
    return sql;
  }
  
  public static void main(String[] args) {
    // Runs parseSQL on the path in the system property cwap.sql, or on a built-in default path;
    // the result is only logged.
    JdbcFactory.parseSQL(System.getProperty("cwap.sql", "C:/workspace/cwap-s-util/src/main/java/com/dalrotec/cwap/s/util/test/报价查询（现券卖卖）.sql"));
  }

  public Map<String, String> getMap() {
    return map;
  }

  public synchronized String getSQL(String filePath) {
    // A null parse result is stored as null, so the same path is parsed again on the next call.
    if(map.get(filePath) == null){
      String sql = parseSQL(filePath);
      map.put(filePath, sql);
    }
    return map.get(filePath);
  }
  
  
}
