/*
 * Base for error objects that resolve a numeric code and a message from a FineErrorEnum, a
 * supplied Properties, or a classpath properties file. Messages may carry ${n} placeholders filled
 * from the trailing varargs. Each constructor catches its own failures and keeps the defaults. Its
 * finally block then logs the finished object at a level set by the code's sign: info for 0, warn
 * for positive, error for negative.
 */
package com.pridevan.fine.kit.exception;

import com.pridevan.fine.kit.exception.utils.PropertyUtils;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 错误信息对象的基类，构造时按错误码级别记录日志
 * 
 * 占位符从 ${1} 开始编号
 */
public abstract class AbstractError implements FineError {
	private static final Log log = LogFactory.getLog(AbstractError.class);
	private static final String ERROR_SEPARATOR = ",";
	/**
	 * 0 is both the default and the success code, so a source that fails before assignment logs at
	 * info level with the default name.
	 */
	private int errorCode = 0;
	private String errorName = "ErrorName undefined";
	public AbstractError(FineErrorEnum enumName, String... placeholders) {
		try {
			this.errorCode = enumName.getCode();
			// A null enumName makes getCode throw; the catch logs it, and the object keeps code 0
			// and 'ErrorName undefined'.
			this.errorName = formatPlaceholders(enumName.getMessage(), placeholders);
		} catch (Exception ex) {
			log.error(ex);
		} finally {
			if (errorCode == 0)
				log.info(this);
			else if (errorCode > 0)
				log.warn(this);
			else
				log.error(this);
		}
	}
	/**
	 * @param configProperties
	 * @param configName
	 * @param placeholders
	 */
	public AbstractError(Properties configProperties, String configName, String... placeholders) {
		try {
			// A null or empty configuration reports ErrorConfigEmpty (-2001) with configName as
			// ${1}; the early return still runs the finally logging.
			if (configProperties == null || configProperties.size() == 0) {
				this.errorCode = ApplicationErrorEnum.ErrorConfigEmpty.getCode();
				this.errorName = formatPlaceholders(ApplicationErrorEnum.ErrorConfigEmpty.getMessage(), configName);
				return;
			}
			if (!configProperties.containsKey(configName)) {
				this.errorCode = ApplicationErrorEnum.ErrorConfigNotExist.getCode();
				// A missing key reports ErrorConfigNotExist (-2002) and names that key.
				this.errorName = formatPlaceholders(ApplicationErrorEnum.ErrorConfigNotExist.getMessage(), configName);
				return;
			}
			String information = configProperties.getProperty(configName);
			// Entries are expected in the form 'code,message' and are parsed by formatInformation.
			formatInformation(information, placeholders);
		} catch (Exception ex) {
			log.error(ex);
		} finally {
			if (errorCode == 0)
				log.info(this);
			else if (errorCode > 0)
				log.warn(this);
			else
				log.error(this);
		}
	}
	/**
	 * @param fileName
	 * @param configName
	 * @param placeholders
	 */
	public AbstractError(String fileName, String configName, String... placeholders) {
		try {
			// For ApplicationError this gives
			// classpath:com.pridevan.fine.kit.exception.ApplicationError.xml;classpath:com.pridevan.fine.kit.exception.ApplicationError.properties,
			// and both candidates go to PropertyUtils in one semicolon-joined string.
			String locations = new StringBuilder().append("classpath:").append(fileName).append(".xml;classpath:").append(fileName).append(".properties").toString();
			Properties properties = PropertyUtils.getCacheProperties(locations);
			if (properties == null || properties.size() == 0) {
				this.errorCode = ApplicationErrorEnum.ErrorConfigEmpty.getCode();
				this.errorName = formatPlaceholders(ApplicationErrorEnum.ErrorConfigEmpty.getMessage(), configName);
				return;
			}
			if (!properties.containsKey(configName)) {
				this.errorCode = ApplicationErrorEnum.ErrorConfigNotExist.getCode();
				this.errorName = formatPlaceholders(ApplicationErrorEnum.ErrorConfigNotExist.getMessage(), configName);
				return;
			}
			String information = properties.getProperty(configName);
			formatInformation(information, placeholders);
		} catch (Exception ex) {
			log.error(ex);
		} finally {
			if (errorCode == 0)
				log.info(this);
			else if (errorCode > 0)
				log.warn(this);
			else
				log.error(this);
		}
	}
	/**
	 * 格式化错误信息
	 * @param information
	 * @param placeholders
	 */
	private void formatInformation(String information, String... placeholders) {
		// Splits at the first comma: '-5001,Order ${1} missing' gives code -5001 and the template
		// 'Order ${1} missing'. A non-numeric code makes parseInt throw before any assignment, so
		// the defaults stay. Text with no comma becomes ErrorConfigInvalid (-2000), quoting the
		// raw text.
		int index = information.indexOf(ERROR_SEPARATOR);
		if (index >= 0) {
			errorCode = Integer.parseInt(information.substring(0, index));
			errorName = formatPlaceholders(information.substring(index + 1), placeholders);
		} else {
			errorCode = ApplicationErrorEnum.ErrorConfigInvalid.getCode();
			errorName = formatPlaceholders(ApplicationErrorEnum.ErrorConfigInvalid.getMessage(), information);
		}
	}
	/**
	 * 格式化设置
	 * @param value
	 * @param placeholders
	 * @return
	 */
	private String formatPlaceholders(String value, String... placeholders) {
		String result = value;
		try {
			if (placeholders == null || placeholders.length == 0)
				return result;
			// Placeholder i is stored under key i+1, so {"a","b"} maps "1" to a and "2" to b,
			// matching ${1} and ${2}. A null element makes Properties.put throw, and the catch
			// returns the template unformatted.
			Properties properties = new Properties();
			for (int i = 0; i < placeholders.length; i++)
				properties.put(new StringBuilder().append(i + 1).toString(), placeholders[i]);
			result = PropertyUtils.resolvePlaceholders(value, properties);
		} catch (Exception ex) {
			log.error(ex);
		}
		return result;
	}
	@Override
	public int getErrorCode() {
		return errorCode;
	}
	@Override
	public String getErrorMessage() {
		// Builds SimpleName[code]name: an ApplicationError with code -1001 reads
		// 'ApplicationError[-1001]' followed by its name. toString and the constructor logging
		// both print this form.
		return new StringBuilder().append(getClass().getSimpleName()).append("[").append(getErrorCode()).append("]").append(getErrorName()).toString();
	}
	@Override
	public String getErrorName() {
		return errorName;
	}
	@Override
	public String toString() {
		return getErrorMessage();
	}
}
