/*
 * Holds a service request whose data can be any Object, unlike the string payload in RMIRequest,
 * together with a string-keyed context map.
 */
package com.pridevan.fine.kit.service;

import java.util.Map;

public class FineRequest {
	private Object requestData;								//请求数据
	private Map<String, String> requestContext;	//请求上下文

	public Map<String, String> getRequestContext() {
		return this.requestContext;
	}

	public void setRequestContext(Map<String, String> rContext) {
		this.requestContext = rContext;
	}

	public Object getRequestData() {
		return requestData;
	}

	public void setRequestData(Object rData) {
		this.requestData = rData;
	}
}
