/*
 * Converts between newline-separated key=value text and a HashMap of strings, one entry per line
 * in each direction.
 */
package com.pridevan.fine.kit.convert.support;

import com.pridevan.fine.kit.convert.XmlConverter;
import com.pridevan.fine.kit.exception.FineException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MapConverter implements XmlConverter {
	public MapConverter(){
		
	}
	/**
	 * StringUtils.split treats this as a set of separator characters and drops empty tokens, so
	 * blank lines vanish and null input gives an empty map.
	 */
	private String split = "\n";

	private String connect = "=";
	public Object convertAsObject(String source) throws FineException{
		try {
			String[] params = StringUtils.split(source, split);
			if(params == null)
				return new HashMap<String,String>();
			Map<String,String> result = new HashMap<String,String>();
			for (int i=0; i<params.length; i++) {
				// Only the first '=' splits, and only the key is trimmed: 'a = 1=2' stores key 'a'
				// with value ' 1=2'. Lines without '=' are ignored, and a repeated key keeps its
				// last value.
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
	public String convertAsXml(Object object) throws FineException{
		try {
			// The argument must be a HashMap: another type ends in ClassCastException and null in
			// NullPointerException, both wrapped as FineException.
			Map<String,String> map = (HashMap<String,String>) object;
			StringBuilder sb = new StringBuilder();
			Iterator<?> itr = map.keySet().iterator();
			Object key;
			while (itr.hasNext()) {
				key = itr.next();
				sb.append( key + connect + map.get(key) + split);
			}
	        return sb.toString();
		} catch (Exception ex) {
			throw FineException.getInstance(ex);
		}
	}
}
