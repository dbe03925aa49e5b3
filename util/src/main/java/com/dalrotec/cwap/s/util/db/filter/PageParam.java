/*
 * Holds a page index and page size exactly as given, with no range checks.
 */
package com.dalrotec.cwap.s.util.db.filter;

/**
 * 分页参数：页号（从 1 开始）与每页条数
 */
public class PageParam {

	private int pageIndex;
	private int pageSize;

	public PageParam(int pageIndex, int pageSize) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
}
