package com.dalrotec.cwap.s.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import redis.clients.jedis.Jedis;

import com.dalrotec.cwap.s.util.test.A;

/**
 * The four repositories on 127.0.0.1: Redis 6379 (and 6380 for the sharded form), memcached 11211.
 */
public class RepositoryTest {

	/**
	 * Every test key starts with the cwap-cache-test: prefix. PROBE is used only by awaitClient.
	 */
	private static final String K1 = "cwap-cache-test:k1";
	private static final String K2 = "cwap-cache-test:k2";
	private static final String PROBE = "cwap-cache-test:probe";

	/** put with a lifetime, get, getValue, remove; the value is there before its lifetime ends and gone after */
	private static void exercise(IRepository repo, int lifetime, long expiredAfterMs) throws Exception {
		// K1 holds an A object, so a value that is not a String must come back with its field
		// intact. K2 holds a plain string.
		repo.put(K1, new A("aa"), lifetime);
		repo.put(K2, "v2", lifetime);
		assertEquals("aa", ((A) repo.getValue(K1)).getFieldA());
		assertEquals("v2", repo.get(K2).getBinding());
		// Removal is checked before the sleep, so the null on the next line comes from remove and
		// not from expiry.
		repo.remove(K2);
		assertNull(repo.getValue(K2));
		// expiredAfterMs must exceed the lifetime in the repository's own unit. For example, 300
		// ms of lifetime is followed by a 400 ms wait.
		Thread.sleep(expiredAfterMs);
		assertNull(repo.getValue(K1));
	}

	/** the clients start in their own thread: wait until a value goes through */
	private static void awaitClient(IRepository repo) throws Exception {
		// Makes up to 100 tries, 100 ms apart, which is about 10 seconds. The probe is put again
		// on each try, because a put made before the client connected is lost.
		for (int i = 0; i < 100 && !"probe".equals(repo.getValue(PROBE)); i++) {
			repo.put(PROBE, "probe", 10);
			Thread.sleep(100);
		}
		// Placed after the loop, this check fails the test if the client never connected in time.
		assertEquals("probe", repo.getValue(PROBE));
		repo.remove(PROBE);
	}

	/**
	 * The address may be one host:port or a comma-separated list, and a list gives the sharded
	 * form. With redisAuto set, init starts the client, and the method returns only after
	 * awaitClient succeeds.
	 */
	private static RedisRepository redis(String address) throws Exception {
		CacheConfig config = new CacheConfig();
		config.setRedisAddress(address);
		config.setRedisAuto(true);
		RedisRepository repo = new RedisRepository();
		repo.setCacheConfig(config);
		repo.init();
		awaitClient(repo);
		return repo;
	}

	@Test
	public void simpleRepositoryCountsLifetimeInMilliseconds() throws Exception {
		SimpleRepository repo = new SimpleRepository();
		exercise(repo, 300, 400);
		repo.put("k1", "v", 300);
		// K1 has expired by now and K2 was removed, so only k1 adds to the 36 counted when the
		// repository is empty: 36 + 8 + 4 = 48.
		assertEquals(36 + (4 + 2 * 2) + 4, repo.getMemorySize());
		repo.clear();
		assertNull(repo.getValue("k1"));
		assertEquals(36, repo.getMemorySize());
	}

	@Test
	public void osRepositoryCountsLifetimeInSeconds() throws Exception {
		OsRepository repo = new OsRepository(100);
		// The lifetime is 1 second here, so the wait has to be 1500 ms rather than 400.
		exercise(repo, 1, 1500);
		repo.put(K2, "v2", 60);
		repo.clear();
		assertNull(repo.getValue(K2));
		// After clear this repository reports 0, whereas SimpleRepository still reports 36.
		assertEquals(0, repo.getMemorySize());
	}

	@Test
	public void redisSingleAddress() throws Exception {
		exercise(redis("127.0.0.1:6379"), 1, 1500);
	}

	@Test
	public void redisShardedAddressesSpreadKeysOverBothServers() throws Exception {
		RedisRepository repo = redis("127.0.0.1:6379,127.0.0.1:6380");
		exercise(repo, 1, 1500);
		// Connects straight to the second shard to see which of the keys were placed there.
		Jedis second = new Jedis("127.0.0.1", 6380);
		int onSecond = 0;
		for (int i = 0; i < 10; i++) {
			repo.put(K2 + i, "v" + i, 60);
			assertEquals("v" + i, repo.getValue(K2 + i));
			onSecond += second.exists((K2 + i).getBytes()) ? 1 : 0;
			repo.remove(K2 + i);
			assertNull(repo.getValue(K2 + i));
		}
		second.close();
		// The check needs at least one of the ten keys on each server: 1 to 9 land on 6380 and the
		// rest on 6379.
		assertTrue(onSecond > 0 && onSecond < 10);
	}

	/** unguarded, the shared connection mixes the threads' replies up or hangs */
	@Test(timeout = 60000)
	public void redisPutAndGetFromSeveralThreadsAtOnce() throws Exception {
		// Runs once against the single address and once against the sharded pair.
		for (String address : new String[] { "127.0.0.1:6379", "127.0.0.1:6379,127.0.0.1:6380" }) {
			final RedisRepository repo = redis(address);
			final AtomicInteger wrong = new AtomicInteger();
			Thread[] threads = new Thread[8];
			for (int t = 0; t < threads.length; t++) {
				// Each thread owns its key, so the value it reads back must be the one it just
				// put. Any other value means the replies got mixed between threads.
				final String key = K2 + ":t" + t;
				threads[t] = new Thread() {
					public void run() {
						for (int i = 0; i < 200; i++) {
							repo.put(key, key + i, 60);
							if (!(key + i).equals(repo.getValue(key)))
								wrong.incrementAndGet();
						}
						repo.remove(key);
					}
				};
				// Daemon threads cannot keep the JVM alive if they hang. The 60 s timeout then
				// fails the test.
				threads[t].setDaemon(true);
				threads[t].start();
			}
			for (Thread t : threads)
				t.join();
			// The address is used as the assertion message, so a failure shows which form went
			// wrong.
			assertEquals(address, 0, wrong.get());
		}
	}

	@Test
	public void xmemcachedCountsLifetimeInSeconds() throws Exception {
		CacheConfig config = new CacheConfig();
		config.setMcAddress("127.0.0.1:11211");
		config.setMcAuto(true);
		XmemcachedRepository repo = new XmemcachedRepository();
		repo.setCacheConfig(config);
		repo.init();
		awaitClient(repo);
		// memcached counts whole seconds: a lifetime of 2 lasts 1 to 2 seconds
		exercise(repo, 2, 2500);
	}

	@Test
	public void springStartsBothBeansFromCwapCacheProperties() throws Exception {
		// The XML context builds CacheConfig and both repository beans from the cwap cache
		// properties on the classpath.
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("cwap-cache-test.xml");
		try {
			CacheConfig config = ctx.getBean(CacheConfig.class);
			assertEquals("127.0.0.1:6379", config.getRedisAddress());
			IRepository redis = (IRepository) ctx.getBean(IRepository.KEY_SPRING_REDIS);
			IRepository mc = (IRepository) ctx.getBean(IRepository.KEY_SPRING_MC);
			awaitClient(redis);
			awaitClient(mc);
		} finally {
			// Closing the context in finally shuts down both beans even when an assertion fails.
			ctx.close();
		}
	}

	@Test
	public void withoutClientPutIsLoggedAndGetFindsNothing() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(RedisRepository.class).addAppender(appender);
		Logger.getLogger(XmemcachedRepository.class).addAppender(appender);
		// The Redis repository gets no CacheConfig and memcached gets an empty one, so init leaves
		// each without a client. The put that follows is logged instead of stored.
		RedisRepository redis = new RedisRepository();
		redis.init();
		XmemcachedRepository mc = new XmemcachedRepository();
		mc.setCacheConfig(new CacheConfig());
		mc.init();
		for (IRepository repo : new IRepository[] { redis, mc }) {
			repo.put(K1, "v1", 60);
			assertNull(repo.getValue(K1));
		}
		Logger.getLogger(RedisRepository.class).removeAppender(appender);
		Logger.getLogger(XmemcachedRepository.class).removeAppender(appender);
		// Each repository logs "put:" plus the key, a tab and its own "… is null" text.
		assertTrue(log.toString(), log.toString().contains("put:" + K1 + "\tshardedClient is null"));
		assertTrue(log.toString(), log.toString().contains("put:" + K1 + "\tMemcachedClient is null"));
	}

	@Test
	public void repoFactoryGivesBackWhatWasRegistered() {
		IRepository repo = new SimpleRepository();
		// RepoFactory is a single shared instance, so a registration stays visible to every later
		// get.
		RepoFactory.getInstance().register("p1", repo);
		assertSame(repo, RepoFactory.getInstance().get("p1"));
		assertNull(RepoFactory.getInstance().get("p2"));
	}
}
