/*
 * Holds one row for the CRPO_DL table as five private fields, each tagged with a TableColumn
 * annotation and reached through a plain getter and setter; unlike the other beans here it is
 * Serializable, so instances can pass through Java object streams.
 */
package com.dalrotec.cwap.s.util.db.mock;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 银行间质押式回购逐笔成交成交记录
 *
 */
@Table(name="CRPO_DL",note="质押式回购逐笔成交")
public class CRPODealBean implements Serializable{

	/**
	 * Fixed serialization version; keep it unless previously stored or sent instances must stop
	 * loading.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The only field here with auto set and a sequence named.
	 */
	@TableColumn(note="ID",auto=true,sequence="seq")
	private BigDecimal crpo_dl_id; 
	
	@TableColumn(note="期限")
	private String prd;
	
	@TableColumn(note="回购利率")
	private BigDecimal repo_rate;
	
	@TableColumn(note="成交金额")
	private BigDecimal trd_amnt; 
	
	/**
	 * The only column in this class given an explicit name.
	 */
	@TableColumn(name="DL_UPD_TM",note="成交更新时间")
	private Date dl_upd_tm;

	public BigDecimal getCrpo_dl_id() {
		return crpo_dl_id;
	}

	public void setCrpo_dl_id(BigDecimal crpo_dl_id) {
		this.crpo_dl_id = crpo_dl_id;
	}

	public String getPrd() {
		return prd;
	}

	public void setPrd(String prd) {
		this.prd = prd;
	}

	public BigDecimal getRepo_rate() {
		return repo_rate;
	}

	public void setRepo_rate(BigDecimal repo_rate) {
		this.repo_rate = repo_rate;
	}

	public BigDecimal getTrd_amnt() {
		return trd_amnt;
	}

	public void setTrd_amnt(BigDecimal trd_amnt) {
		this.trd_amnt = trd_amnt;
	}

	public Date getDl_upd_tm() {
		return dl_upd_tm;
	}

	public void setDl_upd_tm(Date dl_upd_tm) {
		this.dl_upd_tm = dl_upd_tm;
	}

	
}
