/*
 * Holds one row of change information as plain fields. Each annotated field has a getter that
 * returns it as stored and a setter that overwrites it, with no validation or conversion. The
 * class annotation names the table CHANGES_OF_ENTY_INFO; some column annotations repeat the field
 * name explicitly while others leave it out. Every field is a reference or boxed type with no
 * initializer, so each getter returns null until its setter is called.
 */
package com.dalrotec.cwap.s.util.db;

import java.util.Date;

@Table(name = "CHANGES_OF_ENTY_INFO")
public class ChangesBean extends DbBean
{
    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = -2041920245044226507L;
    
    @TableColumn(name="srno")
    private Integer srno;
    
    @TableColumn
    private String defined_code;
    
    @TableColumn
    private Date update_date;
    
    @TableColumn
    private Integer changes_type;
    
    @TableColumn
    private String before_change;
    
    @TableColumn(name="after_change")
    private String after_change;
    
    @TableColumn(name="note_of_change")
    private String note_of_change;
    
    @TableColumn(name="back_memo")
    private String back_memo;
    
    /** 
     * 操作标志
     */
    @TableColumn(name = "operation_mark")
    private Integer operation_mark;
    
    /** 
     * 操作类型
     */
    @TableColumn(name = "operation_type")
    private Integer operation_type;

    public Integer getSrno()
    {
        return srno;
    }

    public void setSrno(Integer srno)
    {
        this.srno = srno;
    }
    

    public String getDefined_code()
    {
        return defined_code;
    }

    public void setDefined_code(String defined_code)
    {
        this.defined_code = defined_code;
    }

    /**
     * The Date reference is stored and returned as is, so changing the returned object also
     * changes this bean's value.
     */
    public Date getUpdate_date()
    {
        return update_date;
    }

    public void setUpdate_date(Date update_date)
    {
        this.update_date = update_date;
    }

    /**
     * Type, mark and operation codes are boxed Integers, so callers that unbox them must check for
     * null first.
     */
    public Integer getChanges_type()
    {
        return changes_type;
    }

    public void setChanges_type(Integer changes_type)
    {
        this.changes_type = changes_type;
    }

    public String getBefore_change()
    {
        return before_change;
    }

    public void setBefore_change(String before_change)
    {
        this.before_change = before_change;
    }

    public String getAfter_change()
    {
        return after_change;
    }

    public void setAfter_change(String after_change)
    {
        this.after_change = after_change;
    }

    public String getNote_of_change()
    {
        return note_of_change;
    }

    public void setNote_of_change(String note_of_change)
    {
        this.note_of_change = note_of_change;
    }

    public String getBack_memo()
    {
        return back_memo;
    }

    public void setBack_memo(String back_memo)
    {
        this.back_memo = back_memo;
    }

    public Integer getOperation_mark() {
        return operation_mark;
    }

    public void setOperation_mark(Integer operation_mark) {
        this.operation_mark = operation_mark;
    }

    public Integer getOperation_type()
    {
        return operation_type;
    }

    public void setOperation_type(Integer operation_type)
    {
        this.operation_type = operation_type;
    }

    
    
}
