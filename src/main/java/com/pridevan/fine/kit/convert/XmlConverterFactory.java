/*
 * Picks an XmlConverter for a target class by testing its fully qualified name with endsWith
 * against a fixed list of JDK types, in order, so the first match wins. A null class gets the
 * pass-through EmptyConverter, and any class that matches nothing gets a JaxbConverter bound to
 * the class's package.
 */
package com.pridevan.fine.kit.convert;

import com.pridevan.fine.kit.convert.support.EmptyConverter;
import com.pridevan.fine.kit.convert.support.IntegerConverter;
import com.pridevan.fine.kit.convert.support.JaxbConverter;
import com.pridevan.fine.kit.convert.support.MapConverter;
import com.pridevan.fine.kit.convert.support.PropertiesConverter;
import com.pridevan.fine.kit.convert.support.StringConverter;
import com.pridevan.fine.kit.exception.FineException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class XmlConverterFactory {
	public static XmlConverter getXmlConverter(Class<?> classType) throws FineException {
		String className = null;
        if (classType != null)
            className = classType.getName();
		if(className == null)
			return new EmptyConverter();
		if(className.endsWith(String.class.getName()))
			return new StringConverter();
		if(className.endsWith(Properties.class.getName()))
			return new PropertiesConverter();
		if(className.endsWith(Map.class.getName()))
			return new MapConverter();
		if(className.endsWith(HashMap.class.getName()))
			return new MapConverter();
		if(className.endsWith(Integer.class.getName()))
			return new IntegerConverter();
		// 其他类型按所在包名使用JAXB转换
		int index = className.lastIndexOf(".");
		// For com.example.model.Order the last dot splits off the simple name, and pkgName becomes
		// com.example.model, which JaxbConverter uses as its JAXB context path.
		String pkgName = className.substring(0, index);
		return new JaxbConverter(pkgName);
	}
}
