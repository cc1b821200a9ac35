/*
 * Pass-through converter used when no target class is given: text comes back unchanged, objects as
 * toString, and null as null.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;

public class EmptyConverter implements XmlConverter {
	public EmptyConverter(){
	}
	public Object convertAsObject(String source){
		return source;
	}
	public String convertAsXml(Object object) {
		if (object == null) {
			return null;
		} else {
			return object.toString();
		}
	}
}
