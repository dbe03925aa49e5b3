/*
 * Includes or skips the tag body based on a switch. doStartTag reads the key from configuration
 * properties or from the session, depending on type, and returns EVAL_BODY_INCLUDE when the value
 * is truthy and SKIP_BODY otherwise. doBizTag adds no output of its own.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.SpiConfig;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 渲染开关标签
 * 参数说明  key 开关key
 * 参数说明  type PROPERTIES、SESSION
 * <s:rd key="cwap.spi.session.check" type="PROPERTIES">该标签中的内容不显示</s:rd>           
 * </pre>
 */
public class RenderTag extends GenericTag {

	protected Logger logger = Logger.getLogger(RenderTag.class);

	private static final long serialVersionUID = -898185339526447181L;

	private static final String TYPE_RENDER_PROPERTIES = "PROPERTIES";
	private static final String TYPE_RENDER_SESSION= "SESSION";
	
	@Override
	public int doStartTag() throws JspException {
		boolean render = true;
		// The type is matched case-insensitively, and any other type leaves render true, so the
		// body is shown.
		if(type.equalsIgnoreCase(TYPE_RENDER_PROPERTIES)){
			// A missing property defaults to "true", so the body is shown unless the property is
			// explicitly switched off.
			render = getBooleanValue(SpiConfig.getPropValue(key,"true"));
		}else if(type.equalsIgnoreCase(TYPE_RENDER_SESSION)){
			// String.valueOf turns a missing session attribute into "null", which is not truthy,
			// so the body is skipped.
			render = getBooleanValue((String.valueOf(getSession().getAttribute(key))));
		}
		return render?EVAL_BODY_INCLUDE:SKIP_BODY;
	}

	public boolean getBooleanValue(String str){
		// Only Y, 1, YES, true and T count as true, in any case; any other value, such as "on" or
		// "", counts as false.
		if(str.equalsIgnoreCase("Y") || str.equalsIgnoreCase("1") || str.equalsIgnoreCase("YES") || str.equalsIgnoreCase("true") || str.equalsIgnoreCase("T"))return true;
		return false;
	}
	@Override
	public String doBizTag() throws Exception {
		
		return "";
	}
	protected String key ;
	
	/**
	 * Defaults to reading configuration properties when no type is given.
	 */
	protected String type = TYPE_RENDER_PROPERTIES;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
