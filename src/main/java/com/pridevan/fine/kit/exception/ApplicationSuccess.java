/*
 * Success result built like ApplicationError; the no-argument form uses code 0, which
 * AbstractError logs at info level.
 */
package com.pridevan.fine.kit.exception;

public class ApplicationSuccess extends AbstractError implements FineError {
	public ApplicationSuccess() {
		super(ApplicationErrorEnum.ApplicationSuccess);
	}
	public ApplicationSuccess(FineErrorEnum enumName, String... placeholders) {
		super(enumName, placeholders);
	}
	public ApplicationSuccess(String configName, String... placeholders) {
		super(ApplicationSuccess.class.getName(), configName, placeholders);
	}
}
