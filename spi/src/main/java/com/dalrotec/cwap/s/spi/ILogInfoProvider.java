package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.bean.LogInfo;
import com.dalrotec.cwap.s.util.db.filter.ISqlExpression;

import java.util.List;

/**
 * Stores log entries and queries them by time range.
 */
public  interface ILogInfoProvider {
	
	/**
	 * 存放日志信息  
	 * @param logInfo
	 */
	public void invoke(final LogInfo logInfo);
	
	/**
	 * 根据时间范围查询用户日志信息<br>
	 * beginTime  endTime 单位：毫秒
	 * @param beginTime
	 * @param endTime
	 * @param exp
	 * @return
	 */
	public List<LogInfo> find(long beginTime, long endTime, ISqlExpression exp);


}
