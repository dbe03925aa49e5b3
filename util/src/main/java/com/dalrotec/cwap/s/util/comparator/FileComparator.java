/*
 * Wraps a File so that file lists can be sorted by name stem, which is the text before the first
 * dot. compareTo reduces the stem comparison to -1, 0 or 1, so "a.txt" and "a.csv" compare as
 * equal.
 */
package com.dalrotec.cwap.s.util.comparator;

import java.io.File;

/**
 * File比较类
 *
 */
public class FileComparator implements Comparable{
  private File file;
  public FileComparator(File file) {
    super();
    this.file = file;
  }

  public File getFile() {
    return file;
  }
  
  /**
   * 获取无后缀的文件名
   * @return
   */
  public String getFileNameNoSuffix(){
    // Splits on every dot and keeps the first piece. "report.v2.txt" gives "report", ".profile"
    // gives "", and a name with no dot comes back whole.
    String fileName = file.getName();
    if(null != fileName){
      String[] sf = fileName.split("\\.");
      if(null != sf && sf.length > 0)
        return sf[0];
    }
    return "";
  }

  /**
   * 按照文件名称排序，不包括后缀
   * @param obj
   * @return
   */
  @Override
  public int compareTo(Object obj) {
    FileComparator castObj = (FileComparator)obj;
    if( getFileNameNoSuffix().compareTo(castObj.getFileNameNoSuffix())>0)
      return 1;
    else if ( getFileNameNoSuffix().compareTo(castObj.getFileNameNoSuffix())<0)
      return -1;
    else
      return 0;
  }
}
