/*
 * Describes one row of the cwap_imix_data table, recording a received imix message, when it
 * arrived and was handled, and its processing status. ImixDataObserver saves new rows of this type
 * and later changes their status and uts by uid.
 */
package com.dalrotec.cwap.s.imix.core;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

@Table(name = "cwap_imix_data")
public class ImixData {

  public static String TNAME = "cwap_imix_data";

  /**
   * The codes form a lifecycle: a row starts at 1 when saved and moves to 9 or 5 once handling
   * ends; getUnhandled selects rows still at 1.
   */
  public static Integer STATUS_RECEIVED = 1;

  public static Integer STATUS_SUCCESS = 9;

  public static Integer STATUS_FAIL = 5;

  public ImixData() {
    super();
  }

  /**
   * Sets only uid and content; the timestamps and tag fields keep their empty defaults and status
   * stays at STATUS_RECEIVED.
   */
  public ImixData(String uid, String content) {
    super();
    this.uid = uid;
    this.content = content;
  }

  @TableColumn(note = "唯一键")
  private String uid = "";

  @TableColumn(note = "接收到的时间戳")
  private Long lrts = 0L;

  @TableColumn(note = "接收到的时间戳字符YYYYMMDD HHMMSS")
  private String rts = "";

  @TableColumn(note = "处理后的时间戳字符YYYYMMDD HHMMSS")
  private String uts = "";

  @TableColumn(note = "消息正文")
  private String content = "";

  @TableColumn(note = "消息状态")
  private Integer status = STATUS_RECEIVED;

  @TableColumn(note = "消息类型")
  private String tag35 = "";

  @TableColumn(note = "消息发送方")
  private String tag49 = "";

  @TableColumn(note = "消息发送时间")
  private String tag52 = "";

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getRts() {
    return rts;
  }

  public void setRts(String rts) {
    this.rts = rts;
  }

  public String getUts() {
    return uts;
  }

  public void setUts(String uts) {
    this.uts = uts;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getTag35() {
    return tag35;
  }

  public void setTag35(String tag35) {
    this.tag35 = tag35;
  }

  public String getTag49() {
    return tag49;
  }

  public void setTag49(String tag49) {
    this.tag49 = tag49;
  }

  public String getTag52() {
    return tag52;
  }

  public void setTag52(String tag52) {
    this.tag52 = tag52;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Long getLrts() {
    return lrts;
  }

  public void setLrts(Long lrts) {
    this.lrts = lrts;
  }

}
