/*
 * Renders the JSP tags against mock page contexts while the app's Spring context and properties
 * supply providers, dictionaries, menus and messages. One mock request per test carries the
 * session, so attributes set between renders change what later renders output. render() checks the
 * value doStartTag returns and collects the written text; the duplicate-submit test first drives
 * DupSubmitInterceptor.preHandle with handler methods annotated ADD and REMOVE.
 */
package com.dalrotec.cwap.s.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.spi.bean.ErrorInfo;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.paging.PagingParam;
import com.dalrotec.cwap.s.web.aop.DupSubmit;
import com.dalrotec.cwap.s.web.aop.DupSubmitInterceptor;
import com.dalrotec.cwap.s.web.tld.ComboxTag;
import com.dalrotec.cwap.s.web.tld.DatetimeTag;
import com.dalrotec.cwap.s.web.tld.DictboxTag;
import com.dalrotec.cwap.s.web.tld.DupSubmitTag;
import com.dalrotec.cwap.s.web.tld.ErrorTag;
import com.dalrotec.cwap.s.web.tld.GenericTag;
import com.dalrotec.cwap.s.web.tld.MenubarHtml5Tag;
import com.dalrotec.cwap.s.web.tld.PagingTag;
import com.dalrotec.cwap.s.web.tld.PropTag;
import com.dalrotec.cwap.s.web.tld.RenderTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.method.HandlerMethod;

/**
 * The output of the web.tld tags, with the app's Spring context and properties behind them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("target/test-webapp")
@ContextConfiguration("file:target/test-webapp/WEB-INF/cwap-spring.xml")
public class TagsTest {

	/**
	 * Shared by every render in a test, so its session attributes persist from one render to the
	 * next.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest();

	/**
	 * Uses a fresh UTF-8 response each time, asserts doStartTag's return value, and flushes the
	 * page writer so the output reaches the response.
	 */
	private String render(GenericTag tag, int expected) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		MockPageContext pc = new MockPageContext(new MockServletContext(), request, response);
		tag.setPageContext(pc);
		assertEquals(expected, tag.doStartTag());
		pc.getOut().flush();
		return response.getContentAsString();
	}

	private String render(GenericTag tag) throws Exception {
		return render(tag, Tag.SKIP_BODY);
	}

	@Test
	public void selectBoxes() throws Exception {
		ComboxTag cb = new ComboxTag();
		cb.setId("url");
		cb.setName("url");
		cb.setType("text");
		cb.setProvider("ResUrlComboxProvider");
		cb.setValue("cwap-s-web/sys.do");
		String html = render(cb);
		assertTrue(html, html.startsWith("<select id=\"url\" name=\"url\" class=\"selectBoxIt instant form-control\">"));
		// The option whose value equals the tag's value is marked selected.
		assertTrue(html, html.contains("<option value=\"cwap-s-web/sys.do\" selected >系统信息</option>"));

		DictboxTag dict = new DictboxTag();
		dict.setId("yn");
		dict.setName("yn");
		dict.setType("text");
		dict.setCategory("YESNO");
		assertEquals("<select id=\"yn\" name=\"yn\" class=\"selectBoxIt instant form-control\">"
				+ "<option value=\"Y\">Yes</option><option value=\"N\">No</option></select>", render(dict));
	}

	@Test
	public void valuesAndSwitches() throws Exception {
		PropTag prop = new PropTag();
		prop.setKey("cwap.app.title");
		assertEquals("CWAP", render(prop));

		DatetimeTag dt = new DatetimeTag();
		// 86,400,000 ms is one day, so this is 365 days after the epoch: 1 January 1971 in UTC.
		dt.setTs(86400000L * 365);
		dt.setFormat("yyyy");
		assertEquals("1971", render(dt));

		RenderTag rd = new RenderTag();
		rd.setKey("cwap.app.main.links");
		// This key makes the tag include its body; the SESSION type below includes it only once
		// the session attribute probe is Y.
		render(rd, Tag.EVAL_BODY_INCLUDE);
		rd.setKey("probe");
		rd.setType("SESSION");
		render(rd, Tag.SKIP_BODY);
		request.getSession().setAttribute("probe", "Y");
		render(rd, Tag.EVAL_BODY_INCLUDE);

		ErrorTag error = new ErrorTag();
		// With no value set, ErrorTag writes nothing; a message is written HTML-escaped in red.
		assertEquals("", render(error));
		error.setValue(ErrorInfo.build().message("<bad>"));
		assertEquals("<font color=\"red\">&lt;bad&gt;</font>", render(error));
	}

	@Test
	public void pagingAndMenubar() throws Exception {
		// 25 records at the default 10 per page give 3 pages; index 3 is the last page, so next is
		// disabled.
		PagingParam p = new PagingParam();
		p.setTotal(25);
		p.setIndex(3);
		p.setLink("/cwap-s-web/props.do");
		String html = render(pagingTag(p));
		assertTrue(html, html.contains("<li class=\"active\"><a href='/cwap-s-web/props.do?index=3&size=10'>第3页</a></li>"));
		assertTrue(html, html.contains("<li class=\"disabled\"><span aria-hidden=\"true\">下一页</span></li>"));
		assertTrue(html, html.contains("共3页25条"));

		// The menu item whose URL equals cwap.menuitem.url in the session is marked active, and
		// the others get an empty class.
		request.getSession().setAttribute("cwap.account", SessionAccount.GLOBE);
		request.getSession().setAttribute("cwap.menuitem.url", "cwap-s-web/sys.do");
		html = render(new MenubarHtml5Tag());
		assertTrue(html, html.contains("<li class=\"active\"><a href=\"../cwap-s-web/menuitem.do?url=cwap-s-web/sys.do\">系统信息</a></li>"));
		assertTrue(html, html.contains("<li class=\"\"><a href=\"../cwap-s-web/menuitem.do?url=cwap-s-web/urls.do\">页面资源</a></li>"));
	}

	private static PagingTag pagingTag(PagingParam p) {
		PagingTag tag = new PagingTag();
		tag.setParam(p);
		return tag;
	}

	/**
	 * Handler methods for the interceptor: show carries DupSubmit.ADD and save carries
	 * DupSubmit.REMOVE.
	 */
	public static class Form {
		@DupSubmit(DupSubmit.ADD)
		public void show(HttpServletRequest req) {
		}

		@DupSubmit(DupSubmit.REMOVE)
		public void save(HttpServletRequest req) {
		}
	}

	@Test
	public void duplicateSubmitNotice() throws Exception {
		DupSubmitInterceptor dsi = new DupSubmitInterceptor();
		request.getSession().setAttribute("cwap.account", SessionAccount.ADMIN);
		HandlerMethod show = new HandlerMethod(new Form(), Form.class.getMethod("show", HttpServletRequest.class));
		HandlerMethod save = new HandlerMethod(new Form(), Form.class.getMethod("save", HttpServletRequest.class));
		// Showing the form lets the request through, and no notice is rendered yet.
		assertTrue(dsi.preHandle(request, new MockHttpServletResponse(), show));
		assertEquals("", render(new DupSubmitTag()));
		assertTrue(dsi.preHandle(request, new MockHttpServletResponse(), save));
		// The first save goes through; the second is refused with false.
		assertEquals(false, dsi.preHandle(request, new MockHttpServletResponse(), save));
		DupSubmitTag dup = new DupSubmitTag();
		// The tag's value follows the notice after "--", HTML-escaped.
		dup.setValue("<form>");
		String html = render(dup);
		assertTrue(html, html.contains("<strong>重复提交：</strong>重复提交表单数据--&lt;form&gt;</div>"));
		// The notice is shown once: a second render writes nothing.
		assertEquals("", render(new DupSubmitTag()));
	}
}
