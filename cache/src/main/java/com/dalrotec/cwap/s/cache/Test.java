/*
 * Manual drivers that exercise the repositories and raw memcached and Redis clients against live
 * servers, with main running only testRedis4. Server addresses come from system properties with
 * built-in defaults, and results are printed or logged at debug level.
 */
package com.dalrotec.cwap.s.cache;

import com.dalrotec.cwap.s.util.test.A;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.exception.MemcachedException;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

import redis.clients.jedis.Jedis;

public class Test {

	private static Logger logger = Logger.getLogger(Test.class);

	public static void main(String[] args) {

		testRedis4();
		
		
	}

	public static void testMem3() {

		String address = System.getProperty("cwap.cache.mc.address", "203.0.113.10:11211");
		XmemcachedRepository repo = new XmemcachedRepository();

		// A CacheConfig made with new keeps its field defaults, so mcAuto is false and mcAddress
		// is empty.
		repo.setCacheConfig(new CacheConfig());

		repo.init();

		String key = "K2";

		repo.put(key, "V2", 6000);

		// Rewrites both keys every second for 100 rounds and logs what getValue returns for K2.
		for (int i = 0; i < 100; i++) {
			try {
				repo.put(key, "V2", 6000);
				repo.put("abc", "ABC", 6000);
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			Object value = repo.getValue(key);
			logger.debug(value);
		}
	}

	public static void testSimple1() {
		IRepository repo = new SimpleRepository();
		long ts1 = System.currentTimeMillis();
		// Times 500000 puts with dural 60 into a SimpleRepository.
		for (int i = 0; i < 500000; i++) {
			String key = "key-" + i;
			repo.put(new CacheObject(key, key, 60));
		}
		long ts2 = System.currentTimeMillis();
		
	}

	public static void test1() {
		// Needs a repository registered under "p1" in RepoFactory; otherwise get returns null and
		// the put fails.
		IRepository p1 = RepoFactory.getInstance().get("p1");
		String key = "k1";
		p1.put(new CacheObject(key, "v1", 5));
		try {
			// Sleeps 6 seconds, longer than the dural of 5 given to k1.
			Thread.sleep(6000);
		} catch (Exception e) {}
	}

	/**
	 * 测试集群功能,使用两个memcached server
	 */
	public static void testMem() {
		// Builds an XMemcached client from a space-separated list of host:port entries, so keys
		// are spread over every listed server.
		MemcachedClientBuilder builder = new XMemcachedClientBuilder(AddrUtil
				.getAddresses(System.getProperty("cwap.cache.mc.address", "203.0.113.10:11211 203.0.113.12:11211")));
		try {
			MemcachedClient memcachedClient = builder.build();
			for (int i = 0; i < 100; i++) {
				// An expiry of 0 stores the value with no expiry.
				memcachedClient.set("hello" + i, 0, "Hello,xmemcached");
				memcachedClient.set("world" + i, 0, "world,xmemcached");
				String value = memcachedClient.get("world" + i);

				System.out.println("world=" + value);
				value = memcachedClient.get("hello" + i);
				System.out.println("hello=" + value);
				Thread.sleep(1000);
			}
			memcachedClient.delete("hello");

			String value = memcachedClient.get("hello");
			System.out.println("hello=" + value);

		} catch (MemcachedException e) {
			System.err.println("MemcachedClient operation fail");
			logger.debug(e);
		} catch (TimeoutException e) {
			System.err.println("MemcachedClient operation timeout");
			logger.debug(e);
		} catch (InterruptedException e) {
			// ignore
		} catch (IOException e) {
			System.err.println("Shutdown MemcachedClient fail");
			logger.debug(e);
		}
	}

	public static void testRedis() {
		Jedis jedisClient = new Jedis("localhost", 6379);
		// Round-trips a string through Redis using RedisRepository's Java serialization, the same
		// byte format the repository stores.
		jedisClient.set("hello".getBytes(),
				RedisRepository.serialize("Hello,Redis"));
		Object value = RedisRepository.deserialize(jedisClient.get("hello".getBytes()));
		System.out.println("hello=" + value);
		jedisClient.close();
	}

	public static void testRedis2() {

		String address = "localhost:6379";
		RedisRepository repo = new RedisRepository();

		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setRedisAddress(address);
		cacheConfig.setRedisAuto(true);
		repo.setCacheConfig(cacheConfig);

		// init only starts a background thread, so the first put may run before any client exists;
		// that put is then logged and dropped, and later rounds write the key again.
		repo.init();

		String key = "K2";

		repo.put(key, "V2", 60);

		// Rewrites K2 every second for 100 rounds, and each put resets its 60-second expiry.
		for (int i = 0; i < 100; i++) {
			try {
				repo.put(key, "V2", 60);
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			Object value = repo.getValue(key);
			logger.debug(key + " = " + value);
		}
	}

	public static void testRedis3() {

		// A single host:port address takes the unsharded Jedis client path in ClientInit.
		String address = System.getProperty("cwap.cache.redis.address", "203.0.113.10:6379");
		RedisRepository repo = new RedisRepository();

		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setRedisAddress(address);
		cacheConfig.setRedisAuto(true);
		repo.setCacheConfig(cacheConfig);

		repo.init();

		String key = "K1";
		String key2 = "K2";
		repo.put(key, "V2", 60);

		A a = new A("aa");
		repo.put("a", a, 60);

		for (int i = 0; i < 100; i++) {
			try {
				repo.put(key, "V1", 6000);
				repo.put(key2, a, 6000);
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			Object value = repo.getValue(key);
			Object value2 = repo.getValue(key2);
			logger.debug(key + " = " + value);
			logger.debug(key2 + " = " + value2);
			// value2 is cast to A, so K2 must hold an A instance here.
			if (value2 != null)
				System.out.println(((A) value2).getFieldA());
		}
	}
	
	public static void testRedis4() {

		// The default holds two space-separated addresses, so ClientInit builds the sharded pool.
		String address = System.getProperty("cwap.cache.redis.address", "203.0.113.10:6379 203.0.113.12:6379");
		RedisRepository repo = new RedisRepository();

		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setRedisAddress(address);
		cacheConfig.setRedisAuto(true);
		repo.setCacheConfig(cacheConfig);

		repo.init();
 
		String key = "K1";
		String key2 = "K2";
		repo.put(key, "V1", 600000);
		repo.put(key2, "V2", 600000);

		A a = new A("aa");
		repo.put("a", a, 60);

		// Each of 1000 rounds writes two fresh keys, reads them, removes them and reads again,
		// logging both results.
		for (int i = 0; i < 1000; i++) {
			try {
				repo.put(key+i, "V1", 600000);
				repo.put(key2+i, a, 600000);
				Thread.sleep(1000);
			} catch (Exception e) {
			}
			Object value2 = repo.getValue(key2+i);
			Object value = repo.getValue(key+i);
			logger.debug(key + i + " = " + value);
			logger.debug(key2 + " = " + value2);
			if (value2 != null)
				System.out.println(((A) value2).getFieldA());
			
			// remove deletes by the String key when exists finds it, and otherwise by the key's
			// bytes.
			repo.remove(key+i);
			repo.remove(key2+i);

			value = repo.getValue(key+i);
			value2 = repo.getValue(key2+i);
			
			logger.debug(key + " == " + value);
			logger.debug(key2 + " == " + value2);
			
			
			if (value2 != null)
				System.out.println(((A) value2).getFieldA());
		}
	}

}
