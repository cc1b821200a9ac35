/*
 * Exercises how errors get their code, name and message, whether from an enum entry or a
 * properties entry, and how FineException.getInstance wraps other exceptions or returns an
 * existing FineException.
 */
package com.pridevan.fine.kit.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.pridevan.fine.kit.exception.demo.DemoApp;
import com.pridevan.fine.kit.exception.demo.DemoError;
import com.pridevan.fine.kit.exception.demo.DemoErrorEnum;

import java.util.Properties;

import org.junit.Test;

public class FineErrorTest {

	@Test
	public void errorFromEnumFillsPlaceholders() {
		FineError error = new ApplicationError(DemoErrorEnum.DemoError2, "123", "456");
		assertEquals(-5002, error.getErrorCode());
		// ${1} and ${2} take the extra arguments in order, here "123" and "456".
		assertEquals("DemoError2[123][456]", error.getErrorName());
		// The expected message is the error type's name, then the code in brackets, then the
		// filled-in name.
		assertEquals("ApplicationError[-5002]DemoError2[123][456]", error.getErrorMessage());
	}

	@Test
	public void errorFromConfigProperties() {
		Properties config = new Properties();
		// Values have the form code,template and are split at the first comma: "-7,Bad ${1},
		// really" gives -7 and "Bad x, really", so any later commas stay in the text.
		config.put("valid", "-7,Bad ${1}, really");
		config.put("invalid", "no separator");
		FineError valid = new AbstractError(config, "valid", "x") {
		};
		assertEquals(-7, valid.getErrorCode());
		assertEquals("Bad x, really", valid.getErrorName());

		// An absent key gives ErrorConfigNotExist with the key as its argument. An empty
		// Properties gives ErrorConfigEmpty. A value with no comma gives ErrorConfigInvalid with
		// the raw value.
		FineError missing = new AbstractError(config, "missing") {
		};
		assertEquals(ApplicationErrorEnum.ErrorConfigNotExist.getCode(), missing.getErrorCode());
		assertEquals("ErrorConfigNotExist[missing]", missing.getErrorName());

		FineError empty = new AbstractError(new Properties(), "valid") {
		};
		assertEquals(ApplicationErrorEnum.ErrorConfigEmpty.getCode(), empty.getErrorCode());

		FineError invalid = new AbstractError(config, "invalid") {
		};
		assertEquals(ApplicationErrorEnum.ErrorConfigInvalid.getCode(), invalid.getErrorCode());
		assertEquals("ErrorConfigInvalid[no separator]", invalid.getErrorName());
	}

	@Test
	public void demoErrorReadsShippedConfig() {
		FineError error = new DemoError("ENAME", "x");
		assertEquals(-5003, error.getErrorCode());
		assertEquals("DemoError[-5003]DemoConfigError[x]", error.getErrorMessage());
	}

	@Test
	public void getInstanceWrapsOrPassesThrough() {
		FineException wrapped = FineException.getInstance(new IllegalStateException("boom"));
		assertEquals(ApplicationErrorEnum.SystemException.getCode(), wrapped.getErrorCode());
		// An existing FineException comes back as the same instance instead of being wrapped
		// again.
		assertSame(wrapped, FineException.getInstance("describe", wrapped));

		assertSame(wrapped, FineException.getInstance(wrapped, "value"));
		// The value is set on the passed instance itself.
		assertEquals("value", wrapped.getFineValue());
		assertEquals("other", FineException.getInstance(new RuntimeException(), "other").getFineValue());
	}

	@Test
	public void demoAppThrowsFirstDemoError() {
		try {
			new DemoApp().test();
			fail();
		} catch (FineException ex) {
			assertEquals(DemoErrorEnum.DemoError1.getCode(), ex.getErrorCode());
		}
	}
}
