/*
 * Queues ten messages titled msg-0 to msg-9, registers one SimpleConsumer, then starts the pipe;
 * its non-daemon thread keeps the program alive after main returns.
 */
package com.dalrotec.cwap.s.util.pipe;

public class Test {
    public static void main(String[] args) {
        testListener();
    }

    // 监听管道
    public static void testListener() {
        Pipe<PipeMsg> q = new Pipe<>();
        for (int i = 0; i < 10; i++) {
            PipeMsg msg = new PipeMsg();
            msg.setFrom("a");
            msg.setTo("b");
            msg.setTitle("msg-" + i);
            q.add(msg);
        }

        q.add(new SimpleConsumer("l1"));

        q.start();
    }

}
