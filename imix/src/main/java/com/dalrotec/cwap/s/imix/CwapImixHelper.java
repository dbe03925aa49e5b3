/*
 * Static helpers shared by the agent, listeners and handlers. They look up handlers and the data
 * observer through Spring, parse raw text into IMIX 1.0 messages against a lazily loaded
 * dictionary, send to one session port by id or to all ports, and read or write UTF-8 files. The
 * public imixConfig field is filled by CwapImixAgent.setImixConfig and is read elsewhere without
 * null checks, so it must be set before any message arrives. Sending by id depends on the session
 * ports held by ImixGateway.
 */
package com.dalrotec.cwap.s.imix;

import com.dalrotec.cwap.s.imix.core.ImixConfig;
import com.dalrotec.cwap.s.imix.core.ImixDataObserver;
import com.dalrotec.cwap.s.imix.core.ImixGateway;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import imix.DataDictionary;
import imix.Message;
import imix.SessionID;
import imix.imixapi.version.Version;
import imix.internal.session.AbstractSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * 消息处理帮助函数
 */
public final class CwapImixHelper {

	private static Logger logger = Logger.getLogger(CwapImixHelper.class);

	/**
	 * Global config; it stays null until the agent's setter runs.
	 */
	public static ImixConfig imixConfig = null;

	/**
	 * Any lookup failure, including a missing bean or a bean of the wrong type failing the cast,
	 * is logged and becomes null so callers can fall back to a default handler.
	 */
	public static CwapImixHandler getHandler(String springKey) {
		try {
			return (CwapImixHandler) SpringContextFactory.getSpringBean(springKey);
		} catch (Exception e) {
			logger.error("CwapImixHandler is null:" + springKey);
			return null;
		}
	}
	
	/**
	 * When no ImixDataObserver bean can be fetched, each call returns a new plain
	 * ImixDataObserver, so any state held in it is not shared between calls.
	 */
	public static ImixDataObserver getDataObserver () {
		try {
			return (ImixDataObserver) SpringContextFactory.getSpringBean(ImixDataObserver.class);
		} catch (Exception e) {
			return new ImixDataObserver();
		}
	}
	
	public static synchronized Message buildMsg10(String data){
		return buildMsg10(data,false);
	}

	/**
	 * Parses against the IMIX 1.0 dictionary and runs verify afterwards only when asked. Any parse
	 * or verify error is logged and gives null, so callers must check the result. Both overloads
	 * share the class lock.
	 */
	public static synchronized Message buildMsg10(String data, boolean verify) {
		try {
			Message msg = new Message(data,getDictionary10(), false);
			if (verify) {
				msg.verify(getDictionary10());
			}
			return msg;
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * Builds an id as beginString.senderCompID.targetCompID; for example, begin string X, sender A
	 * and target B give X.A.B. ImixSessionPort builds its ids in the same format.
	 */
	public static String getSessionId(AbstractSession session) {
		SessionID sid = session.getSessionID();
		return sid.getBeginString() + "." + sid.getSenderCompID() + "."
				+ sid.getTargetCompID();
	}

	/**
	 * Goes through send for each port, so ports that are not ready are skipped with an error log,
	 * and a failing port does not stop the rest.
	 */
	public static void broadcast(Message message) {
		Collection<ImixSessionPort> sps = ImixGateway.get().getSessionPorts();
		for (ImixSessionPort sp : sps) {
			send(sp.getId(), message);
		}
	}

	public static void send(String targetId, Message message) {
		ImixSessionPort isp = ImixGateway.get().getSessionPort(targetId);
		// A missing port and a port whose status is NOTREADY are both refused; any other status,
		// such as LOGON or LOGOUT, gets a send attempt. Unlike CwapImixHandler.send, the message
		// is sent on the caller's thread.
		if (isp == null || isp.getStatus().equals(ImixSessionPort.STATUS_NOTREADY)) {
			logger.error("会话不存在或会话未建立:" + targetId);
		} else {
			try {
				isp.getSession().send(message);
			} catch (Exception e) {
				logger.error("消息发送失败:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Creates missing parent directories, then overwrites the file with the text in UTF-8.
	 * Failures are logged, not thrown, and the finally block closes the stream if an error left it
	 * open.
	 */
	public static void writeFile(String fileFullName, String message) {
		FileOutputStream fileOutputStream = null;
		try {
			File msgFile = new File(fileFullName);

			File parentFile = msgFile.getParentFile();
			if (parentFile != null && !parentFile.exists()) {
				parentFile.mkdirs();
			}

			fileOutputStream = new FileOutputStream(msgFile);
			OutputStreamWriter ow = new OutputStreamWriter(fileOutputStream,
					"UTF-8");
			ow.write(message);
			ow.flush();
			ow.close();

			fileOutputStream.close();
			logger.info("create message file success:" + fileFullName);
		} catch (IOException e) {
			logger.error("create message error", e);
		} catch (Exception ex) {
			logger.error("create message file error", ex);
		} finally {
			IOUtils.closeQuietly(fileOutputStream);
		}
	}

	/**
	 * 以字符串方式读出文件内容
	 * 
	 * @param path
	 * @param fileName
	 * @return
	 */
	public static String readFile(String path, String fileName) {
		// Lines are appended without separators, so a file with lines a and b reads as ab. A
		// missing file gives an empty string.
		StringBuffer message = new StringBuffer();
		File file = new File(path, fileName);
		if (file.exists()) {
			try (FileInputStream reader = new FileInputStream(file)) {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
						reader, "UTF-8"));

				while (bufferedReader.ready()) {
					message.append(bufferedReader.readLine());
				}

				bufferedReader.close();
				reader.close();
			} catch (FileNotFoundException e) {
				logger.error(e);
			} catch (IOException e) {
				logger.error(e);
			}
		}
		return message.toString();
	}

	public static String getImixVersion() {
		try {
			// Any failure to read the library version gives an empty string.
			return Version.getVERSION();
		} catch (Exception e) {
			logger.error("获取IMIX版本失败");
			return "";
		}
	}

	public static String getMsgType(Message message) {
		try {
			// 35 = MsgType
			return message.getHeader().getString(35);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Loaded from the IMIX10.xml resource on first use. If loading fails, it stays null and the
	 * next call tries again.
	 */
	private static DataDictionary dictionary10;

	public static DataDictionary getDictionary10() {
		if (dictionary10 == null) {
			try {
				dictionary10 = new DataDictionary("IMIX10.xml");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dictionary10;
	}

	/**
	 * Returns one list entry per line, read as UTF-8. A missing file gives an empty list; a read
	 * error is logged and leaves whatever lines were read so far.
	 */
	public static List<String> readFile(String fileName) throws Exception {
		List<String> imixMsg = new ArrayList<String>(0);
		File file = new File(fileName);
		if (file.exists()) {
			try (FileInputStream reader = new FileInputStream(file)) {
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
						reader, "UTF-8"));

				String tmp = null;
				while ((tmp = bufferedReader.readLine()) != null) {
					imixMsg.add(tmp);
				}

				bufferedReader.close();
				reader.close();
			} catch (Exception e) {
				logger.error(e);
			}
		} else {
			logger.error("文件不存在:" + file.getAbsolutePath());
		}
		return imixMsg;
	}

}
