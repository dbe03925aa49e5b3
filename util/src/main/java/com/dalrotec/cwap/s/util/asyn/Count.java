/*
 * Shared counter singleton; the synchronized count() hands out 1, 2, 3 and so on across threads.
 */
package com.dalrotec.cwap.s.util.asyn;

public final class Count{

	private volatile int count = 0; 
	private static Count instance ; 
	public synchronized int count(){
		count++;
		return count;
	}
	
	public static synchronized Count get(){
		if(instance == null){
			instance = new Count();
		}
		return instance;
	}
}
