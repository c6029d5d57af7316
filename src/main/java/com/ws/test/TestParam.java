/*
 * Holds the settings that TestHelper.runTest reads. Each one defaults to 0, so if no setter is
 * called, no thread is started and nothing runs.
 */
package com.ws.test;

/**
 * 压力测试参数, 时间单位为秒
 */
public class TestParam {
	private int execTime = 0; // 执行时间
	private int execTimeInterval = 0; // 每次执行间隔时间
	private int threadCreateInterval = 0; // 线程创建间隔时间
	/**
	 * Used as the length of runTest's thread array, so a negative value makes that method throw
	 * NegativeArraySizeException.
	 */
	private int threadQuantity = 0; // 线程数量

	public int getExecTime() {
		return execTime;
	}

	public void setExecTime(int execTime) {
		this.execTime = execTime;
	}

	public int getExecTimeInterval() {
		return execTimeInterval;
	}

	public void setExecTimeInterval(int execTimeInterval) {
		this.execTimeInterval = execTimeInterval;
	}

	public int getThreadCreateInterval() {
		return threadCreateInterval;
	}

	public void setThreadCreateInterval(int threadCreateInterval) {
		this.threadCreateInterval = threadCreateInterval;
	}

	public int getThreadQuantity() {
		return threadQuantity;
	}

	public void setThreadQuantity(int threadQuantity) {
		this.threadQuantity = threadQuantity;
	}
}
