/*
 * Holds one row for the CRPO_MKT_DATA table as twelve private fields (a product code, nine rates,
 * an amount and a time), each with an explicit column name in its TableColumn annotation. The
 * getters and setters store and return values as given, with no checks or defaults. Unlike
 * CRPODealBean, this class is not Serializable.
 */
package com.dalrotec.cwap.s.util.db.mock;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 银行间质押式回购成交行情
 *
 */
@Table(name="CRPO_MKT_DATA",note="质押式回购成交行情")
public class CRPOMarketDataBean{
	
	
	/**
	 * 交易品种
	 */
	@TableColumn(name="PRDCT_CD",note="交易品种")
	private String prdct_cd;
	
	
	/**
	 * 最新回购利率
	 */
	@TableColumn(name="LTST_REPO_RATE",format="0.0000",note="最新回购利率")
	private BigDecimal ltst_repo_rate;

	
	/**
	 * 最高回购利率
	 */
	@TableColumn(name="HGHST_REPO_RATE",note="最高回购利率")
	private BigDecimal hghst_repo_rate;

	
	/**
	 * 最低回购利率
	 */
	@TableColumn(name="LWST_REPO_RATE",format="0.0000",note="最低回购利率")
	private BigDecimal lwst_repo_rate;

	
	/**
	 * 开盘回购利率
	 */
	@TableColumn(name="OPNG_REPO_RATE",note="开盘回购利率")
	private BigDecimal opng_repo_rate;

	
	/**
	 * 收盘回购利率
	 */
	@TableColumn(name="CLSNG_REPO_RATE",note="收盘回购利率")
	private BigDecimal clsng_repo_rate;

	
	/**
	 * 加权平均回购利率
	 */
	@TableColumn(name="WGHTD_AVG_REPO_RATE",note="加权平均回购利率")
	private BigDecimal wghtd_avg_repo_rate;

	
	/**
	 * 利率债加权/加权平均价(利率债)
	 */
	@TableColumn(name="INTRST_BNDS_WGHTD_AVG_RATE",note="利率债加权/加权平均价(利率债)")
	private BigDecimal intrst_bnds_wghtd_avg_rate;

	
	/**
	 * 前收盘回购利率
	 */
	@TableColumn(name="PRVS_CLSNG_REPO_RATE",note="前收盘回购利率")
	private BigDecimal prvs_clsng_repo_rate;

	
	/**
	 * 前加权平均回购利率
	 */
	@TableColumn(name="PRVS_WGHTD_AVG_REPO_RATE",note="前加权平均回购利率")
	private BigDecimal prvs_wghtd_avg_repo_rate;

	
	/**
	 * 交易金额
	 */
	@TableColumn(name="DLT_AMNT",note="交易金额")
	private BigDecimal dlt_amnt;
	
	
	/**
	 * 成交更新时间
	 */
	@TableColumn(name="DL_TM",note="成交更新时间")
	private Date dl_upd_tm;


	/**
	 * There is no initializer, so this returns null until setPrdct_cd is called.
	 */
	public String getPrdct_cd() {
		return prdct_cd;
	}


	public void setPrdct_cd(String prdct_cd) {
		this.prdct_cd = prdct_cd;
	}


	/**
	 * This field and the lowest rate are the only two here whose annotation carries the format
	 * 0.0000.
	 */
	public BigDecimal getLtst_repo_rate() {
		return ltst_repo_rate;
	}


	public void setLtst_repo_rate(BigDecimal ltst_repo_rate) {
		this.ltst_repo_rate = ltst_repo_rate;
	}


	/**
	 * The highest rate's annotation sets no format, unlike the latest and lowest rates.
	 */
	public BigDecimal getHghst_repo_rate() {
		return hghst_repo_rate;
	}


	public void setHghst_repo_rate(BigDecimal hghst_repo_rate) {
		this.hghst_repo_rate = hghst_repo_rate;
	}


	public BigDecimal getLwst_repo_rate() {
		return lwst_repo_rate;
	}


	public void setLwst_repo_rate(BigDecimal lwst_repo_rate) {
		this.lwst_repo_rate = lwst_repo_rate;
	}


	public BigDecimal getOpng_repo_rate() {
		return opng_repo_rate;
	}


	public void setOpng_repo_rate(BigDecimal opng_repo_rate) {
		this.opng_repo_rate = opng_repo_rate;
	}


	public BigDecimal getClsng_repo_rate() {
		return clsng_repo_rate;
	}


	public void setClsng_repo_rate(BigDecimal clsng_repo_rate) {
		this.clsng_repo_rate = clsng_repo_rate;
	}


	public BigDecimal getWghtd_avg_repo_rate() {
		return wghtd_avg_repo_rate;
	}


	public void setWghtd_avg_repo_rate(BigDecimal wghtd_avg_repo_rate) {
		this.wghtd_avg_repo_rate = wghtd_avg_repo_rate;
	}


	/**
	 * Maps to column INTRST_BNDS_WGHTD_AVG_RATE, the only rate column here whose name does not
	 * contain REPO.
	 */
	public BigDecimal getIntrst_bnds_wghtd_avg_rate() {
		return intrst_bnds_wghtd_avg_rate;
	}


	public void setIntrst_bnds_wghtd_avg_rate(BigDecimal intrst_bnds_wghtd_avg_rate) {
		this.intrst_bnds_wghtd_avg_rate = intrst_bnds_wghtd_avg_rate;
	}


	public BigDecimal getPrvs_clsng_repo_rate() {
		return prvs_clsng_repo_rate;
	}


	public void setPrvs_clsng_repo_rate(BigDecimal prvs_clsng_repo_rate) {
		this.prvs_clsng_repo_rate = prvs_clsng_repo_rate;
	}


	public BigDecimal getPrvs_wghtd_avg_repo_rate() {
		return prvs_wghtd_avg_repo_rate;
	}


	public void setPrvs_wghtd_avg_repo_rate(BigDecimal prvs_wghtd_avg_repo_rate) {
		this.prvs_wghtd_avg_repo_rate = prvs_wghtd_avg_repo_rate;
	}


	/**
	 * The amount maps to column DLT_AMNT and, like every BigDecimal here, is returned as the same
	 * immutable object that was stored.
	 */
	public BigDecimal getDlt_amnt() {
		return dlt_amnt;
	}


	public void setDlt_amnt(BigDecimal dlt_amnt) {
		this.dlt_amnt = dlt_amnt;
	}


	/**
	 * The field is named dl_upd_tm, but its annotation maps it to column DL_TM. This returns the
	 * stored Date object itself, so a caller that mutates it changes this bean.
	 */
	public Date getDl_upd_tm() {
		return dl_upd_tm;
	}


	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that object show
	 * up here.
	 */
	public void setDl_upd_tm(Date dl_upd_tm) {
		this.dl_upd_tm = dl_upd_tm;
	}


	

	



	
}
