/*
 * Counts successful and failed runs, and synchronizes the increments so counts from concurrent
 * threads are not lost.
 */
package com.ws.test;

public class Stat {
	private int cnt_suc = 0; // 成功数
	private int cnt_fail = 0; // 失败数

	/**
	 * 执行成功
	 * 
	 */

	public synchronized void addCnt_suc() {
		cnt_suc++;
	}

	public int getCnt_suc() {
		return cnt_suc;
	}

	/**
	 * 执行失败
	 * 
	 */
	public synchronized void addCnt_fail() {
		cnt_fail++;
	}

	public int getCnt_fail() {
		return cnt_fail;
	}
}
