/*
 * Checks the text that FilterAttrs, FilterOrders and SqlBuilder produce for WHERE and ORDER BY
 * clauses, and the injection check in SecurityUtil. Each case builds an expression from a blank
 * filter and compares the exact string, spaces included. The last test formats dates from eight
 * threads at once to show that concurrent formatting yields whole, correct strings.
 */
package com.dalrotec.cwap.s.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.dalrotec.cwap.s.util.db.SqlBuilder;
import com.dalrotec.cwap.s.util.db.filter.FilterAttr;
import com.dalrotec.cwap.s.util.db.filter.FilterAttrs;
import com.dalrotec.cwap.s.util.db.filter.FilterOrders;
import com.dalrotec.cwap.s.util.security.SecurityUtil;

public class FilterSqlTest {

	@Test
	public void filterAttrsBuildWhereClause() {
		// Plain add compares with = and quotes the whole value, commas included. OP_IN splits on
		// commas and quotes each part.
		assertEquals(" and key = '1,2,3'", FilterAttrs.blank().add("key", "1,2,3").toExpression());
		assertEquals(" and key in ('1','2','3')", FilterAttrs.blank().add("key", FilterAttr.OP_IN, "1,2,3").toExpression());
		// addOrInts leaves the values unquoted and wraps the or-chain in brackets with extra
		// spaces.
		assertEquals(" and  ( key = 1 or key = 2 or key = 3 ) ", FilterAttrs.blank().addOrInts("key", "1,2,3").toExpression());
		assertEquals(" and n like 'a%' and m >= 5",
				FilterAttrs.blank().add("n", FilterAttr.OP_STARTWITH, "a").add("m", FilterAttr.OP_NOTLESSTHAN, 5).toExpression());
	}

	@Test
	public void attributeAfterClosingBracketIsJoinedWithAnd() {
		// An attribute that follows a bracketed or-group still gets its own " and " prefix.
		assertEquals(" and  ( a = 'x' or a = 'y' )  and b = '1'",
				FilterAttrs.blank().addOrStrs("a", "x,y").add("b", "1").toExpression());
	}

	@Test
	public void singleInValueIsQuoted() {
		assertEquals(" and k in ('x')", FilterAttrs.blank().add("k", FilterAttr.OP_IN, "x").toExpression());
		assertEquals(" and k not in ('x','y')", FilterAttrs.blank().add("k", FilterAttr.OP_NOTIN, "x,y").toExpression());
	}

	@Test
	public void injectionAndNullGiveFalseCondition() {
		// A value holding a quote, or a null value, turns into the always-false " and 1!=1"
		// instead of reaching the SQL. A blank value adds nothing at all.
		assertEquals(" and 1!=1", FilterAttrs.blank().add(new FilterAttr("k", "x' or '1'='1")).toExpression());
		assertEquals(" and 1!=1", FilterAttrs.blank().add(new FilterAttr("k", null)).toExpression());
		assertEquals("", FilterAttrs.blank().add("k", "  ").toExpression());
		assertTrue(SecurityUtil.checkInject("a;drop"));
		assertTrue(SecurityUtil.checkInject("a--"));
		assertEquals(false, SecurityUtil.checkInject("abc"));
	}

	@Test
	public void ordersJoinWithComma() {
		assertEquals(" order by a asc, b desc", FilterOrders.blank().add("a").add("b", "desc").toExpression());
		assertEquals("", FilterOrders.blank().toExpression());
	}

	@Test
	public void sqlBuilderSkipsIgnoredValues() {
		// Values "-1" and "" are expected to drop their clauses, so n2 and n3 are missing. andOrs
		// splits "1,2" into one placeholder per value, which makes three prepared values: 1, 1 and
		// 2.
		SqlBuilder sb = new SqlBuilder("SELECT *", "FROM T where 1=1").and("1", "n1=?").and("-1", "n2=?").or("", "n3=?")
				.andOrs("1,2", "m = ?");
		assertEquals("SELECT * FROM T where 1=1 and n1=? and (m = ? or m = ?) ", sb.getPreparedSql());
		assertEquals("SELECT * FROM T where 1=1 and n1=1 and (m = 1 or m = 2) ", sb.getDebugSql());
		assertEquals(3, sb.getPreparedValues().size());
	}

	@Test
	public void lineBreakBeforeQuoteIsCaught() {
		// A line break placed before the quote must not hide it from the injection check.
		assertEquals(" and 1!=1", FilterAttrs.blank().add(new FilterAttr("k", "a\nb'c")).toExpression());
		assertTrue(SecurityUtil.checkInject("a\nb'c"));
		assertTrue(SecurityUtil.checkInject("a\r\n;"));
	}

	@Test
	public void comparisonQuotesStringAndDate() throws Exception {
		Date d = new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-02");
		// A string date is quoted as given, a Date is written as yyyy-MM-dd HH:mm:ss, and a number
		// stays unquoted.
		assertEquals(" and d > '2024-01-02' and t <= '2024-01-02 00:00:00' and n < 3",
				FilterAttrs.blank().add("d", FilterAttr.OP_BIGTHAN, "2024-01-02").add("t", FilterAttr.OP_NOTBIGTHAN, d)
						.add("n", FilterAttr.OP_SMALLTHAN, 3).toExpression());
	}

	/**
	 * Eight threads each format their own Date 5000 times. Any string that differs from the one
	 * worked out beforehand means shared formatter state mixed fields from another thread.
	 */
	@Test
	public void datesStayWholeOnManyThreads() throws Exception {
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		Thread[] ts = new Thread[8];
		for (int i = 0; i < ts.length; i++) {
			// The offset grows with i, so every thread expects a different date and time and a
			// mix-up shows in the output.
			final Date d = new Date(1700000000000L + i * 40000000000L + i * 3723000L);
			final String want = " and t = '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d) + "'";
			ts[i] = new Thread() {
				public void run() {
					for (int j = 0; j < 5000; j++) {
						String got = FilterAttrs.blank().add("t", d).toExpression();
						if (!got.equals(want)) wrong.add(got);
					}
				}
			};
			ts[i].start();
		}
		for (Thread t : ts) t.join();
		// Only the first three wrong strings are compared, which keeps the failure message short.
		assertEquals(Collections.emptyList(), wrong.subList(0, Math.min(3, wrong.size())));
	}
}
