/*
 * Lets runTest hand a test its Stat before it calls run from many threads.
 */
package com.ws.test;

/**
 * 可被 TestHelper 压力测试执行的测试
 */
public interface TestableIntf extends Runnable {

	public void setStat(Stat stat);

	public Stat getStat();
}
