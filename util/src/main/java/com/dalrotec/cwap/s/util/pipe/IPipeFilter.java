package com.dalrotec.cwap.s.util.pipe;

/**
 * Pipe过滤器
 */
public interface IPipeFilter {
}
