/*
 * Renders an HTML select element for a JSP tag from a list of ComboxItem returned by
 * getComboxItems, which subclasses may override to change the item source. doBizTag chooses the
 * output from the type attribute. The icon and text types open the element through selectSimple,
 * and the multi type opens it through selectComplex. Both openers end in select, which adds the
 * callback, optional disabled "space" options parsed from the space attribute, one option per
 * item, and the closing tag. The image and mass types, and any unknown type, produce an empty
 * string.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.ComboxItem;
import com.dalrotec.cwap.s.util.PubString;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * <pre>
 * comboxes标签
 * 
 * 使用样例 <cwap:cb type="text|image|icon" provider="A01-001" value="KK"/>
 * 参数说明 type -combox的类型 分为文字类型、图标类型、图片路径类型
 * 参数说明 provider-combox数据来源 对应SpiConfig里
 * 参数说明 value-是默认的值
 * 参数说明 label-校验提示用的标签文字
 * 参数说明 space-针对combox是否有特殊空格，即指定空格对应的value和显示文字，存在多行时，请采用;作为分割。
 * 例子：特殊空格值为出现 通用 和 空格 的C10013转换操作，则按以下格式做 格式：“对应的值”;空格显示内容;“对应的值”;空格显示内容;
 * space="C10013;通用;A;空格"
 * 参数说明 callback-javascript 回调函数，作为onchange输出
 * </pre>
 */
public class ComboxTag extends GenericTag {

	private static final long serialVersionUID = 6037168450658263456L;

	/**
	 * Instance logger, used for one debug line per rendered option.
	 */
	protected Logger logger = Logger.getLogger(ComboxTag.class);

	/**
	 * Compared with equals against each option value, so only an exact, case-sensitive match marks
	 * an option selected.
	 */
	protected String value = "";

	protected String provider = "";

	protected String type = "";

	/**
	 * Null or blank means no extra options; haveSpace also requires at least one ';'.
	 */
	protected String space = null;

	protected String label = "";

	protected String callback = "";

	public final static String TYPE_ICON = "icon";

	public final static String TYPE_TEXT = "text";

	public final static String TYPE_IMAGE = "image";

	public final static String TYPE_MASS = "mass";
	
	public final static String TYPE_MULTI = "multi";
	
	@Override
	public String doBizTag() throws Exception {
		StringBuffer sb = new StringBuffer();
		// Items are fetched before the type is checked, so the provider lookup runs even for types
		// that render nothing.
		List<ComboxItem> items = getComboxItems();
		if (type.equals(TYPE_ICON)) {
			return doIcon(sb, items);
		} else if (type.equals(TYPE_TEXT)) {
			return doText(sb, items);
		} else if (type.equals(TYPE_IMAGE)) {
			return doImage(sb, items);
		} else if (type.equals(TYPE_MASS)) {
			return doMass(sb, items);
		}else if (type.equals(TYPE_MULTI)){
			return doMulti(sb, items);
		} else {
			return doOther(sb, items);
		}
	}

	protected List<ComboxItem> getComboxItems()
	{
		// The provider attribute selects a combox provider from SpiConfig, and findAll receives
		// the current session.
		return SpiConfig.getComboxProvider(provider).findAll(getSession());
	}
	
	private String doIcon(StringBuffer sb, List<ComboxItem> items) {
		sb = selectSimple(sb, items);
		// Icon variant: after the closed select, this loads the image-select script and stylesheet
		// and binds the plugin to the element id when the document is ready.
		sb.append("<!--select  --><script src=\"../assets/common/imageselect.js\"></script><link rel=\"stylesheet\" href=\"../assets/common/imageselect.css\"/><script type=\"text/javascript\">");
		sb.append("$(document).ready( function() { $(\"#");
		sb.append(id);
		sb.append("\").ImageSelect({dropdownWidth : 425	});	});</script>");
		return sb.toString();
	}

	private String doText(StringBuffer sb, List<ComboxItem> items) {
		sb = selectSimple(sb, items);
		return sb.toString();
	}

	private String doMulti(StringBuffer sb, List<ComboxItem> items) {
		sb = selectComplex(true, sb, items);
		return sb.toString();
	}
	
	private String doImage(StringBuffer sb, List<ComboxItem> items) {
		return sb.toString();
	}

	private String doMass(StringBuffer sb, List<ComboxItem> items) {		
		return sb.toString();
	}

	private String doOther(StringBuffer sb, List<ComboxItem> items) {
		return "";
	}

	/**
	 * Opener for the text and icon types: it writes the id, name and plain style class and leaves
	 * the start tag open for select to finish.
	 */
	private StringBuffer selectSimple(StringBuffer sb, List<ComboxItem> items) {
		sb.append("<select id=\"");
		sb.append(id);
		sb.append("\" name=\"");
		sb.append(name);
		sb.append("\" class=\"selectBoxIt instant form-control\"");
		return select(sb, items);
	}

	/**
	 * Opener for the multi type: it writes the name as data-name, enables live search, and adds
	 * the multiple attribute when multi is true.
	 */
	private StringBuffer selectComplex(boolean multi, StringBuffer sb, List<ComboxItem> items) {
		sb.append("<select id=\"");
		sb.append(id);
		sb.append("\" data-name=\"");
		sb.append(name);
		sb.append("\" class=\"selectpicker show-tick form-control\" data-live-search=\"true\"");
		sb.append(multi ? " multiple " : " ");
		return select(sb, items);
	}

	/**
	 * Replaces the five HTML-special characters and passes null through as null; for example a<"b"
	 * becomes a&lt;&quot;b&quot;.
	 */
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

	private StringBuffer select(StringBuffer sb, List<ComboxItem> items) {

		// 增加回调函数
		if (haveCallback()) {
			// The callback text is written as it is, so it must already be valid JavaScript inside
			// double quotes.
			sb.append("onchange=\"");
			sb.append(callback);
			sb.append("\"");
		}

		// With space options, the select also gets validation attributes that link it to the
		// element "note_" + id, and then the start tag is closed; without them only ">" closes it.
		if (haveSpace()) {
			sb.append("cwap-valid=\"true\" cwap-label=\"");
			sb.append(escapeHtml(label));
			sb.append("\" cwap-required=\"true\" cwap-for=\"note_");
			sb.append(id);
			sb.append("\" >");
			// getSpaceEntry returns a TreeMap, so these options appear sorted by display text
			// rather than in the order written in space.
			Set<Map.Entry<String, String>> set = getSpaceEntry().entrySet();
			if (set.size() > 0) {
				for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext();) {
					Map.Entry<String, String> entry = it.next();
					sb.append("<option ");
					// Space options are disabled, so they are shown but cannot be picked; one is
					// still marked selected when its value equals value.
					sb.append("disabled ");
					sb.append("class=\"get-class\" value=\"");
					sb.append(escapeHtml(entry.getValue()));
					logger.debug("TAG ------------------>" + entry.getValue() + "   " + value);
					sb.append(entry.getValue().equals(value) ? "\" selected>" : "\">");
					sb.append(escapeHtml(entry.getKey()));

					sb.append("</option>");
				}
			}
		} else {
			sb.append(">");
		}

		// Each provider item becomes one option after any space options. The item's value must be
		// non-null because equals is called on it.
		for (ComboxItem ci : items) {
			sb.append("<option value=\"");
			sb.append(escapeHtml(ci.getValue()));
			logger.debug("TAG ------------------>" + ci.getValue() + "   " + value);
			sb.append(ci.getValue().equals(value) ? "\" selected >" : "\">");
			sb.append(escapeHtml(ci.getLabel()));
			sb.append("</option>");
		}
		sb.append("</select>");

		return sb;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the provider
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * @param provider
	 *            the provider to set
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the space
	 */
	public String getSpace() {
		return space;
	}

	/**
	 * @param space
	 *            the space to set
	 */
	public void setSpace(String space) {
		this.space = space;
	}

	/**
	 * True only for non-blank text that contains ';'; for example "A" gives false and "A;通用" gives
	 * true.
	 */
	private boolean haveSpace() {
		return !(PubString.isNullOrSpace(space)) && space.indexOf(";") != -1;
	}

	private boolean haveCallback() {
		return !(PubString.isNullOrSpace(callback));
	}

	/**
	 * Parses space as value;label pairs into a map from label to value. "C10013;通用;A;空格" splits
	 * into four parts, giving 通用→C10013 and 空格→A. A trailing ';' is allowed because split drops
	 * trailing empty strings. An odd part count, such as "A;B;C", gives an empty map, and a
	 * repeated label keeps its last value.
	 */
	private Map<String, String> getSpaceEntry() {
		Map<String, String> map = new TreeMap<String, String>();
		if (haveSpace()) {
			String[] args = space.split(";");
			int length = args.length;
			if (length > 0 && length % 2 == 0) {
				for (int i = 0; i < (length / 2); i++) {
					// 显示文字作为key，对应的值作为value
					map.put(args[2 * i + 1], args[2 * i]);
				}
			}
		}
		return map;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}
}
