/*
 * Process-wide singleton with three ways to run work off the caller's thread. Each named queue has
 * its own single-thread executor, so tasks of one name run in submission order. A cached pool
 * takes unordered concurrent tasks. A default blocking queue is drained by one looping runner on
 * that pool. shutdown lets named executors finish queued work but interrupts the cached pool, and
 * that pool also hosts the runner.
 */
package com.dalrotec.cwap.s.util.asyn;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 
 * 异步处理队列
 * <li>运行期内的异步队列服务</li>
 * <li>QUEUE_DEFAULT 默认队列</li>
 * <li>通过命名识别 同一个命名对应队列</li>
 */
public final class AsynQueue {
	
	private static Logger logger = Logger.getLogger(AsynQueue.class);
	
	/**
	 * 缺省队列
	 */
	private BlockingQueue<IOperation> queue;
	
	private Map<String,ExecutorService> pools = new HashMap<String,ExecutorService>();
	
	//缓存线程池 .提高些任务的并发性能   
	private ExecutorService cachePool = Executors.newCachedThreadPool();
	
	public final static String QUEUE_DEFAULT = "cwap.queue.asyn";//默认
	
	private static AsynQueue instance;
	
	/**
	 * 加入一个执行命令
	 * @param genericOperation
	 */
	public synchronized void addQueue(GenericOperation genericOperation){
		addQueue(QUEUE_DEFAULT,genericOperation);
	}
	
	/**
	 * 加入一个执行队列
	 * 如果队列不存在,则创建一个.否则加入该队列中.
	 * @param genericOperation
	 */
	public synchronized void addQueue(String queueName,GenericOperation genericOperation){
		// Executors are created lazily on first use of a name and kept until shutdown; the method
		// lock stops two callers from creating two executors for one name.
		ExecutorService esq = pools.get(queueName);
		if(esq == null){
			AsynThreadFactory ctf = new AsynThreadFactory(queueName);
			esq = Executors.newSingleThreadExecutor(ctf);
			pools.put(queueName, esq);
		}
		esq.execute(genericOperation);
	}
	
	/**
	 * 
	 * 在缓存线程池中执行任务
	 * @param genericOperation
	 */
	public synchronized void addCacheQueue(GenericOperation genericOperation){
		cachePool.execute(genericOperation);
	}
	
	/**
	 * <li>加入队列</li>
	 * <li>当前任务需要业务处理.</li>
	 * @param operation
	 */
	public synchronized void put(IOperation operation){
		try {
			queue.put(operation);
		} catch (InterruptedException e) {
			logger.error("\u52a0\u5165\u5230\u7f3a\u7701\u961f\u5217\u5931\u8d25!",e);
		}
	}
	
	public void sleep(int seconds){
		try {
			Thread.sleep(seconds * 1000);
		} catch (Exception e) {
		}
	}
	
	/**
	 * new
	 */
	private AsynQueue(){
		queue = new LinkedBlockingQueue<IOperation>();
		// Starts the single drainer once per instance, so operations given to put run one at a
		// time in insertion order.
		cachePool.execute(new InnerRunner());
	}
	
	private class InnerRunner implements Runnable{

		@Override
		public void run() {
			while(true){
				try {
					// Blocks until an item arrives; an interrupt ends the loop, while any other
					// exception is logged so later operations still run.
					IOperation operation = queue.take();
					if(operation!=null){
						operation.execute();
					}
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					logger.error(e.getMessage(),e);
				}
			}
		}
	}
	
	public void shutdown(){
		Collection<ExecutorService> ess = pools.values();
		for (ExecutorService es : ess) {
			es.shutdown();
			System.out.println(es.isShutdown());
		}
		// Interrupting the pool's threads makes the drainer's take throw and return.
		cachePool.shutdownNow();
	}
	
	/**
	 * 队列的单例对象
	 * @return
	 */
	public static synchronized AsynQueue get(){
		if(instance == null){
			instance = new AsynQueue();
		}
		return instance;
	}
	
	public static void main(String[] args) {
		long start = System.currentTimeMillis();
		for (int j = 0; j < 100 * 1000; j++) {
			// For j below 100000 the modulo leaves j unchanged, so each operation gets its own
			// name and its own executor.
			int q = j%(100*1000);
			AsynQueue.get().addQueue("Q-"+q,new SimpleOperation(start));
		}
	}
}
