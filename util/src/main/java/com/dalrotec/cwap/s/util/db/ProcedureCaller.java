/*
 * Calls a stored procedure over a connection the caller owns and returns its output parameters by
 * name. call builds a JDBC escape string with one placeholder per input followed by one per
 * output, binds the inputs by their runtime type, registers every output as VARCHAR, executes, and
 * reads each output back into a map. The statement is closed on exit but the connection is left
 * open. Any failure is logged with its cause and rethrown as a CwapException that carries only a
 * generic message.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.CwapException;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ProcedureCaller {
	protected static Logger logger = Logger.getLogger(ProcedureCaller.class);
	private Connection connection;

	/**
	 * 构建一个存储过程调用实例，需要给出JDBC连接
	 * 
	 * @param connection
	 *            JDBC连接
	 */
	public ProcedureCaller(Connection connection) {
		this.connection = connection;
	}

	/**
	 * 调用存储过程（无输入参数）
	 * 
	 * @param procedureName
	 *            String 存储过程名称
	 * @param outParam
	 *            String[] 输出参数名称组
	 * @return Map 输出值
	 * @throws CwapException
	 */
	public Map<String, Object> callWithoutIn(String procedureName, String[] outParam) throws CwapException {
		// With null inputs the outputs take placeholder positions from 1.
		return this.call(procedureName, null, outParam);
	}

	/**
	 * 调用存储过程（指定输入参数）
	 * 
	 * @param procedureName
	 *            String 存储过程名称
	 * @param inParam
	 *            Object输入参数值
	 * @param outParam
	 *            String[] 输出参数名称组
	 * @return Map 输出值
	 * @throws CwapException
	 */
	public Map<String, Object> call(String procedureName, Object[] inParam, String[] outParam) throws CwapException {

		Map<String, Object> map = new HashMap<>();

		StringBuffer procedure = new StringBuffer();
		procedure.append("{ call " + procedureName + "(");

		if (inParam != null) {
			for (int i = 0; i < inParam.length; i++) {
				if (i == inParam.length - 1) {
					procedure.append("?");
				} else {
					procedure.append("?, ");
				}
			}
		}
		// The separator is added only when both groups are non-empty; e.g. two inputs and one
		// output give "{ call P(?, ?, ?)}".
		if (inParam != null && inParam.length > 0 && outParam != null && outParam.length > 0) {
			procedure.append(", ");
		}
		if (outParam != null) {
			for (int i = 0; i < outParam.length; i++) {
				if (i == outParam.length - 1) {
					procedure.append("?");
				} else {
					procedure.append("?, ");
				}
			}
		}
		procedure.append(")}");

		logger.debug("procedure SQL:" + procedure.toString());

		try (CallableStatement cstmt = connection.prepareCall(procedure.toString())) {

			// After the loop m equals the number of inputs, so outputs are numbered from m+1,
			// matching their order in the call string.
			int m = 0;
			if (inParam != null) {
				for (int i = 0; i < inParam.length; i++) {
					m++;
					if (inParam[i] instanceof String) {
						cstmt.setString(m, (String) inParam[i]);
					} else if (inParam[i] instanceof Integer) {
						cstmt.setInt(m, ((Integer) inParam[i]).intValue());
					} else if (inParam[i] instanceof Boolean) {
						cstmt.setBoolean(m, ((Boolean) inParam[i]).booleanValue());
					} else if (inParam[i] instanceof Double) {
						cstmt.setDouble(m, ((Double) inParam[i]).doubleValue());
					} else if (inParam[i] instanceof BigDecimal) {
						cstmt.setBigDecimal(m, (BigDecimal) inParam[i]);
					} else if (inParam[i] instanceof Date) {
						cstmt.setDate(m, (Date) inParam[i]);
					} else {
						cstmt.setObject(m, inParam[i]);
					}
				}
			}
			int n = 0;
			if (outParam != null) {
				for (int i = 0; i < outParam.length; i++) {
					n++;
					cstmt.registerOutParameter(m + n, Types.VARCHAR);
				}
			}

			// execute() is false whenever the call yields no result set, which is the normal case
			cstmt.execute();

			logger.info("调用存储过程成功:" + procedureName);

			if (outParam != null) {
				n = 0;
				for (int i = 0; i < outParam.length; i++) {
					n++;
					// Keys follow outParam order; a repeated name keeps the last value read.
					map.put(outParam[i], cstmt.getObject(m + n));
				}
			}

			cstmt.close();

		} catch (Exception e) {
			logger.error("调用存储过程失败:" + procedureName, e);
			throw new CwapException("调用存储过程失败!");
		}
		return map;
	}
}
