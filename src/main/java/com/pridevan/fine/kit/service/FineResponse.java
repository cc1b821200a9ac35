/*
 * Mutable holder for one operation's output, with payload data, a result status and a string
 * context map, each replaceable through its setter.
 */
package com.pridevan.fine.kit.service;

import com.pridevan.fine.kit.exception.ApplicationSuccess;
import com.pridevan.fine.kit.exception.FineError;

import java.util.HashMap;
import java.util.Map;

public class FineResponse {
	private Object responseData ;								//响应数据
	private FineError responseResult;		//响应状态
	private Map<String, String> responseContext;	//响应上下文
	
	public FineResponse() {
		this.responseData = null;
		// The status starts as success, so a handler that never sets a result reports success; the
		// data starts null.
		this.responseResult = new ApplicationSuccess();
		this.responseContext = new HashMap<String, String>();
	}
	
	public FineError getResponseResult() {
		return responseResult;
	}
	
	public void setResponseResult(FineError rResult) {
		this.responseResult = rResult;
	}
	
	public Map<String, String> getResponseContext() {
		return this.responseContext ;
	}
	
	/**
	 * Stores the given map itself rather than a copy; passing null makes getResponseContext return
	 * null.
	 */
	public void setResponseContext(Map<String, String> rContext) {
		this.responseContext = rContext;
	}
	
	public Object getResponseData() {
		return responseData;
	}
	
	public void setResponseData(Object rData) {
		this.responseData = rData;
	}
}
