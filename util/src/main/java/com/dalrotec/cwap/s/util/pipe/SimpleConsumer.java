/*
 * A pipe consumer that only logs each message's info at debug level; the key is stored and
 * returned but not used when consuming.
 */
package com.dalrotec.cwap.s.util.pipe;

import org.apache.log4j.Logger;

/**
 * 在管道中消费元素
 */
public class SimpleConsumer implements Runnable, IPipeConsumer {
    private static Logger logger = Logger.getLogger(SimpleConsumer.class);

    // 队列缓存的唯一ID
    private String key = "";

    public SimpleConsumer(String key) {
        this.key = key;
    }

    @Override
    public void run() {

    }

    @Override
    public void consume(PipeMsg msg) {
        logger.debug(msg.getInfo() + " consumered..");
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
