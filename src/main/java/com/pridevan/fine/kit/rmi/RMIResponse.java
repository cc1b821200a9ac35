/*
 * Holds the server's reply to an RMIRequest: a numeric code, a name and a message describing the
 * outcome, the result payload as a string, and a context map. In RMIServiceTest a successful call
 * returns code 0 with data filled in, while an unknown service name returns the BeanNotDefinition
 * code, the bean name inside responseName, and null data.
 */
package com.pridevan.fine.kit.rmi;

import java.io.Serializable;
import java.util.Map;

/**
 * Remote Service Response    远程服务的响应消息
 */
public class RMIResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 0 means success, as RMIServiceTest checks; other values are error codes from the error
	 * enums.
	 */
	private int responseCode;							//响应码
	private String responseName;						//响应名称
	private String responseMessage;					//响应信息
	private String responseData;						//响应数据
	private Map<String, String> responseContext;	//响应上下文

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseName() {
		return responseName;
	}

	public void setResponseName(String responseName) {
		this.responseName = responseName;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public Map<String, String> getResponseContext() {
		return responseContext;
	}

	public void setResponseContext(Map<String, String> responseContext) {
		this.responseContext = responseContext;
	}
}
