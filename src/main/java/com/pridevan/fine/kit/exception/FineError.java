/*
 * Read-only view of an error: its numeric code, its name and its formatted message.
 */
package com.pridevan.fine.kit.exception;

/**
 * 特征是返回错误信息
 */

public interface FineError {
	public int getErrorCode();
	public String getErrorName();
	public String getErrorMessage();
}
