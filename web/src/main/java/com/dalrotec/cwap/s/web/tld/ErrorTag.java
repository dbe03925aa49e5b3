/*
 * Renders the message of an ErrorInfo value, escaped, inside red font tags, and renders nothing
 * when no value is set.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.bean.ErrorInfo;

/**
 * <pre>
 * 错误信息提示类，对应bean ERRORINFO
 * </pre>
 */
public class ErrorTag extends GenericTag {

	private static final long serialVersionUID = 2936011028697445664L;

	@Override
	public String doBizTag() throws Exception {
		StringBuffer sb = new StringBuffer();
		ErrorInfo error = getValue();
		if (error != null) {
			sb.append("<font color=\"red\">");
			// Escaping makes any markup in the message show as text. A null message makes
			// escapeHtml return null, which StringBuffer appends as "null".
			sb.append(escapeHtml(error.getMessage()));
			sb.append("</font>");
		}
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

	private ErrorInfo value = null;

	public ErrorInfo getValue() {
		return value;
	}

	public void setValue(ErrorInfo value) {
		this.value = value;
	}

}
