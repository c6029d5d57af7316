/*
 * Gives static access to beans defined in the classpath file applicationContext.xml through two
 * separate containers: a bean factory built when the class loads, used by getBean, and an
 * application context built on the first getContext call, used by getBeansFromClassPath. Because
 * the containers are distinct, a singleton bean fetched through each can be two different
 * instances.
 */
package com.ws.spring;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class BeanHelper {

	/**
	 * 资源对象
	 */
	private static Resource resource = new ClassPathResource(
			"applicationContext.xml");

	/**
	 * BeanFactory对象
	 */
	private static BeanFactory factory = new XmlBeanFactory(resource);

	/**
	 * ApplicationContext对象, 第一次使用时创建
	 */
	private static ApplicationContext context = null;

	/**
	 * 取得在applicationContext.xml中配置的bean
	 * 
	 * @param beanId_
	 * @return bean对象
	 */
	public static Object getBean(String beanId_) {

		return factory.getBean(beanId_);

	}
	
	/**
	 * 根据bean的名称获得spring配置文件中的bean
	 * @param beanId_ 配置beanid
	 * @return 获取指定的bean
	 */
	public static Object getBeansFromClassPath(String beanId_){
	
		ApplicationContext ctx = BeanHelper.getContext();

		return ctx.getBean(beanId_);
	}
	
	
	/**
	 * 指定spring配置文件
	 * @return ApplicationContext
	 */
	public static synchronized ApplicationContext getContext() {

		// The method is synchronized so the null check and the creation happen together, and
		// concurrent first calls build only one context.
		if (context == null)
			context = new ClassPathXmlApplicationContext(
				"applicationContext.xml");

		return context;

	}
}
