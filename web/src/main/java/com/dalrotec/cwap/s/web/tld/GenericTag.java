/*
 * Base for JSP tags whose whole output is a string: doStartTag writes what the subclass's doBizTag
 * returns to the page's writer and skips the tag body. Any exception from doBizTag or from writing
 * is rethrown wrapped in JspException. The helpers give subclasses the page's session and the
 * SessionAccount stored in it.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.bean.SessionAccount;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <pre>
 * 标签基类：doStartTag输出doBizTag()的内容
 * </pre>
 */
public abstract class GenericTag extends TagSupport {

	private static final long serialVersionUID = -2911093155637541620L;

	/**
	 * Set from the tag's name attribute for subclasses; this class does not read it.
	 */
	protected String name;

	public void setName(String name) {
		this.name = name;
	}

	public abstract String doBizTag() throws Exception;

	@Override
	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().write(doBizTag());
		} catch (Exception e) {
			throw new JspException(e);
		}
		// SKIP_BODY means the tag's body content is never evaluated for tags that keep this
		// method.
		return SKIP_BODY;
	}

	protected HttpSession getSession() {
		return pageContext.getSession();
	}

	protected SessionAccount getSessionAccount() {
		// Returns null when the session holds no attribute under SessionAccount.KEY_SESSION.
		return (SessionAccount) getSession().getAttribute(SessionAccount.KEY_SESSION);
	}
}
