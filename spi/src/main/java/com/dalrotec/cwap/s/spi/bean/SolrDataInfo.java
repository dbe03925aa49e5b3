/*
 * Carries one item for a search index: whether to update or remove it, whether it is an object or
 * a file, its id, raw content or url, language, and descriptive metadata. Extra values go into six
 * maps, one per value type. Each put overload appends a type suffix to the field name, so a base
 * name stored as two types lands under two different keys. Each overload recreates its map if a
 * setter left it null. The highlights list holds text snippets.
 */
package com.dalrotec.cwap.s.spi.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolrDataInfo {
    //数据操作类型
    public static final int OP_REMOVED = 0;
    public static final int OP_UPDATED = 1;
    //数据类型
    public static final int DATA_POJO = 0;
    public static final int DATA_FILE = 1;
    //语言
    public static final int LANG_EN = 0;
    public static final int LANG_CN = 1;
    
    /**
     * These ints accept any value; only the constants above are given meaning here.
     */
    private int opType = OP_UPDATED;
    private int dataType;
    private String solrId;
    private byte[] content;
    private String url;
    private int language = LANG_CN;
    private String name;
    private String owner;
    /**
     * Stays null until set, unlike category and project, which start as "".
     */
    private Long latestTs;
    private String category = "";
    private String project = "";
    private String pluginName;
    
    private Map<String, String> stringFields = new HashMap<String, String>();
    private Map<String, Integer> integerFields = new HashMap<String, Integer>();
    private Map<String, Long> longFields = new HashMap<String, Long>();
    private Map<String, Float> floatFields = new HashMap<String, Float>();
    private Map<String, Date> dateFields = new HashMap<String, Date>();
    private Map<String, Boolean> booleanFields = new HashMap<String, Boolean>();
    
    private List<String> highlights = new ArrayList<String>();
    
    /**
     * The language argument picks the suffix, not the instance's language field. LANG_EN gives
     * "_t" and any other value gives "_cn", so put("title","x",LANG_EN) stores "title_t" and
     * put("title","x",5) stores "title_cn".
     */
    public void put(String field, String value, int language){
        
        // Recreating the map here lets setStringFields(null) be followed by further puts without a
        // NullPointerException.
        if(null == this.stringFields)
            this.stringFields = new HashMap<String, String>();
        
        if(language==LANG_EN)
            this.stringFields.put(field + "_t", value);
        else
            this.stringFields.put(field + "_cn", value);
    }
    
    /**
     * An int argument autoboxes to this overload, so put("size", 3) stores "size_i". A long
     * argument such as 3L goes to the Long overload instead. Repeating the same base name within a
     * type overwrites the earlier value.
     */
    public void put(String field, Integer value){
        if(null == this.integerFields)
            this.integerFields = new HashMap<String, Integer>();
        this.integerFields.put(field + "_i", value);
    }
    
    /**
     * Example: put("ts", 5L) stores key "ts_l".
     */
    public void put(String field, Long value){
        if(null == this.longFields)
            this.longFields = new HashMap<String, Long>();
        this.longFields.put(field + "_l", value);
    }
    
    /**
     * Example: put("score", 1.5f) stores key "score_f".
     */
    public void put(String field, Float value){
        if(null == this.floatFields)
            this.floatFields = new HashMap<String, Float>();
        this.floatFields.put(field + "_f", value);
    }
    
    /**
     * Example: put("done", true) stores key "done_b".
     */
    public void put(String field, Boolean value){
        if(null == this.booleanFields)
            this.booleanFields = new HashMap<String, Boolean>();
        this.booleanFields.put(field + "_b", value);
    }
    
    /**
     * Example: put("created", date) stores key "created_d".
     */
    public void put(String field, Date value){
        if(null == this.dateFields)
            this.dateFields = new HashMap<String, Date>();
        this.dateFields.put(field + "_d", value);
    }

    /**
     * Returns the live map, so changes made through it alter this object.
     */
    public Map<String, String> getStringFields() {
        return stringFields;
    }

    public void setStringFields(Map<String, String> stringFields) {
        this.stringFields = stringFields;
    }

    public Map<String, Integer> getIntegerFields() {
        return integerFields;
    }

    public void setIntegerFields(Map<String, Integer> integerFields) {
        this.integerFields = integerFields;
    }

    public Map<String, Long> getLongFields() {
        return longFields;
    }

    public void setLongFields(Map<String, Long> longFields) {
        this.longFields = longFields;
    }

    public Map<String, Float> getFloatFields() {
        return floatFields;
    }

    public void setFloatFields(Map<String, Float> floatFields) {
        this.floatFields = floatFields;
    }

    public Map<String, Date> getDateFields() {
        return dateFields;
    }

    public void setDateFields(Map<String, Date> dateFields) {
        this.dateFields = dateFields;
    }

    public Map<String, Boolean> getBooleanFields() {
        return booleanFields;
    }

    public void setBooleanFields(Map<String, Boolean> booleanFields) {
        this.booleanFields = booleanFields;
    }

    public String getSolrId() {
        return solrId;
    }

    public void setSolrId(String solrId) {
        this.solrId = solrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Long getLatestTs() {
        return latestTs;
    }

    public void setLatestTs(Long latestTs) {
        this.latestTs = latestTs;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }
    
}
