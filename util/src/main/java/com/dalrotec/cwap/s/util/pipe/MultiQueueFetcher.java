/*
 * Drains one queue forever, sleeping interval seconds before each take, so consecutive operations
 * start at least interval seconds apart. An interval of 0 runs them back to back, and interrupts
 * are ignored.
 */
package com.dalrotec.cwap.s.util.pipe;

import com.dalrotec.cwap.s.util.asyn.IOperation;

import java.util.concurrent.BlockingQueue;

class MultiQueueFetcher implements Runnable {
    private BlockingQueue<IOperation> queue;

    public MultiQueueFetcher(BlockingQueue<IOperation> queue, int interval) {
        this.queue = queue;
        this.interval = interval;
    }

    private int interval = 0;

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(interval * 1000);
                queue.take().execute();
            } catch (InterruptedException e) {
            }
        }
    }

}
