/*
 * Supplies demo error codes in the -5000 range, each pairing a negative code with a message
 * template whose ${1}, ${2} placeholders are filled in order by extra arguments, as
 * ApplicationError does in FineErrorTest.
 */
package com.pridevan.fine.kit.exception.demo;

import com.pridevan.fine.kit.exception.FineErrorEnum;

/**
 * 演示错误枚举：
 * 负数:程序错误，演示错误使用 -5000 段
 */
/*
 * 占位符从 ${1} 开始编号
 */
public enum DemoErrorEnum implements FineErrorEnum {
	/*演示错误，一个占位符*/
	DemoError1(-5001, "DemoError1[${1}]"),
	/*演示错误，两个占位符*/
	DemoError2(-5002, "DemoError2[${1}][${2}]")
	;

	private int code;
	private String message;
	DemoErrorEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}
	@Override
	public int getCode() {
		return code;
	}
	@Override
	public String getMessage() {
		return message;
	}
}
