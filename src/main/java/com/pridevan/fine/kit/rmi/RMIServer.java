/*
 * The context is neither kept nor closed, so its services stay published until the process is
 * stopped.
 */
package com.pridevan.fine.kit.rmi;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Remote Service Server    加载Spring配置并发布远程服务，导出的服务使JVM保持运行
 */
public class RMIServer {

	public static void main(String[] args) {
		new ClassPathXmlApplicationContext("applicationContext.xml");
	}
}
