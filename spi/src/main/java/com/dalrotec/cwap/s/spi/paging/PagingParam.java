/*
 * Paging request: a 1-based page index, a page size that defaults to 10, a total row count, a
 * link, and a sort field and direction. check corrects the index and size in place, and
 * getTotalPages derives the page count from the total and the size.
 */
package com.dalrotec.cwap.s.spi.paging;

import java.io.Serializable;

/**
 * 分页参数：页码从1开始
 */
public class PagingParam implements Serializable {

	private static final long serialVersionUID = -6470187245923106528L;

	public static final int DEFAULT_SIZE = 10;

	private int index = 1;
	private int size = DEFAULT_SIZE;
	private int total;
	private String link;
	private String sortField;
	// 1 升序, -1 降序
	private int sortDirection = 1;

	/**
	 * 页码小于1取1，每页条数小于1取默认值
	 */
	public static PagingParam check(PagingParam param) {
		if (param.getIndex() < 1)
			param.setIndex(1);
		if (param.getSize() < 1)
			param.setSize(DEFAULT_SIZE);
		return param;
	}

	/**
	 * Size must be at least 1, as check ensures.
	 */
	public static int getTotalPages(PagingParam param) {
		// This is ceiling division. A total of 25 with size 10 gives (25 + 9) / 10 = 3, and a
		// total of 0 gives 0.
		return (param.getTotal() + param.getSize() - 1) / param.getSize();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public int getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(int sortDirection) {
		this.sortDirection = sortDirection;
	}
}
