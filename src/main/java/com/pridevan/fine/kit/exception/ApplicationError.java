/*
 * Concrete error built from an enum entry, or from a configName looked up in the classpath file
 * named after this class.
 */
package com.pridevan.fine.kit.exception;

public class ApplicationError extends AbstractError implements FineError {
	public ApplicationError(FineErrorEnum enumName, String... placeholders) {
		super(enumName, placeholders);
	}
	public ApplicationError(String configName, String... placeholders) {
		super(ApplicationError.class.getName(), configName, placeholders);
	}
}
