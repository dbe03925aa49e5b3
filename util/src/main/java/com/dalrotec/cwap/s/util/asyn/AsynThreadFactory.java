/*
 * Creates daemon threads named after a queue with a running number.
 */
package com.dalrotec.cwap.s.util.asyn;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以队列名命名的守护线程
 */
public class AsynThreadFactory implements ThreadFactory {

	private final String queueName;

	private final AtomicInteger count = new AtomicInteger();

	public AsynThreadFactory(String queueName) {
		this.queueName = queueName;
	}

	@Override
	public Thread newThread(Runnable r) {
		// The atomic counter starts at 1, so threads are named "q-1", "q-2" and so on, even when
		// created from several threads at once.
		Thread t = new Thread(r, queueName + "-" + count.incrementAndGet());
		// Daemon threads do not keep the JVM alive once all other threads end.
		t.setDaemon(true);
		return t;
	}
}
