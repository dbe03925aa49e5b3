/*
 * A thread that repeatedly sleeps garbageBeat milliseconds, re-read on every beat, then calls
 * doGarbage; any exception is ignored and the loop continues.
 */
package com.dalrotec.cwap.s.util.pool;

class PoolGuard extends Thread {
    private HandlePool pool;

    public PoolGuard(HandlePool pool) {
        this.pool = pool;
    }

    public void run() {
        for (;;) {
            try {
                this.sleep(this.pool.getConfig().getGarbageBeat());
                this.pool.doGarbage();
            } catch (Exception e) {
            }
        }
    }
}
