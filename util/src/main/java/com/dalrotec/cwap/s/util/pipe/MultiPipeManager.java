/*
 * Runs IOperation tasks asynchronously on named queues through one lazily created shared instance.
 * register(queueId, interval) creates a queue for a new id and starts a daemon thread running
 * MultiQueueFetcher on it. put(queueId, operation) then appends to that queue, so register must
 * come first. Each named queue has its own thread, so operations under one id run one at a time in
 * insertion order, while different ids run in parallel. The constructor also starts a daemon
 * thread that takes and executes whatever reaches the default queue field.
 */
package com.dalrotec.cwap.s.util.pipe;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.asyn.IOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 消息队列管理器: 支持指定异步消息队列
 */
@SuppressWarnings("unused")
public class MultiPipeManager
{
    private static Logger logger = Logger.getLogger(MultiPipeManager.class);
    private BlockingQueue<IOperation> queue = new LinkedBlockingQueue<IOperation>();
    private BlockingQueue<IOperation> delayQueue = new LinkedBlockingQueue<IOperation>();

    public void sleep(int seconds) {
        try {
            Thread.sleep(seconds * 1000);
        } catch (Exception e) {
        }
    }

    private static Timer timer = new Timer(true);

    /**
     * Private so that getInstance is the only way to obtain the manager; the map of named queues
     * is created here, before any register call can reach it.
     */
    private MultiPipeManager() {
        Thread runner = new Thread(new InnerRunner());
        runner.setName("asyn-queue-default-fatch");
        runner.setDaemon(true);
        runner.start();
        pipe = new HashMap<String, BlockingQueue<IOperation>>();
    }

    private class InnerRunner implements Runnable {
        public void run() {
            for (;;) {
                try {
                    queue.take().execute();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private class InnerTimerTask extends TimerTask {
        @Override
        public void run() {
            while (true) {
                try {
                    delayQueue.take().execute();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private Map<String, BlockingQueue<IOperation>> pipe;

    /**
     * Negative intervals become 0. A second call with a known id keeps the first queue and its
     * interval, so register("a", 5) followed by register("a", 1) still waits 5 seconds before each
     * operation.
     */
    public synchronized void register(String queueId, int interval) {
        if (interval < 0)
            interval = 0;
        BlockingQueue<IOperation> q = pipe.get(queueId);
        if (q == null) {
            q = new LinkedBlockingQueue<IOperation>();
            pipe.put(queueId, q);
            Thread fetcher = new Thread(new MultiQueueFetcher(q, interval));
            fetcher.setDaemon(true);
            fetcher.setName("asyn-queue-fatch-" + queueId);
            fetcher.start();
        } else {
            logger.debug("指定队列[" + queueId + "]已存在!不需要再注册");
        }
    }

    public synchronized void put(IOperation operation) {
        throw CwapRuntimeException.NOT_IMPLEMENTED;
    }

    /**
     * Throws CwapRuntimeException for an id that was never registered. The queue is unbounded, so
     * put does not wait for space; if the thread is interrupted, the operation is logged and
     * dropped.
     */
    public synchronized void put(String queueId, IOperation operation) {
        BlockingQueue<IOperation> q = pipe.get(queueId);
        if (q == null)
            throw new CwapRuntimeException("队列未注册!" + queueId);
        try {
            q.put(operation);
        } catch (InterruptedException e) {
            logger.error("加入IOperation对象到指定队列[" + queueId + "]失败:\toperation==" + operation);
        }
    }

    private static MultiPipeManager instance = null;

    /**
     * Synchronized, so concurrent first calls build only one instance and start only one default
     * thread.
     */
    public static synchronized MultiPipeManager getInstance() {
        if (instance == null) {
            instance = new MultiPipeManager();
        }
        return instance;
    }
}
