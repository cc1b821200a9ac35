/*
 * Contract for error catalogues: a numeric code plus a message template.
 */
package com.pridevan.fine.kit.exception;

public interface FineErrorEnum {
	public int getCode();
	public String getMessage();
}
