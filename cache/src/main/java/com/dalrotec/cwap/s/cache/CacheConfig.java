/*
 * Binds the cache backends' settings from Spring properties: a memcached address and a Redis
 * address, each with a flag telling whether that backend should connect on startup.
 * RedisRepository receives this bean through setCacheConfig and reads redisAuto and redisAddress
 * in init.
 */
package com.dalrotec.cwap.s.cache;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Cache配置
 * 
 */
@Configuration
public class CacheConfig {
    /**
     * memcached配置地址
     */
    @Value("${cwap.cache.mc.address}")
    private String mcAddress = "";
    
    /**
     * memcached是否自动启动
     */
    @Value("${cwap.cache.mc.auto:false}")
    private boolean mcAuto = false;
    
    /**
     * redis配置地址
     */
    @Value("${cwap.cache.redis.address}")
    private String redisAddress = "";
    
    /**
     * Redis是否自动启动
     */
    @Value("${cwap.cache.redis.auto:false}")
    private boolean redisAuto = false;
    
    
    
    public String getMcAddress() {
        return mcAddress;
    }

    public void setMcAddress(String mcAddress) {
        this.mcAddress = mcAddress;
    }

    public boolean isMcAuto() {
        return mcAuto;
    }
    

    public void setMcAuto(boolean mcAuto) {
        this.mcAuto = mcAuto;
    }

    /**
     * RedisRepository reads this as either one host:port or several entries separated by spaces or
     * commas, and several entries switch it to sharded mode.
     */
    public String getRedisAddress() {
        return redisAddress;
    }

    public void setRedisAddress(String redisAddress) {
        this.redisAddress = redisAddress;
    }

    /**
     * The ':false' default in the placeholder means an absent property leaves Redis unconnected.
     */
    public boolean isRedisAuto() {
        return redisAuto;
    }

    public void setRedisAuto(boolean redisAuto) {
        this.redisAuto = redisAuto;
    }
}
