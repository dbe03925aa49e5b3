/*
 * Runs handler operations off the caller's thread. put adds an operation to an unbounded blocking
 * queue, and a single worker thread, started when the first get() creates the instance, takes
 * operations one at a time in arrival order. A runtime failure is logged and the loop moves on to
 * the next operation.
 */
package com.dalrotec.cwap.s.stp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class MessageUnitAsynQueue {
	
	private static Logger logger = Logger.getLogger(MessageUnitAsynQueue.class);
	
	private BlockingQueue<MessageUnitHandlerOperation> queue = new LinkedBlockingQueue<MessageUnitHandlerOperation>();
	private static MessageUnitAsynQueue instance;
	
	public void sleep(int seconds){
		try{
			// Thread.sleep takes milliseconds, so the value is scaled, e.g. 3 seconds becomes 3000
			// ms.
			Thread.sleep(seconds*1000);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Starting the worker here ties exactly one worker to the single instance created in get().
	 */
	private MessageUnitAsynQueue(){
		Thread runner = new Thread(new InnerRunner());
		runner.setName("messageunit-asyn-queue");
		runner.start();
	}
	
	public synchronized void put(MessageUnitHandlerOperation operation){
		try {
			queue.put(operation);
		} catch (InterruptedException e) {
			logger.error("加入到缺省队列失败!",e);
		}
	}
	
	private class InnerRunner implements Runnable{

		@Override
		public void run() {
			while(true){
				try {
					MessageUnitHandlerOperation operation = queue.take();
					if(operation!=null){
						operation.execute();
					}
				} catch (InterruptedException e) {
					
				} catch (RuntimeException e) {
					logger.error("处理队列消息失败!",e);
				}
			}
		}
		
	}
	
	public static synchronized MessageUnitAsynQueue get(){
		if(instance==null){
			instance = new MessageUnitAsynQueue();
		}
		return instance;
	}
}
