package com.pridevan.fine.kit.rmi;

import com.pridevan.fine.kit.exception.FineException;

/**
 * Remote Service Interface    远程服务的接口声明
 */
public interface RMIService {

	/**
	 * Remote Service Interface method
	 *     远程服务的接口声明方法
	 * @param rmiRequest
	 * @return RMIResponse
	 * @throws FineException
	 */
	public RMIResponse service(RMIRequest rmiRequest) throws FineException;
}
