package com.dalrotec.cwap.s.util.pipe;

/**
 * Pipe运行者,从队列中取对象执行
 */
public interface IPipeConsumer {
    /**
     * 从队列中得到的实际消息
     */
    public void consume(PipeMsg msg);
}
