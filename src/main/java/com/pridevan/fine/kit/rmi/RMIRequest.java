/*
 * Carries one remote call from client to server: the name of the service bean to run, its payload
 * as a string, and a string-keyed context map. It is Serializable so it can pass over RMI, and the
 * fixed serialVersionUID keeps the id from changing whenever the class is recompiled.
 */
package com.pridevan.fine.kit.rmi;

import java.io.Serializable;
import java.util.Map;

/**
 * Remote Service Request    远程服务的请求消息，由客户端构造
 */
public class RMIRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String requestName;						//服务名称，即Bean名称
	private String requestData;						//请求数据
	private Map<String, String> requestContext;	//请求上下文

	public String getRequestName() {
		return requestName;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public String getRequestData() {
		return requestData;
	}

	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}

	public Map<String, String> getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(Map<String, String> requestContext) {
		this.requestContext = requestContext;
	}
}
