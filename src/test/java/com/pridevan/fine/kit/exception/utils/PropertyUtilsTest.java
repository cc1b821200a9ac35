/*
 * Tests PropertyUtils: loading several property files named in one location string, merging with
 * or without override, filling a bean's setters from properties, and resolving ${} placeholders.
 * Files go into a temporary folder that JUnit creates for each test.
 */
package com.pridevan.fine.kit.exception.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text to a new temporary file and returns its absolute path with a file: prefix,
	 * the location form passed to getProperties below.
	 */
	private String write(String name, String text) throws IOException {
		File file = folder.newFile(name);
		try (Writer writer = new FileWriter(file)) {
			writer.write(text);
		}
		return "file:" + file.getAbsolutePath();
	}

	@Test
	public void getPropertiesKeepsFirstLocation() throws IOException {
		String first = write("first.properties", "shared=first\na=1\n");
		String second = write("second.properties", "shared=second\nb=2\n");
		for (String split : new String[] { ",", ";" }) {
			// Both ',' and ';' separate locations. When two files share a key, the value from the
			// first location is kept, here "first".
			Properties properties = PropertyUtils.getProperties(first + split + second);
			assertEquals("first", properties.getProperty("shared"));
			assertEquals("1", properties.getProperty("a"));
			assertEquals("2", properties.getProperty("b"));
		}
	}

	@Test
	public void addPropertiesOverride() {
		Properties first = new Properties();
		first.put("k", "first");
		Properties second = new Properties();
		second.put("k", "second");
		// true lets the second set replace existing keys, and false keeps the value from the first
		// set.
		assertEquals("second", PropertyUtils.addProperties(true, first, second).getProperty("k"));
		assertEquals("first", PropertyUtils.addProperties(false, first, second).getProperty("k"));
	}

	public static class Bean {
		private int size;
		private boolean on;
		private Long total;
		private String name;

		public void setSize(int size) {
			this.size = size;
		}

		public void setOn(boolean on) {
			this.on = on;
		}

		public void setTotal(Long total) {
			this.total = total;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@Test
	public void formatPropertiesFillsTypedSetters() {
		Properties properties = new Properties();
		properties.put("size", "5");
		// Upper-case "ON" still reaches setOn, so matching keys to setters must ignore case.
		// String values are converted to int, boolean and Long to fit each setter.
		properties.put("ON", "true");
		properties.put("total", "7");
		properties.put("name", "kit");
		Bean bean = (Bean) PropertyUtils.formatProperties(Bean.class, properties);
		assertEquals(5, bean.size);
		assertTrue(bean.on);
		assertEquals(Long.valueOf(7), bean.total);
		assertEquals("kit", bean.name);
	}

	@Test
	public void resolvePlaceholdersFromPropertiesAndSystem() {
		Properties properties = new Properties();
		properties.put("1", "one");
		// A placeholder with no matching key, ${none}, is left in the text unchanged.
		assertEquals("[one][${none}]", PropertyUtils.resolvePlaceholders("[${1}][${none}]", properties));
		System.setProperty("fine.kit.test", "sys");
		try {
			assertEquals("a-sys-b", PropertyUtils.resolvePlaceholders("a-${fine.kit.test}-b"));
		} finally {
			// Cleared in finally so the system property does not leak into other tests in the same
			// JVM.
			System.clearProperty("fine.kit.test");
		}
	}
}
