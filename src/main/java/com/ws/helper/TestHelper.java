/*
 * Runs one shared test object from several threads for a fixed time, then prints how many runs
 * succeeded and failed. runTest first gives the test a new Stat. It then starts the threads one at
 * a time, pausing between starts. Each thread calls run repeatedly, sleeping between calls, until
 * the deadline measured from the start of runTest has passed. The method joins every thread before
 * it prints the two counts read from the Stat.
 */
package com.ws.helper;

import com.ws.test.Stat;
import com.ws.test.TestParam;
import com.ws.test.TestableIntf;

/**
 * 多线程压力测试工具
 */
public class TestHelper {

	/**
	 * 按参数启动多个线程反复执行测试, 结束后输出成功数和失败数
	 * @param param 测试参数
	 * @param test 被执行的测试
	 */
	public static void runTest(final TestParam param, final TestableIntf test) {
		final Stat stat = new Stat();
		test.setStat(stat);
		final long starttime = System.currentTimeMillis();
		Thread[] threads = new Thread[param.getThreadQuantity()];
		try {
			for (int i = 0; i < threads.length; i++) {
				threads[i] = new Thread() {
					public void run() {
						try {
							// 执行到指定的执行时间为止
							while (System.currentTimeMillis() - starttime < param.getExecTime() * 1000L) {
								test.run();
								Thread.sleep(param.getExecTimeInterval() * 1000L);
							}
						} catch (InterruptedException e) {
						}
					}
				};
				threads[i].start();
				// The deadline counts from before the first start, so later threads get less time:
				// with 3 threads, a 2-second start interval and a 10-second run time, the third
				// thread starts near 4 s and runs for only about 6 s.
				Thread.sleep(param.getThreadCreateInterval() * 1000L);
			}
			for (int i = 0; i < threads.length; i++)
				threads[i].join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println("成功数=" + stat.getCnt_suc());
		System.out.println("失败数=" + stat.getCnt_fail());
	}
}
