/*
 * Maps classes annotated with @Table to SQL through Spring's JdbcTemplate. getTableModel derives a
 * TableModel from the class and its @TableColumn fields and caches it per class. find builds a
 * select from that model and picks a row reader by column kinds and table type. save builds a
 * parameterised insert from the bean's non-auto columns and runs it through update.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.GenericsUtil;
import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 基于 Spring JdbcTemplate 的 @Table 对象读写
 */
public class JdbcManager {

	protected static Logger logger = Logger.getLogger(JdbcManager.class);

	/**
	 * Static, so the cache is shared by every JdbcManager instance. Models are never evicted.
	 */
	private static Map<Class<?>, TableModel> models = new ConcurrentHashMap<Class<?>, TableModel>();

	private JdbcTemplate jdbcTemplate;

	public JdbcManager(DataSource ds) {
		jdbcTemplate = new JdbcTemplate(ds);
	}

	/**
	 * 由 @Table 与 @TableColumn 生成表模型，无 @Table 返回 null
	 */
	public static TableModel getTableModel(Class<?> clz) {
		// The annotation is checked before the cache, so classes without @Table are never stored
		// and always give null.
		Table t = clz.getAnnotation(Table.class);
		if (t == null) {
			return null;
		}
		TableModel tm = models.get(clz);
		if (tm == null) {
			List<TableColumnModel> tcms = new ArrayList<TableColumnModel>();
			// Only non-static fields of the simple types listed in GenericsUtil are considered,
			// including superclass fields. A @TableColumn on a field of any other type is ignored.
			for (Field f : GenericsUtil.getClassSimpleFields(clz, true)) {
				TableColumn tc = f.getAnnotation(TableColumn.class);
				if (tc != null) {
					tcms.add(new TableColumnModel(f, tc));
				}
			}
			tm = new TableModel(t.name(), clz.getName(), t.type(), tcms);
			// Two threads missing at the same time may each build a model; the later put replaces
			// the earlier one.
			models.put(clz, tm);
		}
		return tm;
	}

	private static TableModel getModel(Class<?> clz) {
		TableModel tm = getTableModel(clz);
		if (tm == null) {
			throw new CwapRuntimeException(clz.getName() + " 没有 @Table 注解");
		}
		return tm;
	}

	public <T> List<T> find(Class<T> clz) {
		return find(clz, FilterAttrs.blank());
	}

	public <T> List<T> find(Class<T> clz, FilterAttrs attrs) {
		TableModel tm = getModel(clz);
		// Text from attrs is appended directly after "where 1=1", so it must be empty or begin
		// with its own connective.
		String sql = "select * from " + tm.getName() + " where 1=1" + attrs.toExpression();
		logger.debug(sql);
		for (TableColumnModel tcm : tm.getColumns()) {
			// Any column with db CLOB or BLOB switches the whole query to the LOB extractor. An
			// EmptyResultDataAccessException from it yields an empty list.
			if (tcm.getLob() > 0) {
				List<T> list = new ArrayList<T>();
				try {
					jdbcTemplate.query(sql, new ListLobResultSetExtractor<T>(clz, tm, list));
				} catch (EmptyResultDataAccessException e) {
				}
				return list;
			}
		}
		// Tables whose type is Table.CATELOG_VIEW get the view row mapper; all others get
		// ListRowMapper.
		if (Table.CATELOG_VIEW.equals(tm.getType())) {
			return jdbcTemplate.query(sql, new ListViewRowMapper<T>(clz, tm));
		}
		return jdbcTemplate.query(sql, new ListRowMapper<T>(clz, tm));
	}

	/**
	 * 插入 @TableColumn 字段，跳过 auto 字段
	 */
	public void save(Object bean) {
		TableModel tm = getModel(bean.getClass());
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		try {
			for (TableColumnModel tcm : tm.getColumns()) {
				if (!tcm.getTc().auto()) {
					// Column names are wrapped in backticks. Example for MockBean, where id is
					// auto: "insert into mock_bean(`name`,`artifactid`) values (?,?)".
					cols.append(cols.length() == 0 ? "`" : ",`").append(tcm.getName()).append('`');
					marks.append(marks.length() == 0 ? "?" : ",?");
					// Values are read through the bean's public getters, unlike BeanUtil, which
					// reads the fields directly.
					args.add(PropertyUtils.getSimpleProperty(bean, tcm.getFieldName()));
				}
			}
		} catch (Exception e) {
			// Any getter or reflection failure becomes a CwapRuntimeException carrying only the
			// message.
			throw new CwapRuntimeException("读取对象字段失败:" + e.getMessage());
		}
		update("insert into " + tm.getName() + "(" + cols + ") values (" + marks + ")", args.toArray());
	}

	public int update(String sql, Object... args) {
		logger.debug(sql);
		// Returns the number of rows affected.
		return jdbcTemplate.update(sql, args);
	}
}
