/*
 * Streams every row of a query result into new beans of a given class and appends them to a list
 * the caller supplies. Spring's LOB streaming base class moves to the first row before it calls
 * streamData, so the do-while maps the current row first and then advances until the rows run out.
 * Each column the TableModel lists is read with a getter chosen by its Java type name and LOB
 * code, then set on the bean by property name. A failing setter is only logged, while any other
 * failure aborts the read as an SQLException.
 */
package com.dalrotec.cwap.s.util.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.support.AbstractLobStreamingResultSetExtractor;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;

public class ListLobResultSetExtractor<T> extends
		AbstractLobStreamingResultSetExtractor {

	private static Logger logger = Logger.getLogger(ListLobResultSetExtractor.class);
	private Class<T> clz;
	private TableModel tm;
	private final List<T> resultList;

	private final LobHandler lobHandler;
	public ListLobResultSetExtractor(Class<T> clz, TableModel tm, List<T> resultList) {
		this.clz=clz;
		this.tm=tm;
		this.resultList=resultList;
		lobHandler = new DefaultLobHandler();
	}

	protected void streamData(ResultSet rs) throws SQLException, IOException, DataAccessException {
		
		do {
			T bean=null;
			try{
				List<TableColumnModel> tcms=tm.getColumns();
				bean=clz.newInstance();
				for(TableColumnModel tcm:tcms){
					final String colName=tcm.getName();
					logger.debug(colName);
					Object colValue=null;
					final String fieldName=tcm.getFieldName();
					final String javatype=tcm.getJavatype();
					// The getter follows the column's Java type name, e.g. "java.lang.Long" reads
					// with getLong; a type no branch matches falls back to getObject.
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
								// Round-trips through text: pattern "0.00" turns 3.14159 into
								// "3.14" and back into BigDecimal 3.14; if the pattern emits text
								// BigDecimal cannot parse, such as grouping commas, the catch
								// keeps the unformatted value.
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
					}else if(javatype.equals(byte[].class.getName())||javatype.equals(Byte[].class.getName())){
						colValue=lobHandler.getBlobAsBytes(rs,colName);
					}else if(javatype.equals(InputStream.class.getName())&&tcm.getLob()==2){
						colValue=lobHandler.getBlobAsBinaryStream(rs, colName);
					}else if(javatype.equals(String.class.getName())&&tcm.getLob()==1){
						logger.debug("1");
						colValue=lobHandler.getClobAsString(rs, colName);
					}else if(javatype.equals(InputStream.class.getName())&&tcm.getLob()==1){
						logger.debug("2");
						colValue=lobHandler.getClobAsAsciiStream(rs, colName);
					}else if(javatype.equals(Reader.class.getName())&&tcm.getLob()==1){
						logger.debug("3");
						colValue=lobHandler.getClobAsCharacterStream(rs, colName);
					}
					else{
						colValue=rs.getObject(colName); 
					}
					// wasNull reports on the column just read, so the 0 or false that getLong,
					// getInt, getDouble and getBoolean return for SQL NULL becomes null on the
					// bean.
					if(rs.wasNull()){
						colValue=null;
					}
					try{
						PropertyUtils.setSimpleProperty(bean, fieldName, colValue);  
					}catch(Exception e){
						logger.error("设置对象字段失败:"+clz.getName()+"\t"+fieldName+"\t"+colValue);
					}
				}
			}catch(Exception e){
				logger.error(e);
				throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
			}
			resultList.add(bean);
		} while (rs.next());
	}

	// 无记录时结果为空列表
	protected void handleNoRowFound() {
	}
}
