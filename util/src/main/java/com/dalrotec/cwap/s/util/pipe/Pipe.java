/*
 * Buffers PipeMsg objects in an unbounded queue and fans each one out to the registered
 * IPipeConsumer objects. add(T) enqueues a message, and start() launches a thread named after the
 * id that takes messages one by one and calls every consumer in registration order. Messages added
 * before start wait in the queue. A consumer receives only the messages taken after it was added.
 * Each call to start launches another thread, and such threads would split the messages between
 * them.
 */
package com.dalrotec.cwap.s.util.pipe;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/**
 * 通用队列,管道的实现
 */
public class Pipe<T extends PipeMsg> implements IPipe {
    protected static Logger logger = Logger.getLogger(Pipe.class);

    // 缓存队列唯一ID
    private String id;

    // 加锁对象
    private Lock lock;
    // 队列存放对象
    private BlockingQueue<T> queue;

    /**
     * 新增元素
     * 
     * @param t
     */
    public synchronized void add(T t) {
        // Synchronized on the pipe; an interrupted put prints the stack trace and the message is
        // not queued.
        try {
            queue.put(t);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消费者监听
     */
    private class PollingTake implements Runnable {
        /**
         * take blocks until a message arrives. A runtime exception thrown by a consumer is not
         * caught here and ends the polling thread.
         */
        public void run() {
            for (;;) {
                try {
                    T t = queue.take();
                    if (t == null)
                        continue;

                    // 通知Listener实际的消费
                    notifyListeners(t);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 通知消费者
     * 
     * @param t
     */
    private void notifyListeners(PipeMsg t) {
        for (IPipeConsumer consumer : consumers) {
            consumer.consume(t);
        }
    }

    /**
     * 指定ID初始化队列
     * 
     * @param id
     */
    public Pipe(String id) {
        this.id = id;
        queue = new LinkedBlockingQueue<>();
        lock = new ReentrantLock();
    }

    /* 默认初始化队列 */
    public Pipe() {
        // The default id is "queue." followed by the current time in milliseconds, and start also
        // uses it as the thread name.
        this("queue." + System.currentTimeMillis());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Lock getLock() {
        return lock;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }

    private void sleep(int millionseconds) {
        try {
            Thread.sleep(millionseconds);
        } catch (Exception e) {

        }
    }

    private Thread runner = null;

    @Override
    public void start() {
        runner = new Thread(new PollingTake());
        runner.setName(getId());
        runner.start();
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * CopyOnWriteArrayList lets add run while the polling thread iterates; a loop already running
     * keeps its snapshot, so a new consumer starts with the next message.
     */
    public List<IPipeConsumer> consumers = new CopyOnWriteArrayList<>();

    @Override
    public void add(IPipeConsumer consumer) {
        lock.lock();
        consumers.add(consumer);
        lock.unlock();
    }
}
