/*
 * Polls a shared map of ConfigurationInfo entries once a second and calls reload on each entry
 * whose interval has passed and whose source changed after its last load. Key 0 holds the entry
 * count in its interval field, and keys 1 to that count hold the watched entries. The loop runs on
 * the Thread from getThread until setRun(false) is called.
 */
package com.dalrotec.cwap.s.spi;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

class ConfigWatch implements Runnable {
	private static final Logger logger = Logger.getLogger(ConfigWatch.class);

	private Thread thread = null;

	private Map<Integer, ConfigurationInfo> watchMap = null;

	private volatile boolean run = true;

	public ConfigWatch(final Map<Integer, ConfigurationInfo> watchMap) {
		this.watchMap = watchMap;
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(final boolean run) {
		this.run = run;
	}

	public Thread getThread() {
		// A new Thread is built only when none exists or the last one has ended, so a finished
		// watcher can be started again.
		if (null == this.thread || !this.thread.isAlive()) {
			this.thread = new Thread(this, this.toSimpleString());
		}
		return this.thread;
	}

	@Override
	public void run() {

		final StringBuilder sbTmp = new StringBuilder();
		sbTmp.append(getClass().getSimpleName()).append(" is running at ").append(new Date());
		if (logger.isInfoEnabled()) {
			logger.info(sbTmp);
		}
		while (this.run) {
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException e) {}

			// entry 0 holds the number of watched entries
			final int count = this.watchMap.get(0).getInterval();
			for (int i = 1; i <= count; i++) {
				final ConfigurationInfo configInfo = this.watchMap.get(i);
				final long lastLoadTime = configInfo.getLastLoadTime();
				// is time to reload config resource.
				if (lastLoadTime <= 0 || System.currentTimeMillis() - lastLoadTime <= configInfo.getInterval() * 1000) {
					continue;
				}
				// modified and reload
				if (configInfo.getLastModified() > lastLoadTime) {
					configInfo.reload();
				}

			}
		}

	}

	public String toSimpleString() {
		return this.getClass().getSimpleName();
	}
}
