/*
 * Sample operation that echoes the request data with a suffix, logging the input and the output.
 */
package com.pridevan.fine.kit.service.demo;

import com.pridevan.fine.kit.exception.FineException;
import com.pridevan.fine.kit.service.FineInterface;
import com.pridevan.fine.kit.service.FineRequest;
import com.pridevan.fine.kit.service.FineResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DemoService implements FineInterface {
	private static final Log log = LogFactory.getLog(DemoService.class);

	public void execute(FineRequest request, FineResponse response) throws FineException {
		log.info("RequestData = " + request.getRequestData());
		// String concatenation turns the data into text, so data "ping" yields "ping->OK" and null
		// data yields "null->OK".
		String responseData = request.getRequestData() + "->OK";
		log.info("ResponseData = " + responseData);
		response.setResponseData(responseData);
	}

	/**
	 * Both declared types are String, matching the concatenated result stored in the response.
	 */
	public Class<?> getRequestType() {
		return String.class;
	}

	public Class<?> getResponseType() {
		return String.class;
	}

}
