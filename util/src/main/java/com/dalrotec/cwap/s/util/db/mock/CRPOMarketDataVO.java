/*
 * Text-only counterpart of CRPOMarketDataBean, declared with table type V. It holds the same
 * market fields plus a timestamp and two further amounts, all as Strings. Several annotations
 * replace the explicit column name with a db type and a format pattern, so the text form of each
 * value is described next to its field. The getters and setters store and return the strings
 * untouched.
 */
package com.dalrotec.cwap.s.util.db.mock;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

/**
 * 银行间质押式回购成交行情
 *
 */
@Table(name="CRPO_MKT_DATA_VO",type="V",note="质押式回购成交行情VO")
public class CRPOMarketDataVO{
	
	
	/**
	 * 交易品种
	 */
	@TableColumn(name="PRDCT_CD",note="交易品种")
	private String prdct_cd;
	
	
	/**
	 * Maps to column uts with db type TIMESTAMP and the pattern yyyy-MM-dd HH-mm:ss. The value is
	 * kept as a String, so nothing here checks that it matches that pattern.
	 */
	@TableColumn(name ="uts",db="TIMESTAMP",format="yyyy-MM-dd HH-mm:ss",note="时间戳")
	private String ts;
	
	/**
	 * 最新回购利率
	 */
	@TableColumn(name="LTST_REPO_RATE",format="0.0000",note="最新回购利率")
	private String ltst_repo_rate;

	
	/**
	 * 最高回购利率
	 */
	@TableColumn(name="HGHST_REPO_RATE",note="最高回购利率")
	private String hghst_repo_rate;

	
	/**
	 * 最低回购利率
	 */
	@TableColumn(name="LWST_REPO_RATE",format="0.0000",note="最低回购利率")
	private String lwst_repo_rate;

	
	/**
	 * 开盘回购利率
	 */
	@TableColumn(db= "CURRENCY",format="##.0000",note="开盘回购利率")
	private String opng_repo_rate;

	
	/**
	 * 收盘回购利率
	 */
	@TableColumn(db= "CURRENCY",format="##.0000",note="收盘回购利率")
	private String clsng_repo_rate;

	
	/**
	 * 加权平均回购利率
	 */
	@TableColumn(db= "NUMBER",format="0.000000",note="加权平均回购利率")
	private String wghtd_avg_repo_rate;

	
	/**
	 * 利率债加权/加权平均价(利率债)
	 */
	@TableColumn(note="利率债加权/加权平均价(利率债)")
	private String intrst_bnds_wghtd_avg_rate;

	
	/**
	 * 前收盘回购利率
	 */
	@TableColumn(name="PRVS_CLSNG_REPO_RATE",note="前收盘回购利率")
	private String prvs_clsng_repo_rate;

	
	/**
	 * 前加权平均回购利率
	 */
	@TableColumn(name="PRVS_WGHTD_AVG_REPO_RATE",note="前加权平均回购利率")
	private String prvs_wghtd_avg_repo_rate;

	
	/**
	 * 交易金额
	 */
	@TableColumn(db= "CURRENCY",format="#,###",note="交易金额")
	private String dlt_amnt;
	
	/**
	 * The buy amount uses CURRENCY with math 2 and mathsv 10; read as a java.text.DecimalFormat
	 * pattern, #,### would show 1234567 as 1,234,567.
	 */
	@TableColumn(db= "CURRENCY",format="#,###",math=2,mathsv=10,note="交易金额")
	private String qbd_buy_amnt;
	
	/**
	 * The sell amount differs from the buy amount only in db type NUMBER and math 4.
	 */
	@TableColumn(db= "NUMBER",format="#,###",math=4,mathsv=10,note="交易金额")
	private String qbd_sell_amnt;
	
	
	/**
	 * 成交更新时间
	 */
	@TableColumn(name="DL_TM",db="DATE",format="MM/yyyy-dd",note="成交更新时间")
	private String dl_upd_tm;

	
	

	/**
	 * Returns the timestamp text exactly as stored; this class does no parsing against the
	 * annotated pattern.
	 */
	public String getTs() {
		return ts;
	}


	public void setTs(String ts) {
		this.ts = ts;
	}


	public String getPrdct_cd() {
		return prdct_cd;
	}


	public void setPrdct_cd(String prdct_cd) {
		this.prdct_cd = prdct_cd;
	}


	public String getLtst_repo_rate() {
		return ltst_repo_rate;
	}


	public void setLtst_repo_rate(String ltst_repo_rate) {
		this.ltst_repo_rate = ltst_repo_rate;
	}


	public String getHghst_repo_rate() {
		return hghst_repo_rate;
	}


	public void setHghst_repo_rate(String hghst_repo_rate) {
		this.hghst_repo_rate = hghst_repo_rate;
	}


	public String getLwst_repo_rate() {
		return lwst_repo_rate;
	}


	public void setLwst_repo_rate(String lwst_repo_rate) {
		this.lwst_repo_rate = lwst_repo_rate;
	}


	/**
	 * The opening rate carries db CURRENCY and pattern ##.0000, which as a DecimalFormat pattern
	 * turns 3.5 into 3.5000.
	 */
	public String getOpng_repo_rate() {
		return opng_repo_rate;
	}


	public void setOpng_repo_rate(String opng_repo_rate) {
		this.opng_repo_rate = opng_repo_rate;
	}


	public String getClsng_repo_rate() {
		return clsng_repo_rate;
	}


	public void setClsng_repo_rate(String clsng_repo_rate) {
		this.clsng_repo_rate = clsng_repo_rate;
	}


	/**
	 * The weighted average keeps six decimals under pattern 0.000000, two more than the latest and
	 * lowest rates.
	 */
	public String getWghtd_avg_repo_rate() {
		return wghtd_avg_repo_rate;
	}


	public void setWghtd_avg_repo_rate(String wghtd_avg_repo_rate) {
		this.wghtd_avg_repo_rate = wghtd_avg_repo_rate;
	}


	/**
	 * Its annotation sets only a note, so name, db type and format all fall to their defaults.
	 */
	public String getIntrst_bnds_wghtd_avg_rate() {
		return intrst_bnds_wghtd_avg_rate;
	}


	public void setIntrst_bnds_wghtd_avg_rate(String intrst_bnds_wghtd_avg_rate) {
		this.intrst_bnds_wghtd_avg_rate = intrst_bnds_wghtd_avg_rate;
	}


	public String getPrvs_clsng_repo_rate() {
		return prvs_clsng_repo_rate;
	}


	public void setPrvs_clsng_repo_rate(String prvs_clsng_repo_rate) {
		this.prvs_clsng_repo_rate = prvs_clsng_repo_rate;
	}


	public String getPrvs_wghtd_avg_repo_rate() {
		return prvs_wghtd_avg_repo_rate;
	}


	public void setPrvs_wghtd_avg_repo_rate(String prvs_wghtd_avg_repo_rate) {
		this.prvs_wghtd_avg_repo_rate = prvs_wghtd_avg_repo_rate;
	}


	public String getDlt_amnt() {
		return dlt_amnt;
	}


	public void setDlt_amnt(String dlt_amnt) {
		this.dlt_amnt = dlt_amnt;
	}


	/**
	 * Maps to column DL_TM with db type DATE and pattern MM/yyyy-dd, but the value is held as a
	 * String.
	 */
	public String getDl_upd_tm() {
		return dl_upd_tm;
	}


	public void setDl_upd_tm(String dl_upd_tm) {
		this.dl_upd_tm = dl_upd_tm;
	}


	public String getQbd_buy_amnt() {
		return qbd_buy_amnt;
	}


	public void setQbd_buy_amnt(String qbd_buy_amnt) {
		this.qbd_buy_amnt = qbd_buy_amnt;
	}


	public String getQbd_sell_amnt() {
		return qbd_sell_amnt;
	}


	public void setQbd_sell_amnt(String qbd_sell_amnt) {
		this.qbd_sell_amnt = qbd_sell_amnt;
	}


	

	

	



	
}
