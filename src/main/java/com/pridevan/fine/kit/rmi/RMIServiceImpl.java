/*
 * Serves a remote request by finding the Spring bean named in the request, converting the request
 * data to the bean's declared request type, running the bean, and converting its response data
 * back with the converter for its response type. The application context must be injected through
 * setApplicationContext before service is called. Any exception, including a missing bean, is
 * turned into a FineError whose code, name and message fill the returned response instead of being
 * thrown, and elapsed time is logged in finally.
 */
package com.pridevan.fine.kit.rmi;

import com.pridevan.fine.kit.convert.XmlConverterFactory;
import com.pridevan.fine.kit.exception.ApplicationErrorEnum;
import com.pridevan.fine.kit.exception.FineError;
import com.pridevan.fine.kit.exception.FineException;
import com.pridevan.fine.kit.service.FineInterface;
import com.pridevan.fine.kit.service.FineRequest;
import com.pridevan.fine.kit.service.FineResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Remote Service Implement    远程服务的实现方法
 */
public class RMIServiceImpl implements RMIService, ApplicationContextAware {

	private static final Log log = LogFactory.getLog(RMIServiceImpl.class);

	/**
	 * Stays null until Spring calls setApplicationContext; before that, service fails with
	 * NullPointerException, which its catch turns into an error response.
	 */
	private ApplicationContext applicationContext = null;

	@Override
	public RMIResponse service(RMIRequest rmiRequest) {
		long timeStart = System.currentTimeMillis();
		RMIResponse rmiResponse = new RMIResponse();
		try {
			log.info("*************RMIServiceImpl["+rmiRequest.getRequestName()+"]starting...");
			log.info("RmiRequestData-> " + rmiRequest.getRequestData());

			// 判断请求信息对应的服务是否存在
			if (!this.applicationContext.containsBean(rmiRequest
					.getRequestName()))
				throw FineException.getInstance(
						ApplicationErrorEnum.BeanNotDefinition, rmiRequest
								.getRequestName());

			// 获取Bean
			FineInterface fineInterface = (FineInterface) this.applicationContext
					.getBean(rmiRequest.getRequestName());
			// A bean that does not implement FineInterface fails at the cast above with
			// ClassCastException, which the catch reports like any other error.
			log.info("RequestType  -> " + fineInterface.getRequestType());
			log.info("ResponseType -> " + fineInterface.getResponseType());

			// 数据类型转换
			Object requestData = XmlConverterFactory.getXmlConverter(
					fineInterface.getRequestType()).convertAsObject(
					rmiRequest.getRequestData());
			// The bean's request type selects the converter that turns the incoming string into
			// the object the bean expects.
			log.info("RequestData -> " + requestData);

			// The bean receives only the converted data and the caller's context, not the raw
			// request.
			FineRequest fineRequest = new FineRequest();
			fineRequest.setRequestData(requestData);
			fineRequest.setRequestContext(rmiRequest.getRequestContext());

			FineResponse fineResponse = new FineResponse();
			// execute fills fineResponse in place, and its result, data and context are read back
			// afterwards.
			fineInterface.execute(fineRequest, fineResponse);
			log.info("ResponseResult -> " + fineResponse.getResponseResult());

			log.info("ResponseData   -> " + fineResponse.getResponseData());

			log.info("ResponseContext-> " + fineResponse.getResponseContext());

			log.info("ResponseResult -> " + fineResponse.getResponseResult());

			// The result error carries the outcome on success too; if execute leaves it null, the
			// next line throws and the catch builds the response instead.
			FineError error = fineResponse.getResponseResult();

			rmiResponse.setResponseCode(error.getErrorCode());
			rmiResponse.setResponseName(error.getErrorName());
			rmiResponse.setResponseMessage(error.getErrorMessage());
			rmiResponse.setResponseContext(fineResponse.getResponseContext());

			// 结果数据类型转换
			String responseData = XmlConverterFactory.getXmlConverter(
					fineInterface.getResponseType()).convertAsXml(
					fineResponse.getResponseData());
			log.info("RmiResponseData-> " + responseData);

			// Data is set last, so if conversion fails, the catch overwrites code, name and
			// message but the context set above remains.
			rmiResponse.setResponseData(responseData);

		} catch (Exception ex) {
			// FineException.getInstance(ex) supplies the error's code, name and message; response
			// data stays unset on this path.
			FineError error=FineException.getInstance(ex).getFineError();
			rmiResponse.setResponseCode(error.getErrorCode());
			rmiResponse.setResponseName(error.getErrorName());
			rmiResponse.setResponseMessage(error.getErrorMessage());
			return rmiResponse;
		} finally {

			// Runs on success and on failure; rmiRequest must be non-null, since a null request
			// makes getRequestName here throw out of the method after the catch has already run.
			long timeEnd = System.currentTimeMillis();
			long useTime = timeEnd - timeStart;
			log.info("*************RMIServiceImpl["+rmiRequest.getRequestName()+"]finished use[" + useTime + "]ms");
		}
		return rmiResponse;
	}

	/**
	 * Spring calls this because the class is ApplicationContextAware; service uses the stored
	 * context to find beans by request name.
	 */
	public void setApplicationContext(ApplicationContext context)
			throws BeansException {
		this.applicationContext = context;
	}
}
