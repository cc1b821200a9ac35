/*
 * Identity converter for String targets: text passes through unchanged, objects are written with
 * toString, and null stays null.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;

public class StringConverter implements XmlConverter {
	public StringConverter(){
		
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
