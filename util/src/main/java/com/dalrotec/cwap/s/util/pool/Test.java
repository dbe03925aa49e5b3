/*
 * Drives the singleton HandlePool from many threads so that growth, blocking and trimming show in
 * the debug log.
 */
package com.dalrotec.cwap.s.util.pool;

public class Test {
    public static void main(String[] args) {
        testHandle();
    }

    public static void test2() {
        // Max 10, init 1, increase 1, and no guard. demoTake never grows the pool, so after the
        // first take the next call waits in take until a handle is put back.
        PoolConfig config = new PoolConfig(10, 1, 1);
        config.setGarbageBeat(-1);
        HandlePool pool = HandlePool.getInstance();
        pool.doInit(config);

        for (int i = 0; i < 5; i++) {
            pool.demoTake();
        }
    }

    public static void testHandle() {
        // Max 30, init 5, increase 3. Each wave of 50 threads grows the pool to 30 in steps of up
        // to 3, and the remaining threads wait in doTake for releases. In each 60 s pause, the
        // guard, running at the default 1000 ms beat, trims idle handles from 30 to 20.
        PoolConfig config = new PoolConfig(30, 5, 3);

        HandlePool pool = HandlePool.getInstance();
        pool.doInit(config);
        for (int i = 0; i < 50; i++) {
            HandleConsumer c = new HandleConsumer("t-" + i);
            Thread t = new Thread(c);
            t.start();
        }
        try {
            Thread.sleep(1000 * 60L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 50; i++) {
            HandleConsumer c = new HandleConsumer("p-" + i);
            Thread t = new Thread(c);
            t.start();
        }
        try {
            Thread.sleep(1000 * 60L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 50; i++) {
            HandleConsumer c = new HandleConsumer("k-" + i);
            Thread t = new Thread(c);
            t.start();
        }

        try {
            Thread.sleep(1000 * 60L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 50; i++) {
            HandleConsumer c = new HandleConsumer("m-" + i);
            Thread t = new Thread(c);
            t.start();
        }
    }

}
