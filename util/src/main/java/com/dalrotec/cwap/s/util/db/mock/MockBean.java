/*
 * Demo bean mapped to table mock_bean. No @TableColumn gives a name, so each column is named after
 * its field.
 */
package com.dalrotec.cwap.s.util.db.mock;

import com.dalrotec.cwap.s.util.db.Table;
import com.dalrotec.cwap.s.util.db.TableColumn;

/**
 * 构件登记（演示表 mock_bean，见 cwap-util-schema.sql）
 */
@Table(name = "mock_bean", note = "构件")
public class MockBean {

	/**
	 * auto makes JdbcManager.save leave id out of the insert, so only name and artifactid are
	 * written.
	 */
	@TableColumn(auto = true)
	private Long id;
	@TableColumn(note = "名称")
	private String name;
	@TableColumn(note = "构件标识")
	private String artifactid;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getArtifactid() {
		return artifactid;
	}
	public void setArtifactid(String artifactid) {
		this.artifactid = artifactid;
	}
}
