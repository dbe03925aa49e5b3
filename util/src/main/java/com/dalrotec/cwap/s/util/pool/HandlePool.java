/*
 * Singleton pool of Handle objects. Idle handles wait in a blocking queue, and taken ones sit in
 * the busy map keyed by handle id. doInit must run first: it creates the queue, preloads init
 * handles and may start a PoolGuard that trims idle handles. doTake hands out an idle handle,
 * growing the pool in steps when none is idle, and doRelease moves it back to the queue. idleNum
 * and busyNum are counted separately from the queue and map sizes, and the log prints both.
 */
package com.dalrotec.cwap.s.util.pool;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

public class HandlePool implements IPool<Handle> {
	private Logger logger = Logger.getLogger(HandlePool.class);

	public synchronized void demoTake() {
		try {
			Handle handle = this.queue.take();
			System.out.println(handle);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized Handle doTake(String bizId) {
		Handle handle = this.queue.poll();
		if (handle == null) {
			try {
				this.doIncrease();
				handle = this.queue.take();
			} catch (InterruptedException e) {
				logger.debug("从队列获取Handle失败!");
			}
		}

		Assert.notNull(handle);

		this.idleNum.decrementAndGet();
		this.busyNum.incrementAndGet();

		handle.setBindingId(bizId);
		handle.setBirth(System.currentTimeMillis());
		this.busy.put(handle.getId(), handle);

		this.showHandleEvent("申请句柄", handle);

		return handle;
	}

	@Override
	public void doIncrease() {
		// Grows by min(increase, share). With max 30, idle 0, busy 28 and increase 3, share is 2,
		// so two handles are added; at share 0 nothing is added.
		int share = this.getShareSpace();
		// 判断是否最大,是否有未分配字段
		if (share > 0) {
			int inc = this.config.getIncrease();
			if (inc > share) {
				inc = share;
			}

			for (int i = 0; i < inc; i++) {
				this.idleNum.incrementAndGet();
				this.queue.offer(this.build());
			}

			this.logger.debug(" 【增加句柄】:" + "SHARE=" + share + "\tINCREASE=" + inc + "\t【当前状态】:" + "SHARE="
					+ this.getShareSpace() + "\t" + "QUEUE=" + idleNum.intValue() + "\tBUSY=" + busyNum.intValue());

		}
	}

	private static Lock lock = new ReentrantLock();

	@Override
	public void doRelease(String id) {
		// An id not in busy, for example one already released, is only logged.
		Handle handle = this.busy.get(id);
		if (handle == null) {
			logger.error("【不可能!释放的ID不再busy区】:" + id);
		} else {
			try {
				lock.lock();
				handle = this.busy.remove(id);
				this.queue.put(handle);
				this.idleNum.incrementAndGet();
				this.busyNum.decrementAndGet();
				lock.unlock();

				this.showHandleEvent("释放句柄", handle);
			} catch (Exception e) {
				logger.error("【???释放句柄重新回到队列有问题?】:" + id);
			}
		}
	}

	@Override
	public void doGarbage() {
		// getMaxDoubleValue keeps the division in floating point. With max 30 and init 5, idle 21
		// gives 0.7, so one handle is removed per call, and repeated calls stop at 20 idle.
		double percent = this.idleNum.get() / this.config.getMaxDoubleValue();
		if (percent >= 0.7) {
			if (this.idleNum.get() > this.config.getInit()) {
				try {
					Handle handle = this.queue.take();
					this.idleNum.decrementAndGet();

					this.showHandleEvent("删除句柄", handle);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showHandleEvent(String event, Handle handle) {
		logger.debug("【" + event + "】:" + "ID=" + handle.getId() + "\t" + "BID=" + handle.getBindingId() + "\t"
				+ "LIFE=" + handle.getLife() + "\t" + "【当前状态】:SHARE=" + this.getShareSpace() + "\t" + "QUEUE="
				+ idleNum.intValue() + "\t" + "BUSY=" + busyNum.intValue() + "\t" + "Q=" + this.queue.size() + "\t"
				+ "M=" + this.busy.size());
	}

	private void showInit() {
		logger.debug("【既定参数】:" + "MAX=" + this.config.getMax() + "\t" + "INIT=" + this.config.getInit() + "\t"
				+ "INCREASE=" + this.config.getIncrease() + "\t" + "【当前状态】:SHARE=" + this.getShareSpace() + "\t"
				+ "QUEUE=" + idleNum.intValue() + "\t" + "BUSY=" + busyNum.intValue());

	}

	private Map<String, Handle> busy = new ConcurrentHashMap<String, Handle>();

	private PoolConfig config = null;

	@Override
	public void doInit(PoolConfig config) {
		this.config = config;
		this.queue = new LinkedBlockingQueue<Handle>();

		// 预加已经设置好的对象到队列(运行中最多的的时侯是busy+idle有可能会小于max)
		for (int i = 0; i < config.getInit(); i++) {
			try {
				this.queue.put(this.build());
			} catch (Exception e) {
			}
			this.idleNum.incrementAndGet();
		}

		// 开启守护线程
		if (config.getGarbageBeat() > 0) {
			logger.debug("守护队列启动...");
			PoolGuard guard = new PoolGuard(this);
			guard.start();
		}

		this.showInit();
	}

	public PoolConfig getConfig() {
		return config;
	}

	private AtomicInteger idleNum = new AtomicInteger(0);
	private AtomicInteger busyNum = new AtomicInteger(0);

	private BlockingQueue<Handle> queue;

	/**
	 * Counts the handles that can still be created: max minus idle minus busy.
	 */
	private synchronized int getShareSpace() {
		return this.config.getMax() - this.idleNum.get() - this.busyNum.get();
	}

	private static HandlePool instance = null;

	public static synchronized HandlePool getInstance() {
		if (instance == null) {
			instance = new HandlePool();
		}
		return instance;
	}

	private HandlePool() {
	}

	/**
	 * Ids are millisecond timestamps. The 1 ms sleep spaces successive builds so handles built one
	 * after another get differing ids, which matters because busy is keyed by id.
	 */
	private Handle build() {
		try {
			Thread.sleep(1);
		} catch (Exception e) {
		}
		String id = (System.currentTimeMillis()) + "";

		return new Handle(id);
	}

}
