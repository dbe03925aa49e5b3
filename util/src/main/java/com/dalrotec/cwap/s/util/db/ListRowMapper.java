/*
 * Maps one result row into a new bean of the given class for Spring's JdbcTemplate, which calls
 * mapRow once per row; the row index is not used. The TableModel's columns decide which column is
 * read, with which getter, and which bean property receives it. It uses the same type dispatch,
 * decimal formatting and NULL handling as ListLobResultSetExtractor but has no LOB branches, so
 * such columns reach the bean through getObject.
 */
package com.dalrotec.cwap.s.util.db;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class ListRowMapper<T> implements RowMapper<T>{

	private static Logger logger = Logger.getLogger(ListRowMapper.class);
	private Class<T> clz;
	private TableModel tm;
	public ListRowMapper(Class<T> clz,TableModel tm){
		this.clz=clz;
		this.tm=tm;
	}
	@Override
	public T mapRow(ResultSet rs, int index) throws SQLException {
		T bean=null;
		try{
			List<TableColumnModel> tcms=tm.getColumns();
			bean=clz.newInstance();
			for(TableColumnModel tcm:tcms){
				final String colName=tcm.getName();
				Object colValue=null;
				final String fieldName=tcm.getFieldName();
				final String javatype=tcm.getJavatype();
				if(javatype.equals(Long.class.getName())){
					colValue=rs.getLong(colName);
				}else if(javatype.equals(Integer.class.getName())){
					colValue=rs.getInt(colName);
				}else if(javatype.equals(Double.class.getName())){
					colValue=rs.getDouble(colName);
				}else if(javatype.equals(BigDecimal.class.getName())){
					colValue=rs.getBigDecimal(colName);
					try{
						if(tcm.getFormat()!=null&&colValue!=null){
							DecimalFormat format=new DecimalFormat(tcm.getFormat()); 
							colValue=new BigDecimal(format.format(colValue));
						}
					}catch(Exception e){
						logger.error(e);
					}
				}else if(javatype.equals(Double.class.getName())){
					colValue=rs.getDouble(colName);
				}else if(javatype.equals(Boolean.class.getName())){
					colValue=rs.getBoolean(colName);
				}else if(javatype.equals(Date.class.getName())){
					if(tcm.getFormat()!=null&&tcm.getFormat().equals("date")){
						colValue=rs.getDate(colName);	
					}
					else{
						colValue=rs.getTimestamp(colName);
					}
				}else if(javatype.equals(Timestamp.class.getName())){
					colValue=rs.getTimestamp(colName);
				}else{
					colValue=rs.getObject(colName); 
				}
				if(rs.wasNull()){
					colValue=null;
				}
				try{
					PropertyUtils.setSimpleProperty(bean, fieldName, colValue);  
				}catch(Exception e){
					// A property that cannot be set is logged and skipped, so the bean is still
					// returned with that field as its constructor left it.
					logger.error("设置对象字段失败:"+clz.getName()+"\t"+fieldName+"\t"+colValue);
				}
			}
		}catch(Exception e){
			logger.error(e);
			// Failures outside the setter, such as a missing column or a class without an
			// accessible no-arg constructor, end the query as an SQLException.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
		}
		return bean;
	}

}
