package com.ws.test;

import com.ws.helper.TestHelper;

public class PressTestRun {

	/**
	 * 主程序启动
	 * @param args 默认参数
	 */
	public static void main(String[] args) {
		TestParam param = new TestParam();
		//执行时间
		param.setExecTime(1);
		//每次执行间隔时间
		param.setExecTimeInterval(1);
		//线程创建间隔时间
		param.setThreadCreateInterval(0);
		//线程数量
		param.setThreadQuantity(30);
		// A single Press instance is handed over, and every thread reports into its one Stat.
		TestHelper.runTest(param, new Press());
	}
	

}
