/*
 * Contract for a message pipe's lifecycle and consumer registration.
 */
package com.dalrotec.cwap.s.util.pipe;

public interface IPipe {
    public void start();
    public void stop();
    public void destroy();
    public void add(IPipeConsumer consumer);
}
