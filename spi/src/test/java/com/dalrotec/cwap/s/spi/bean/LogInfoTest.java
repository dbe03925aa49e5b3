/*
 * Checks that LogInfo.toDataMap puts the builder's event, operator and partition under sys_ keys
 * beside the entries added with add.
 */
package com.dalrotec.cwap.s.spi.bean;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class LogInfoTest {

	@Test
	public void dataMapMergesSystemFieldsAndData() {
		Map<String, Object> map = LogInfo.build().event("profile.login").operator("zhangsan").partition("techhead").add("k1", "v1")
				.toDataMap();
		// The expected text ends in an empty field, so sys_note must map to an empty string; a
		// missing key would concatenate as "null".
		assertEquals("profile.login|zhangsan|techhead|v1|", map.get("sys_event") + "|" + map.get("sys_operator") + "|"
				+ map.get("sys_partition") + "|" + map.get("k1") + "|" + map.get("sys_note"));
	}
}
