/*
 * Keeps console messages in memory, newest first, while also logging each one through log4j.
 * Consoles come either from one shared default or from a pool keyed by id, so separate callers
 * keep separate histories.
 */
package com.dalrotec.cwap.s.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.log4j.Logger;

public class MemConsole implements IConsole {
	public static void main(String[] args) {

		for (int i = 0; i < 10; i++) {
			MemConsole.getInstance("id1").out("hi " + i, 5);
			MemConsole.getInstance("id1").out("hi " + i, 5);
		}

		for (String string : MemConsole.getInstance("id1").messages) {
			System.out.println(string);
		}

	}

	private Logger logger = Logger.getLogger(MemConsole.class);

	private MemConsole() {

	}

	private LinkedList<String> messages = new LinkedList<String>();

	private static MemConsole instance;

	@Override
	public void out(String message) {
		outMsg(message, 1);
	}

	@Override
	public void out(String message, int level) {
		outMsg(message, level);
	}

	@Override
	public void out(Class<?> c, String message) {
		outMsg(message + " (" + c.getName() + ")", 1);
	}

	public void clear() {
		messages.clear();
	}

	/**
	 * Returns the live list, so callers see later messages and can change it.
	 */
	public LinkedList<String> getMessages() {
		return messages;
	}

	/**
	 * The log line gets the raw text; only the stored copy is wrapped in colour: level 5 blue, 7
	 * yellow, 9 red, any other level plain.
	 */
	private void outMsg(String message, int level) {
		String now = TimeUtil.getNow();
		logger.info(now + ":\t" + message);
		if (level == 5) {// 响应消息
			message = "<font color='blue'>" + message + "</font>";
		} else if (level == 7) {// 警告
			message = "<font color='yellow'>" + message + "</font>";
		} else if (level == 9) {// 错误消息
			message = "<font color='red'>" + message + "</font>";
		}
		// addFirst keeps the newest message at the head of the list.
		messages.addFirst(now + ":\t" + message);
	}

	public static MemConsole getInstance() {
		if (instance == null) {
			instance = new MemConsole();
		}
		return instance;
	}

	/**
	 * Synchronized because the pool is a plain HashMap; the same id returns the same console until
	 * clearPool runs.
	 */
	public static synchronized MemConsole getInstance(String id) {
		MemConsole console = pool.get(id);
		if (console == null) {
			console = new MemConsole();
			pool.put(id, console);
		}
		return console;
	}

	/**
	 * Empties the static pool for every id, not only for this instance.
	 */
	public void clearPool() {
		pool.clear();
	}

	private static Map<String, MemConsole> pool = new HashMap<String, MemConsole>();
}
