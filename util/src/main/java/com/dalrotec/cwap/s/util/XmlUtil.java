/*
 * dom4j helpers for creating documents empty, from a file or from a string. Also builds elements
 * with text and reads and writes attributes.
 */
package com.dalrotec.cwap.s.util;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * xml 工具(dom4j)
 */
public final class XmlUtil {

	private XmlUtil() {
	}

	/**
	 * 新建文档，根节点为 rootName
	 */
	public static Document createDocument(String rootName) {
		Document doc = DocumentHelper.createDocument();
		doc.addElement(rootName);
		return doc;
	}

	public static Document createDocument(File file) throws DocumentException {
		// Parsing errors reach the caller as the checked DocumentException.
		return new SAXReader().read(file);
	}

	public static Document createDocumentByXml(String xml) {
		try {
			// A parse failure becomes an unchecked CwapRuntimeException that keeps only the
			// message, not the original exception as cause.
			return DocumentHelper.parseText(xml);
		} catch (DocumentException e) {
			throw new CwapRuntimeException(e.getMessage());
		}
	}

	public static Element createElement(String name) {
		return DocumentHelper.createElement(name);
	}

	public static Element createElement(String name, String text) {
		Element e = createElement(name);
		// PubString.get turns null text into an empty string, so the element always has a text
		// node.
		e.setText(PubString.get(text));
		return e;
	}

	public static void addAttribute(Element e, String name, String value) {
		e.addAttribute(name, value);
	}

	public static String getAttributeValue(Element e, String name) {
		// dom4j returns null when the element has no attribute of that name.
		return e.attributeValue(name);
	}
}
