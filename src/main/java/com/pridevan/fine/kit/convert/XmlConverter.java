package com.pridevan.fine.kit.convert;

import com.pridevan.fine.kit.exception.FineException;

/**
 * Contract for a two-way conversion between a string and an object; implementations report
 * failures as FineException.
 */
public interface XmlConverter {
	/**
	 * 只转换成属性
	 * @param source
	 * @return
	 */
	Object convertAsObject(String source) throws FineException;
	/**
	 * 只转换成xml
	 * @param object
	 * @return
	 */
	String convertAsXml(Object object) throws FineException;
}
