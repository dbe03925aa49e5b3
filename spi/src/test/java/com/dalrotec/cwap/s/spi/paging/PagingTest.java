/*
 * Exercises paging over lists of Resources keyed k1, k2 and so on. The first request in a session
 * calls the IPaging fetcher, and later requests on that session page the kept collection. The
 * tests also cover sorting by a bean field in either direction and the bounding of out-of-range
 * index and size.
 */
package com.dalrotec.cwap.s.spi.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class PagingTest {

	private static List<Resource> items(int n) {
		List<Resource> list = new ArrayList<Resource>();
		for (int i = 1; i <= n; i++)
			list.add(Resource.blank().key("k" + i));
		return list;
	}

	/**
	 * Joins the items' keys with single spaces; every item must be a Resource or the cast throws.
	 */
	private static String keys(List<Object> items) {
		StringBuilder sb = new StringBuilder();
		for (Object o : items)
			sb.append(((Resource) o).getKey()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void firstRequestFetchesLaterRequestsPageTheKeptCollection() {
		// A one-element array lets the anonymous fetcher count its calls; a count of 1 proves the
		// second request reused what the session kept.
		final int[] fetches = { 0 };
		IPaging fetcher = new IPaging() {
			@Override
			public Collection<?> fetch(HttpServletRequest req) {
				fetches[0]++;
				return items(12);
			}
		};
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/app/list.do");
		req.setSession(session);
		Paging first = PagingFactory.paging(req, fetcher);
		// With no index or size parameters, 10 of the 12 items come back, so the default page
		// holds 10.
		assertEquals(10, first.getItems().size());
		assertEquals("/app/list.do", first.getParam().getLink());

		req = new MockHttpServletRequest("GET", "/app/list.do");
		req.setSession(session);
		req.setParameter("index", "3");
		req.setParameter("size", "5");
		Paging third = PagingFactory.paging(req, fetcher);
		// Page 3 at size 5 covers items 11 to 15; only 12 exist, so it holds k11 and k12.
		assertEquals("k11 k12", keys(third.getItems()));
		assertEquals(1, fetches[0]);
		// 12 items at 5 per page round up to 3 pages.
		assertEquals(3, PagingParam.getTotalPages(third.getParam()));
	}

	@Test
	public void sortByFieldBothDirections() {
		List<Resource> list = Arrays.asList(Resource.blank().key("b"), Resource.blank().key("c"), Resource.blank().key("a"));
		PagingParam param = new PagingParam();
		param.setSortField("key");
		assertEquals("a b c", keys(new Paging(list, param).getItems()));
		param.setSortDirection(-1);
		assertEquals("c b a", keys(new Paging(list, param).getItems()));
	}

	@Test
	public void itemsWithoutSortValueKeepTheirOrder() {
		// Items given only a value and no key are expected first, in their original order (n1 n2
		// n3), then the keyed ones in key order (a b).
		List<Resource> list = Arrays.asList(Resource.blank().value("n1"), Resource.blank().value("n2"), Resource.blank().key("b").value("b"),
				Resource.blank().key("a").value("a"), Resource.blank().value("n3"));
		PagingParam param = new PagingParam();
		param.setSortField("key");
		StringBuilder sb = new StringBuilder();
		for (Object o : new Paging(list, param).getItems())
			sb.append(((Resource) o).getValue()).append(' ');
		assertEquals("n1 n2 n3 a b", sb.toString().trim());
	}

	@Test
	public void boundsIndexAndSizeBelowOneAndPastTheEnd() {
		PagingParam param = new PagingParam();
		// Index 0 and size -5 are expected to be raised to 1 and reset to DEFAULT_SIZE on this
		// same param, which the later calls reuse.
		param.setIndex(0);
		param.setSize(-5);
		Paging p = new Paging(items(25), param);
		assertEquals(1, p.getParam().getIndex());
		assertEquals(PagingParam.DEFAULT_SIZE, p.getParam().getSize());
		assertEquals("k1", keys(p.getItems()).split(" ")[0]);

		// At the default size of 10, 25 items make 3 pages, so index 4 is past the end and gives
		// an empty page, while index 3 gives k21 to k25.
		param.setIndex(4);
		assertTrue(new Paging(items(25), param).getItems().isEmpty());
		param.setIndex(3);
		assertEquals("k21 k22 k23 k24 k25", keys(new Paging(items(25), param).getItems()));
	}
}
