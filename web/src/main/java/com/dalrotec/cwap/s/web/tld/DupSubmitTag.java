/*
 * Shows a duplicate-submission warning and then clears the flag. The session key is built by
 * DupSubmitInterceptor.getKey from the key attribute and the session attribute cwap.dup.key. The
 * DupSubmitBean stored under that key is read, an alert is written if it is flagged, and then the
 * bean is reset and stored back.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.util.PubString;
import com.dalrotec.cwap.s.web.aop.DupSubmitBean;
import com.dalrotec.cwap.s.web.aop.DupSubmitInterceptor;

import org.apache.log4j.Logger;

public class DupSubmitTag extends GenericTag {

	private String key;
	private String value;

	protected Logger logger = Logger.getLogger(DupSubmitTag.class);
	private static final long serialVersionUID = -8901397964128548880L;

	@Override
	public String doBizTag() throws Exception {
		// 重复提交则显示重复提交，便于拦截器中阻止业务对象执行
		StringBuffer sb = new StringBuffer();

		// The key must be built the same way the interceptor stored the bean, or the lookup finds
		// a different attribute.
		String tokenKey = DupSubmitInterceptor.getKey(key, (String) getSession().getAttribute("cwap.dup.key"));
		DupSubmitBean dsb = (DupSubmitBean) getSession().getAttribute(tokenKey);

		// Requires a bean to already be in the session under tokenKey, because it is dereferenced
		// without a check.
		if (dsb.isDup()) {
			alert(sb);
		}

		// The flag is cleared after rendering so the warning appears only once, and it is written
		// back under the same key.
		dsb.setDup(false);

		getSession().setAttribute(tokenKey, dsb);
		return sb.toString();
	}

	private StringBuffer alert(StringBuffer sb) {
		sb.append(
				"<div class=\"alert alert-danger alert-dismissable duplicate\" role=\"alert\"> <button type=\"button\" class=\"close\" data-dismiss=\"alert\" aria-label=\"Close\">&times;</span></button><strong>重复提交：</strong>");
		sb.append("重复提交表单数据");
		// The optional value text is escaped and appended after "--" only when it is non-blank.
		if (!PubString.isNullOrSpace(value)) {
			sb.append("--");
			sb.append(escapeHtml(value));
		}
		sb.append("</div>");
		return sb;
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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
