/*
 * Runs asynCall on a fresh single-thread executor while callOthers runs on the caller's thread,
 * then blocks for the result and hands it to onReceived. Any failure, including one thrown by
 * onReceived, is printed and the task cancelled, and the executor is always shut down afterwards.
 */
package com.dalrotec.cwap.s.util.asyn;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 异步执行获取返回值
 */
public abstract class AsynExecutor<T> {
	
	protected abstract T asynCall();

	/**
	 * 同步执行返回
	 */
	public void execute() {
		ExecutorService exec = Executors.newSingleThreadExecutor();
		FutureTask<T> future =
		         new FutureTask<T>(new Callable<T>() {//使用Callable接口作为构造参数
		           public T call() throws Exception {
		        	   return asynCall();
		           }
		         });
		exec.execute(future);
		callOthers();
	    try {
	        T result = future.get();
	      	onReceived(result);
	    } catch (Exception e) {
	        e.printStackTrace();
	        future.cancel(true);
	    } finally{
	    	exec.shutdown();
	    }
	}
	
	protected void callOthers(){
		//do another thing...
	}
	
	protected void onReceived(T ret){
	}
	
	protected int getExpired(){
		return 1000;
	}
	
}
