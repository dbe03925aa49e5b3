/*
 * Takes a handle bound to tid and holds it for 1 or 2 seconds: nextInt(2) gives 0 or 1, times
 * 1000, plus 1000. It then releases the handle by its id.
 */
package com.dalrotec.cwap.s.util.pool;

import java.util.Random;

public class HandleConsumer implements Runnable {

	public static int LIFE_MAX = 2;

	public HandleConsumer(String tid) {
		this.tid = tid;
	}

	private String tid = "";

	public void run() {
		IPool<Handle> pool = HandlePool.getInstance();

		try {
			Handle handle = pool.doTake(tid);
			int life = ((new Random()).nextInt(LIFE_MAX) * 1000) + 1000;
			Thread.sleep(life);
			pool.doRelease(handle.getId());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
