/*
 * Provides one process-wide queue that separates callers from session sends. put enqueues a
 * message, and a single background thread named imix-msg-asyn-queue takes messages in arrival
 * order and sends each on the session stored with it. The thread starts when get first creates the
 * instance and then loops forever.
 */
package com.dalrotec.cwap.s.imix;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 协议消息异步队列(缺省线程)
 */
public class CwapImixAsynQueue {
	
	private static Logger logger = Logger.getLogger(CwapImixAsynQueue.class);

	private BlockingQueue<CwapImixMsg> queue = new LinkedBlockingQueue<CwapImixMsg>();

	private static CwapImixAsynQueue instance;

	public void sleep(int seconds) {
		try {
			Thread.sleep(seconds * 1000);
		} catch (Exception e) {
		}
	}
	
	private CwapImixAsynQueue(){
		Thread runner = new Thread(new InnerRunner());
		runner.setName("imix-msg-asyn-queue");
		runner.start();
	}

	/**
	 * The LinkedBlockingQueue is created with no set capacity, so put does not wait for space.
	 */
	public synchronized void put(CwapImixMsg message) {
		try {
			queue.put(message);
		} catch (InterruptedException e) {
			logger.error("加入到缺省队列失败!", e);
		}
	}
	
	private class InnerRunner implements Runnable {
		public void run() {
			while (true) {
				try {
					// take blocks until a message arrives. A runtime failure in one send is
					// logged, and the loop moves on to the next message.
					CwapImixMsg cm = queue.take();
					if (cm != null) {
						cm.getSession().send(cm.getMessage());
					}
				} catch (InterruptedException e) {
				} catch (RuntimeException e) {
					logger.error("发送消息失败!", e);
				}
			}
		}
	}
	
	public static synchronized CwapImixAsynQueue get(){
		if(instance==null){
			instance = new CwapImixAsynQueue();
		}
		return instance;
	}
}
