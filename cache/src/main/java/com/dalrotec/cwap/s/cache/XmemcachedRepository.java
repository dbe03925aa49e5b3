/*
 * Backs a cache repository with memcached through an xmemcached client, and turns failures in get,
 * put and remove into logged errors, with get then returning null. When config enables auto mode,
 * the client is built on a separate thread after bean construction, so calls made before that
 * build finishes find no client. getClient throws in that case, and the callers catch it.
 * setClient can also supply the client.
 */
package com.dalrotec.cwap.s.cache;

import com.dalrotec.cwap.s.util.CwapRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("cwapMcRepository")
public class XmemcachedRepository extends GenericRepository {
	private static Logger logger = Logger.getLogger(XmemcachedRepository.class);

	@PostConstruct
	public void init() {
		// The client is built only with a config present and auto mode on; otherwise it stays null
		// until setClient is called.
		if (cacheConfig != null && cacheConfig.isMcAuto()) {
			logger.info("mcCache auto is true ");
			// Building on another thread keeps startup from waiting on server connections.
			Thread t = new Thread(new ClientInit());
			t.start();

		} else {
			logger.info("Memcache cache auto is false");
		}
	}

	private void initAsyn() {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		FutureTask<MemcachedClient> future = new FutureTask<MemcachedClient>(
				new Callable<MemcachedClient>() {// 使用Callable接口作为构造参数
					@Override
					public MemcachedClient call() {
						return initClient();
					}
				});
		executor.execute(future);
		try {
			// Waits at most 30 seconds; on timeout or error the task is cancelled and client keeps
			// its earlier value.
			client = future.get(30, TimeUnit.SECONDS); // 取得结果，同时设置超时执行时间为30秒。
		} catch (Exception e) {
			logger.error("Memcached Client获得超时!");
			future.cancel(true);
		} finally {
			executor.shutdown();
		}
	}

	class ClientInit implements Runnable {

		@Override
		public void run() {
			client = initClient();
		}
		
	}

	private MemcachedClient initClient() {
		try {
			MemcachedClientBuilder builder = new XMemcachedClientBuilder(AddrUtil.getAddressMap(cacheConfig.getMcAddress()));
			// One connection in the pool, no server statistics, and heartbeat turned off after
			// build.
			builder.setConnectionPoolSize(1);
			builder.getConfiguration().setStatisticsServer(false);
			builder.getConfiguration().setHandleReadWriteConcurrently(true);
			MemcachedClient mcClient = builder.build();
			mcClient.setEnableHeartBeat(false);
			return mcClient;
		} catch (Exception e) {
			// Any build failure yields null, leaving the repository without a client.
			e.printStackTrace();
		}
		return null;
	}

	private MemcachedClient client = null;

	@Override
	public CacheObject get(String key) {
		try {
			return (CacheObject) getClient().get(key);
		} catch (Exception e) {
			logger.error("get:" + key + "\t" + e.getMessage());
			return null;
		}
	}

	@Override
	public void put(CacheObject co) {
		try {
			// Sends without awaiting a reply, with getDural() as the expiry.
			getClient().setWithNoReply(co.getKey(), co.getDural(), co);
		} catch (Exception e) {
			logger.error("put:" + co.getKey() + "\t" + e.getMessage());
		}
	}

	@Override
	public void remove(String key) {
		try {
			getClient().deleteWithNoReply(key);
		} catch (Exception e) {
			logger.error("remove:" + key + "\t" + e.getMessage());
		}
	}

	private MemcachedClient getClient() {
		if(client == null){
			// Callers catch this and only log it.
			throw new CwapRuntimeException("MemcachedClient is null");
		}
		return client;
	}

	public void setClient(MemcachedClient client) {
		this.client = client;
	}

	@Override
	public int getMemorySize() {
		// Always reports 0.
		return 0;
	}

}
