/*
 * Pool sizing settings: max handles, init handles preloaded, increase per growth step, and
 * garbageBeat, the guard's sleep in milliseconds, where zero or less starts no guard.
 */
package com.dalrotec.cwap.s.util.pool;

public class PoolConfig {
	private int init = 50;
	private int max = 1000;
	private int increase = 1;
	private int garbageBeat = 1000;

	public PoolConfig() {
	}

	/**
	 * Arguments come in the order max, init, increase, unlike the field order.
	 */
	public PoolConfig(int max, int init, int increase) {
		this.init = init;
		this.max = max;
		this.increase = increase;
	}

	public int getInit() {
		return init;
	}

	public void setInit(int init) {
		this.init = init;
	}

	public int getMax() {
		return max;
	}

	public double getMaxDoubleValue() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getIncrease() {
		return increase;
	}

	public void setIncrease(int increase) {
		this.increase = increase;
	}

	public int getGarbageBeat() {
		return garbageBeat;
	}

	public void setGarbageBeat(int garbageBeat) {
		this.garbageBeat = garbageBeat;
	}

}
