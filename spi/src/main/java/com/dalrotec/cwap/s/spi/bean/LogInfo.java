/*
 * A log record with eight fixed fields, each mapped to a column of the annotated table, plus a
 * free-form map of extra values. The fluent methods each set one field and return the same
 * instance, so calls chain after build(). toDataMap flattens everything into one map: fixed fields
 * under "sys_"-prefixed keys, then the extra entries.
 */
package com.dalrotec.cwap.s.spi.bean;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

import java.util.HashMap;
import java.util.Map;

@Table(name = "cwap_log")
public class LogInfo {
    
    public static String TN_DEFAULT = "cwap_log";
    
    /**
     * Chains every fluent setter once. The printed map has ten entries: eight sys_ keys plus k1
     * and k2.
     */
    public static void main(String[] args) {
        
        LogInfo li = LogInfo.build().event("profile.login").note("note").source("cwap").operator("zhangsan").partition("techhead")
            .add("k1", "v1").add("k2", "v2");
        System.out.println(li.toDataMap());
    }
    
    /**
     * The string fields start as "" rather than null, so toDataMap emits an empty string for any
     * field never set.
     */
    @TableColumn(name = "source")
    private String source = "";
    
    @TableColumn(name = "plugin")
    private String plugin = "";
    
    @TableColumn(name = "event")
    private String event = "";
    
    @TableColumn(name = "note")
    private String note = "";
    
    @TableColumn(name="result")
    private String result = "";
    
    /**
     * Starts null but is always set by the constructor, so it only stays null if set that way
     * later.
     */
    @TableColumn(name = "ts")
    private Long ts = null;
    
    @TableColumn(name = "operator")
    private String operator = "";
    
    //业务模块
    @TableColumn(name = "partition")
    private String partition = "";
    
    /**
     * Not annotated as a column. Its entries only leave the object through toDataMap.
     */
    private Map<String, Object> data = new HashMap<String, Object>();
    
    public LogInfo() {
        // The creation time in epoch milliseconds. ts(Long) or setTs replace it.
        this.ts = System.currentTimeMillis();
    }
    
    public static LogInfo build() {
        return new LogInfo();
    }
    
    //将系统字段和附加数据合并为一个Map
    public Map<String, Object> toDataMap() {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("sys_event", this.getEvent());
        item.put("sys_note", this.getNote());
        item.put("sys_source", this.getSource());
        item.put("sys_plugin", this.getPlugin());
        item.put("sys_ts", this.getTs());
        item.put("sys_partition", this.getPartition());
        item.put("sys_operator", this.getOperator());
        item.put("sys_result", this.getResult());

        // Extra entries are merged last, so an extra key such as "sys_event" overwrites the fixed
        // value. If setData stored null, this call throws NullPointerException.
        item.putAll(this.getData());
        return item;
    }
    
    /**
     * Putting a key a second time replaces its earlier value.
     */
    public LogInfo add(String key, Object value) {
        this.data.put(key, value);
        return this;
    }
    
    private Map<String, Object> getData() {
        return this.data;
    }
    
    public String getEvent() {
        return event;
    }
    
    public LogInfo event(String event) {
        this.event = event;
        return this;
    }
    
    public void setEvent(String event) {
        this.event = event;
    }
    
    public String getNote() {
        return note;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public LogInfo note(String note) {
        this.note = note;
        return this;
    }
    
    public String getSource() {
        return source;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public LogInfo source(String source) {
        this.source = source;
        return this;
    }
    
    public String getPlugin() {
        return plugin;
    }
    
    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }
    
    public LogInfo plugin(String plugin) {
        this.plugin = plugin;
        return this;
    }
    
    public Long getTs() {
        return this.ts;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public LogInfo operator(String operator) {
        this.operator = operator;
        return this;
    }
    
    public void setPartition(String partition) {
        this.partition = partition;
    }
    
    public String getPartition() {
        return partition;
    }
    
    public LogInfo partition(String partition) {
        this.partition = partition;
        return this;
    }
    
    public void setTs(Long ts) {
        this.ts = ts;
    }
    
    /**
     * Keeps the given map itself, not a copy, so later changes the caller makes to that map appear
     * in toDataMap.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }
    
    public String getResult() {
        return result;
    }
    
    public void setResult(String result) {
        this.result = result;
    }
    
    public LogInfo result(String result) {
        this.result = result;
        return this;
    }
    
    public LogInfo ts(Long ts) {
        this.ts = ts;
        return this;
    }

}
