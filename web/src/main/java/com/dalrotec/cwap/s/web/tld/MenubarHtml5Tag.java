/*
 * Builds a navbar list from the menu items that the menu provider returns for the session account.
 * Each item links through menuitem.do and passes its own URL as a parameter. An item is marked
 * active when the session attribute cwap.menuitem.url contains that item's URL.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.MenuItem;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 菜单标签
 * </pre>
 */
public class MenubarHtml5Tag extends GenericTag {

	private static final long serialVersionUID = 426445083314108781L;

	protected Logger logger = Logger.getLogger(MenubarHtml5Tag.class);

	@Override
	public String doBizTag() throws Exception {
		SessionAccount sa = getSessionAccount();
		String uri= (String) getSession().getAttribute("cwap.menuitem.url");
		StringBuffer sb = new StringBuffer();
		List<MenuItem> items = SpiConfig.getMenuProvider().findAll(sa);
		sb.append(
				"<nav class=\"navbar navbar-default\" role=\"navigation\"><div class=\"container-fluid\"><div class=\"navbar-collapse collapse\">");
		sb.append("<ul class=\"nav navbar-nav\">");
		for (MenuItem mi : items) {
			// 每次经servlet重置当前菜单项
			String nextUrl = escapeHtml("../cwap-s-web/menuitem.do?url="+mi.getUrl());
			// This is a substring test, so an item "/a" is also active when the current URL is
			// "/a/b", and several items can be active at the same time.
			if(null!=uri && uri.contains(mi.getUrl())){
				sb.append("<li class=\"active\"><a href=\"" + nextUrl + "\">" + escapeHtml(mi.getName()) + "</a></li>");
			}else{
				sb.append("<li class=\"\"><a href=\"" + nextUrl + "\">" + escapeHtml(mi.getName()) + "</a></li>");
			}
		}
		sb.append("</ul>");
		sb.append("</div></div></nav>");
		return sb.toString();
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
}
