/*
 * Submits 2000 operations round-robin across five named queues, Q-0 to Q-4.
 */
package com.dalrotec.cwap.s.util.asyn;

class QueueFiller implements Runnable{

	@Override
	public void run() {
		for (int j = 0; j < 2 * 1000; j++) {
			int q = j%5;
			AsynQueue.get().addQueue("Q-"+q,new SimpleOperation(1));
		}
	}
	
}
