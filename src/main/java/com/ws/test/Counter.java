/*
 * Keeps a count for each thread in a static ThreadLocal, so every Counter instance on one thread
 * shares the same count.
 */
package com.ws.test;

public class Counter {
	// 通过ThreadLocal实现线程局部变量
	private static ThreadLocal counter = new ThreadLocal() {

		// 初始值
		protected Object initialValue() {
			return new Integer(0);
		}
	};

	public void Count() {
		int i = (Integer) (counter.get());
		System.out.println("hashCode="
				+ Thread.currentThread().getName() + ": " + i++);
		counter.set(new Integer(i));
	}
}
