/*
 * Converts between decimal text and Integer, writing back with toString and leaving null as null.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;
import com.pridevan.fine.kit.exception.FineException;

public class IntegerConverter implements XmlConverter {
	public IntegerConverter(){
	}
	public Object convertAsObject(String source) throws FineException{
		try {
			// Integer.valueOf rejects null, empty or space-padded text with NumberFormatException,
			// which reaches the caller wrapped as a SystemException FineException.
			return Integer.valueOf(source);
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		}
	}
	
	public String convertAsXml(Object object) throws FineException{
		if (object == null) {
			return null;
		} else {
			return object.toString();
		}
	}
	
}
