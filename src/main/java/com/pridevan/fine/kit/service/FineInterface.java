/*
 * Business operation contract: execute reads a request and writes its results into the
 * caller-supplied response object.
 */
package com.pridevan.fine.kit.service;

import com.pridevan.fine.kit.exception.FineException;

public interface FineInterface {
	public void execute(FineRequest request, FineResponse response) throws FineException; //业务接口基本执行方法，具体的业务应当实现该方法
	public Class<?> getRequestType(); //返回该业务请求消息类型
	public Class<?> getResponseType();	//返回该业务响应消息类型
}
