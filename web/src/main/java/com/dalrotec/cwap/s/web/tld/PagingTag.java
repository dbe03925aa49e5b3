/*
 * Renders pagination from a PagingParam: first, previous, current, next and last links plus a
 * summary, each filled into a MessageFormat template and then combined into one nav list. Previous
 * is disabled at page 1 or below, and next is disabled at the last page. The page count comes from
 * PagingParam.getTotalPages. checkLegal reports whether index, size and total are all positive,
 * but doBizTag does not call it.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.paging.PagingParam;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 上一页、下一页的标签
 * </pre>
 */
public class PagingTag extends GenericTag {

	protected Logger logger = Logger.getLogger(PagingTag.class);

	private static final long serialVersionUID = 6903768286244871226L;

	private PagingParam param = null;

	public PagingParam getParam() {
		return param;
	}

	public void setParam(PagingParam param) {
		this.param = param;
	}

	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Returns true only when all three values are above zero; for example, total 0 gives false.
	 */
	public boolean checkLegal() {
		if (param.getIndex() > 0 && param.getSize() > 0 && param.getTotal() > 0)
			return true;
		return false;
	}

	@Override
	public String doBizTag() throws Exception {
		int index = param.getIndex();
		int size = param.getSize();
		int total = param.getTotal();
		String link = escapeHtml(param.getLink());

		String html = "";
		// In MessageFormat a doubled single quote produces one literal quote, so href uses single
		// quotes: link list.do, index 2 and size 10 give <a href='list.do?index=2&size=10'>.
		String p = "<li><a href=''{0}?index={1}&size={2}''>{3}</a></li>";
		logger.debug("pagination parameter page_index:" + index + " page_size:" + size
				+ " page_total:" + total + " page_link" + link);
		// Page numbers are passed as strings so MessageFormat does not apply locale grouping. size
		// is passed as an int and is formatted by the locale, so 1000 prints as 1,000.
		String first = MessageFormat.format(p, link, "1", size, "首页");
		String previous = null;
		// At index 1 or below, previous is a span with no link.
		if (index <= 1) {
			previous = "<li class=\"disabled\"><span aria-hidden=\"true\">上一页</span></li>";
		} else {
			previous = MessageFormat.format(p, link, String.valueOf(index - 1), size, "上一页");
		}
		int pages = PagingParam.getTotalPages(param);
		String current = String.valueOf(index);
		String pActive = "<li class=\"active\"><a href=''{0}?index={1}&size={2}''>第{3}页</a></li>";
		// The current index fills both the link parameter and the "第n页" label.
		current = MessageFormat.format(pActive, link, current, size, current);

		String next = null;
		// When index is at or beyond the page count, next is a span with no link.
		if (index >= pages) {
			next = "<li class=\"disabled\"><span aria-hidden=\"true\">下一页</span></li>";
		} else {
			next = MessageFormat.format(p, link, String.valueOf(index + 1), size, "下一页");
		}

		String last = MessageFormat.format(p, link, String.valueOf(pages), size, "尾页");
		String info = "<li class=\"disabled\"><a>共{0}页{1}条</a></li>";
		// The summary shows the page count and the total record count.
		info = MessageFormat.format(info, String.valueOf(pages), String.valueOf(total));

		try {
			html = "<nav><ul class=\"pagination\">{0} {1} {2} {3} {4} {5}</ul></nav>";
			// The substituted strings are arguments, not pattern text, so the quotes inside them
			// are copied unchanged; a formatting error is only logged.
			html = MessageFormat.format(html, first, previous, current, next, last, info);
		} catch (Exception ex) {
			logger.error("to format pagination information and have a error!");
		}
		return html;
	}
}
