/*
 * Starts the server's Spring context once for the whole class, builds a client proxy to the
 * exported RMIService, and sends requests through it. Each call sets only the name and the data,
 * so the request context stays null.
 */
package com.pridevan.fine.kit.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pridevan.fine.kit.exception.ApplicationErrorEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.remoting.rmi.RmiProxyFactoryBean;

/**
 * 启动applicationContext.xml发布的服务，并像README中的客户端一样远程调用
 */
public class RMIServiceTest {

	private static ClassPathXmlApplicationContext context;
	private static RMIService service;

	@BeforeClass
	public static void start() {
		// The proxy URL below must match the host, port and service name that this context
		// exports.
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		RmiProxyFactoryBean proxy = new RmiProxyFactoryBean();
		proxy.setServiceUrl("rmi://localhost:1099/RMIService");
		proxy.setServiceInterface(RMIService.class);
		// afterPropertiesSet performs the setup and must run before getObject can return a usable
		// proxy.
		proxy.afterPropertiesSet();
		service = (RMIService) proxy.getObject();
	}

	@AfterClass
	public static void stop() {
		// Closing the context releases the exported service once all tests have run.
		context.close();
	}

	private RMIResponse call(String name, String data) {
		RMIRequest request = new RMIRequest();
		request.setRequestName(name);
		request.setRequestData(data);
		return service.service(request);
	}

	@Test
	public void demoServiceAnswersOk() {
		RMIResponse response = call("demoService", "abc");
		assertEquals(0, response.getResponseCode());
		assertEquals(ApplicationErrorEnum.ApplicationSuccess.getMessage(), response.getResponseName());
		// The success message puts the code in brackets before the text, and demoService appends
		// "->OK" to its input.
		assertEquals("ApplicationSuccess[0]成功", response.getResponseMessage());
		assertEquals("abc->OK", response.getResponseData());
	}

	@Test
	public void unknownServiceAnswersBeanNotDefinition() {
		RMIResponse response = call("noSuchService", "abc");
		assertEquals(ApplicationErrorEnum.BeanNotDefinition.getCode(), response.getResponseCode());
		assertEquals("BeanNotDefinition[noSuchService]", response.getResponseName());
		assertNull(response.getResponseData());
	}
}
