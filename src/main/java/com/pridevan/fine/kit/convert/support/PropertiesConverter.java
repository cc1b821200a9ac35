/*
 * Reads and writes Properties in the same newline-separated key=value format as MapConverter, one
 * entry per line.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;
import com.pridevan.fine.kit.exception.FineException;

import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class PropertiesConverter implements XmlConverter {
	public PropertiesConverter(){
		
	}
	private String split = "\n";

	private String connect = "=";

	public Object convertAsObject(String source) throws FineException {
		try {
			String[] params = StringUtils.split(source, split);
			if(params == null)
				return new Properties();
			Properties result = new Properties();
			for (int i=0; i<params.length; i++) {
				// The first '=' splits the line and only the key is trimmed, so ' k =v=w' stores
				// 'k' -> 'v=w'. Lines without '=' are dropped, and a later duplicate key wins.
				int index = params[i].indexOf(connect);
				if(index!=-1){
					String left = params[i].substring(0, index).trim();
					String right = params[i].substring(index+1);
					result.put(left, right);
				}
			}
			return result;
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		}
	}
	public String convertAsXml(Object object) throws FineException {
		try {
			Properties properties = (Properties) object;
			StringBuilder sb = new StringBuilder();
			Iterator<?> itr = properties.keySet().iterator();
			Object key;
			while (itr.hasNext()) {
				key = itr.next();
				// get, not getProperty, is used, so only entries held directly are written and
				// chained defaults are left out; order follows the hash table.
				sb.append( key + connect + properties.get(key) + split);
			}
	        return sb.toString();
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		}
	}
}
