/*
 * Demo task: takes the next shared count, sleeps 5 ms, then prints the seconds elapsed since start
 * and the count.
 */
package com.dalrotec.cwap.s.util.asyn;

import com.dalrotec.cwap.s.util.pipe.SimpleConsumer;

import org.apache.log4j.Logger;

public class SimpleOperation extends GenericOperation{
	
	private static Logger logger = Logger.getLogger(SimpleConsumer.class);
	private long start = 0;
	
	public SimpleOperation(long start) {
		this.start = start;
	}
	
	@Override
	public void execute() {
		int count = Count.get().count();
		logger.debug(count);
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		long end = System.currentTimeMillis();
		// Integer division truncates, so 1999 ms elapsed prints as 1.
		System.out.println("\u5171\u8017\u65f6\uff1a"+(end - start)/1000 + "s");
		System.out.println("\u6267\u884c"+count);
	}
}
