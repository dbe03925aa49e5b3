/*
 * Output sink for messages, optionally tagged with a level or a source class.
 */
package com.dalrotec.cwap.s.util;

/**
 * 控制台输出
 */
public interface IConsole {

	void out(String message);

	void out(String message, int level);

	void out(Class<?> c, String message);
}
