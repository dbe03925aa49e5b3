/*
 * A pooled handle carrying its own id, the id of the business it is bound to, and a birth time in
 * milliseconds that is set on construction.
 */
package com.dalrotec.cwap.s.util.pool;

import java.io.Serializable;

/**
 * 句柄
 */
public class Handle implements Serializable {
	public static final long serialVersionUID = 4688082920311396022L;

	public Handle(String id) {
		this.id = id;
		this.birth = System.currentTimeMillis();
	}

	// 句柄ID
	private String id = "";
	// 绑定ID
	private String bindingId = "";
	// 生成时间
	private long birth = -1L;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getBirth() {
		return birth;
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}

	/**
	 * Returns milliseconds since birth, or 0 when birth is -1. HandlePool resets birth on each
	 * take, so this measures how long the handle has been held.
	 */
	public long getLife() {
		long life = 0L;
		if (this.birth != -1L) {
			life = (System.currentTimeMillis() - this.birth);
		}
		return life;
	}

	public String getBindingId() {
		return bindingId;
	}

	public void setBindingId(String bindingId) {
		this.bindingId = bindingId;
	}

}
