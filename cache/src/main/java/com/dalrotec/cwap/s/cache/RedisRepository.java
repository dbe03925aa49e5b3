/*
 * Stores CacheObjects in Redis as Java-serialized bytes, through either one Jedis connection or a
 * ShardedJedis spread over several servers. When redisAuto is on, init starts a thread running
 * ClientInit, which picks the mode from the address list, builds the matching pool and sets client
 * or shardedClient. get, put and remove use client when it is set and otherwise shardedClient, and
 * they are synchronized so one thread at a time uses the borrowed connection. Until that thread
 * finishes, get returns null, and put and remove only log a CwapRuntimeException.
 */
package com.dalrotec.cwap.s.cache;

import com.dalrotec.cwap.s.util.CwapRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

@Component("cwapRedisRepository")
public class RedisRepository extends GenericRepository {

    private static Logger logger = Logger.getLogger(RedisRepository.class);

    /**
     * A null cacheConfig or a false redisAuto leaves both clients null for good; otherwise
     * connecting runs on a new thread and init returns at once.
     */
    @PostConstruct
    public void init() {
        if (cacheConfig != null && cacheConfig.isRedisAuto()) {
            logger.info("Redis Cache auto is true ");
            Thread t = new Thread(new ClientInit());
            t.start();
        } else {
            logger.info("Redis cache auto is false");
        }
    }

    /**
     * Waits at most 30 seconds for initClient on a single-thread executor. On timeout or any
     * failure it logs, cancels the task and leaves client unchanged, and the finally block shuts
     * the executor down either way.
     */
    private void initAsyn() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        FutureTask<Jedis> future = new FutureTask<Jedis>(new Callable<Jedis>() {
            public Jedis call() {
                return initClient();
            }
        });
        executor.execute(future);

        try {
            client = future.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.error("Jedis Client获得超时!");
            future.cancel(true);
        } finally {
            executor.shutdown();
        }
    }

    public JedisPool jedisPool = null;
    public ShardedJedisPool shardedJedisPool = null;

    /**
     * The address must be host:port, so "h:6380" gives host h and port 6380; an address without a
     * colon throws ArrayIndexOutOfBoundsException in the init thread and leaves client null. The
     * pool allows 1024 connections and 200 idle ones, waits up to 10 s for a connection, validates
     * each on borrow and uses a 10000 ms timeout.
     */
    private void initClientPool() {
        if (jedisPool == null) {
            JedisPoolConfig config = new JedisPoolConfig();
            config.setMaxTotal(1024);
            config.setMaxIdle(200);
            config.setMaxWaitMillis(10000);
            config.setTestOnBorrow(true);
            jedisPool = new JedisPool(config,
                    cacheConfig.getRedisAddress().split(":")[0],
                    Integer.valueOf(cacheConfig.getRedisAddress().split(":")[1]),
                    10000);
        }
    }

    private Jedis initClient() {
        if (jedisPool == null) {
            initClientPool();
        }
        // Borrows one connection, which the repository keeps as client rather than returning it
        // after each call.
        return jedisPool.getResource();
    }

    private void initShardedJedisPool() {
        if (shardedJedisPool == null) {
            String s = cacheConfig.getRedisAddress().trim();
            List<JedisShardInfo> shards = new ArrayList<JedisShardInfo>();
            // Entries are split on any run of spaces or commas, so "a:1, b" gives a:1 and b, and b
            // gets Redis's default port 6379.
            for (String hosts : s.split("[ ,]+")) {
                String[] nodes = hosts.split(":");
                // Only an entry made of colons, such as ":", splits into no parts and reaches this
                // error.
                if (nodes.length < 1)  throw new IllegalArgumentException("Invalid server ``"
                        + hosts + "'' in list:  " + s);
                String mainHost = nodes[0].trim();
                int mainPort = Protocol.DEFAULT_PORT;
                if (nodes.length >= 2)  mainPort = Integer.valueOf(nodes[1].trim());
                shards.add(new JedisShardInfo(mainHost, mainPort));
            }

            JedisPoolConfig config = new JedisPoolConfig();
            config.setMaxTotal(1024);
            config.setMaxIdle(200);
            config.setMaxWaitMillis(10000);
            config.setTestOnBorrow(true);
            shardedJedisPool = new ShardedJedisPool(config, shards);

        }
    }

    private ShardedJedis initShardedClient() {
        if (shardedJedisPool == null) {
            initShardedJedisPool();
        }
        return shardedJedisPool.getResource();
    }

    /**
     * These are volatile because ClientInit writes them from its own thread while request threads
     * read them.
     */
    private volatile Jedis client = null;

    private volatile ShardedJedis shardedClient = null;

    @Override
    public synchronized CacheObject get(String key) {
        try {
            // Issues GET twice, once to test for a value and once to fetch it. A deserialization
            // failure yields null rather than an exception.
            if (client != null && getClient().get(key.getBytes()) != null) {
                System.out.println( key + " got from jedisClient");
                return (CacheObject) deserialize(getClient().get(key.getBytes()));
            } else if (shardedClient != null && getShardedClient().get(key.getBytes()) != null) {
                System.out.println( key + " got from shardedClient");
                return (CacheObject) deserialize(getShardedClient().get(key.getBytes()));
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any Redis or connection error is logged and reported as a miss.
            logger.error("get:" + key + "\t" + e.getMessage());
            return null;
        }
    }

    @Override
    public synchronized void put(CacheObject co) {
        try {
            if (client != null) {
                System.out.println(co.getKey() + " set to jedisClient");
                getClient().set(co.getKey().getBytes(), serialize(co));
                // SET and EXPIRE are separate commands, and Redis EXPIRE takes seconds, so dural
                // 60 keeps the entry for 60 seconds after this put.
                getClient().expire(co.getKey().getBytes(), co.getDural());

            } else {
                // This branch also runs when neither client exists; getShardedClient then throws,
                // and the put is only logged.
                System.out.println(co.getKey() + " set to shardedClient");
                getShardedClient().set(co.getKey().getBytes(), serialize(co));
                getShardedClient().expire(co.getKey().getBytes(),
                        co.getDural());
            }
        } catch (Exception e) {
            logger.error("put:" + co.getKey() + "\t" + e.getMessage());
        }
    }

    @Override
    public synchronized void remove(String key) {

        try {
            if (client != null) {
                // Tries the String form of the key first and falls back to deleting by the raw
                // bytes, the form put writes the key in.
                if ( getClient().exists(key)){
                    getClient().del(key);
                } else {
                    getClient().del(key.getBytes());
                }
            } else {
                 if ( getShardedClient().exists(key)){
                     getShardedClient().del(key);
                 } else {
                     getShardedClient().del(key.getBytes());
                 }
            }

        } catch (Exception e) {
            logger.error("remove:" + key + "\t" + e.getMessage());
        }
    }

    private Jedis getClient() {
        if (client == null) {
            throw new CwapRuntimeException("JedisClient is null");
        }
        return client;
    }

    public void setClient(Jedis client) {
        this.client = client;
    }

    private ShardedJedis getShardedClient() {
        if (shardedClient == null) {
            throw new CwapRuntimeException("shardedClient is null");
        }
        return shardedClient;
    }

    public void setShardedClient(ShardedJedis shardedClient) {
        this.shardedClient = shardedClient;
    }

    @Override
    public int getMemorySize() {
        return 0;
    }
    
    /**
     * A binding that is not Serializable raises NotSerializableException, which is an IOException.
     * It becomes a CwapRuntimeException that put catches and logs.
     */
    public static byte[] serialize(Object object) {
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            // 序列化
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            return baos.toByteArray();
        } catch (IOException e) {
            throw new CwapRuntimeException(e.toString());
        }
    }

    /**
     * Returns null on any failure, including null input, bytes that are not a serialized object,
     * or a class that cannot be loaded.
     */
    public static Object deserialize(byte[] bytes) {
        ByteArrayInputStream bais = null;
        try {
            // 反序列化
            bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
        }
        return null;
    }

    class ClientInit implements Runnable {
        @Override
        public void run() {
            // Splitting the trimmed address on a space or on a comma into two or more parts
            // selects sharded mode, so "h1:6379 h2:6379" sets shardedClient and "h1:6379" sets
            // client.
            if (cacheConfig.getRedisAddress().trim().split(" ").length >= 2
                    || cacheConfig.getRedisAddress().trim().split(",").length >= 2) {//多个地址
                shardedClient = initShardedClient();
            } else {//一个地址 
                client = initClient();
            }
        }
    }
}
