/*
 * Checks that XmlConverterFactory picks a converter from the target class, and that each converter
 * turns text into objects and back. A null class gets the empty converter, Map and HashMap share
 * MapConverter, and a JAXB-annotated class such as Item gets a JaxbConverter bound to that class's
 * package.
 */
package com.pridevan.fine.kit.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pridevan.fine.kit.convert.jaxb.Item;
import com.pridevan.fine.kit.convert.support.EmptyConverter;
import com.pridevan.fine.kit.convert.support.IntegerConverter;
import com.pridevan.fine.kit.convert.support.JaxbConverter;
import com.pridevan.fine.kit.convert.support.MapConverter;
import com.pridevan.fine.kit.convert.support.PropertiesConverter;
import com.pridevan.fine.kit.convert.support.StringConverter;
import com.pridevan.fine.kit.exception.ApplicationErrorEnum;
import com.pridevan.fine.kit.exception.FineException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class XmlConverterFactoryTest {

	/**
	 * Expected to parse to a->"b=c" and k->"v": each line splits at its first '=', " k " is
	 * trimmed to "k", and the blank line and "noSeparator" produce no entry.
	 */
	private static final String LINES = "a=b=c\n\nnoSeparator\n k =v\n";

	@Test
	public void picksConverterByType() {
		assertTrue(XmlConverterFactory.getXmlConverter(null) instanceof EmptyConverter);
		assertTrue(XmlConverterFactory.getXmlConverter(String.class) instanceof StringConverter);
		assertTrue(XmlConverterFactory.getXmlConverter(Integer.class) instanceof IntegerConverter);
		assertTrue(XmlConverterFactory.getXmlConverter(Map.class) instanceof MapConverter);
		assertTrue(XmlConverterFactory.getXmlConverter(HashMap.class) instanceof MapConverter);
		assertTrue(XmlConverterFactory.getXmlConverter(Properties.class) instanceof PropertiesConverter);
		XmlConverter jaxb = XmlConverterFactory.getXmlConverter(Item.class);
		assertEquals(Item.class.getPackage().getName(), ((JaxbConverter) jaxb).getPkgName());
	}

	@Test
	public void parsesIntegerAndFailsOnText() {
		XmlConverter converter = XmlConverterFactory.getXmlConverter(Integer.class);
		assertEquals(42, converter.convertAsObject("42"));
		try {
			converter.convertAsObject("abc");
			fail();
		} catch (FineException ex) {
			// A failed parse must surface as a FineException carrying the SystemException code.
			assertEquals(ApplicationErrorEnum.SystemException.getCode(), ex.getErrorCode());
		}
	}

	@Test
	public void linesRoundTripToMapAndProperties() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a", "b=c");
		map.put("k", "v");
		Properties properties = new Properties();
		properties.putAll(map);
		for (Object expected : new Object[] { map, properties }) {
			XmlConverter converter = XmlConverterFactory.getXmlConverter(expected.getClass());
			Object result = converter.convertAsObject(LINES);
			assertEquals(expected, result);
			// The concrete type must match as well, so Properties input must not come back as a
			// plain HashMap.
			assertEquals(expected.getClass(), result.getClass());
			// Writing the result out and reading it back must give the same entries, so
			// convertAsXml has to emit the line format that convertAsObject reads.
			assertEquals(expected, converter.convertAsObject(converter.convertAsXml(result)));
		}
	}

	@Test
	public void jaxbRoundTrip() {
		XmlConverter converter = XmlConverterFactory.getXmlConverter(Item.class);
		Item item = new Item();
		item.setName("pen");
		item.setCount(3);
		String xml = converter.convertAsXml(item);
		assertTrue(xml.contains("<name>pen</name>"));
		Item back = (Item) converter.convertAsObject(xml);
		assertEquals("pen", back.getName());
		assertEquals(3, back.getCount());
	}
}
