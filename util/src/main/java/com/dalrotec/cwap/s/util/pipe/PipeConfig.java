package com.dalrotec.cwap.s.util.pipe;

/**
 * 配置管道
 */
public class PipeConfig {
}
