/*
 * Maps one row into a display object whose mapped properties all receive Strings. Each column's
 * TableColumn annotation supplies a database type and an optional format: DATE and TIMESTAMP
 * values are formatted with DateUtil, NUMBER and CURRENCY values are first adjusted by
 * getMathReturn and then formatted with DecimalFormat, and other types are converted with
 * PubString.get. A failure on one column is logged and that property is skipped while the rest of
 * the row still maps.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.DateUtil;
import com.dalrotec.cwap.s.util.PubString;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class ListViewRowMapper<T> implements RowMapper<T>{

	private static Logger logger = Logger.getLogger(ListViewRowMapper.class);
	private Class<T> clz;
	private TableModel tm;
	public ListViewRowMapper(Class<T> clz,TableModel tm){
		this.clz=clz;
		this.tm=tm;
	}
	@Override
	public T mapRow(ResultSet rs, int index) throws SQLException {
		T vo=null;
		try{
			List<TableColumnModel> tcms=tm.getColumns();
			vo=clz.newInstance();
			for(TableColumnModel tcm:tcms){
				final String colName=tcm.getName();
				Object colValue=null;
				final String fieldName=tcm.getFieldName();
				String fieldValue="";
				try{
					String format=tcm.getTc().format();
					String dbtype=tcm.getTc().db();
					// The type match is exact and case-sensitive, so "date" falls through to
					// getObject.
					if(dbtype.equals("DATE")){
						colValue=rs.getDate(colName);
						if(colValue!=null&&!PubString.isNullOrSpace(format)){
							fieldValue=DateUtil.format((Date)colValue, format);
						}else{
							fieldValue=PubString.get(colValue);
						}
					}else if(dbtype.equals("TIMESTAMP")){
						colValue=rs.getTimestamp(colName);
						if(colValue!=null&&!PubString.isNullOrSpace(format)){
							fieldValue=DateUtil.format((Date)colValue, format);
						}else{
							fieldValue=PubString.get(colValue);
						}
					}else if(dbtype.equals("NUMBER")||dbtype.equals("CURRENCY")){
						colValue=rs.getBigDecimal(colName);
						// The arithmetic runs only when a format is set; without one the raw value
						// is converted as is. Example: 2500 with division by 1000 and pattern
						// "0.00" yields "2.50".
						if(colValue!=null&&!PubString.isNullOrSpace(format)){ 
							BigDecimal bdv=getMathReturn((BigDecimal)colValue,tcm.getTc());
							NumberFormat nf=new DecimalFormat(format);
							fieldValue=nf.format(bdv);
						}else{
							fieldValue=PubString.get(colValue);
						}
					}else{
						colValue=rs.getObject(colName);
						fieldValue=PubString.get(colValue);
					}
					PropertyUtils.setSimpleProperty(vo, fieldName, fieldValue);  
				}catch(Exception e){
					logger.error("设置对象字段失败:"+clz.getName()+"\t"+fieldName+"\t"+colValue, e);
				}
			}
		}catch(Exception e){
			logger.error(e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
		}
		return vo;
	}
	
	// math: 1 add, 2 subtract, 3 multiply, 4 divide by mathsv
	private BigDecimal getMathReturn(BigDecimal dbColValue,TableColumn tc){
		BigDecimal value=dbColValue;
		if(tc.math()>0){
			switch(tc.math()){
				case 1:
					value=dbColValue.add(new BigDecimal(tc.mathsv()));
					break;
				case 2:
					value=dbColValue.subtract(new BigDecimal(tc.mathsv()));
					break;
				case 3:
					value=dbColValue.multiply(new BigDecimal(tc.mathsv()));
					break;
				case 4:
					// A zero divisor leaves the value unchanged; DECIMAL128 caps the quotient at
					// 34 digits, so a non-terminating result such as 1/3 rounds instead of
					// throwing.
					if(tc.mathsv()!=0){
						value=dbColValue.divide(new BigDecimal(tc.mathsv()), MathContext.DECIMAL128);
					}
					break;
				default:
					logger.info(tc.math()+"类型数据运算不支持");
			}
		}
		return value;
	}
}
