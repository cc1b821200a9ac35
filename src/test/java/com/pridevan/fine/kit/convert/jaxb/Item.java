/*
 * A minimal JAXB root element with one string and one int property, used by the converter tests to
 * check XML round trips.
 */
package com.pridevan.fine.kit.convert.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB测试对象
 */
@XmlRootElement
public class Item {
	private String name;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
