/*
 * Built-in error catalogue: each constant pairs a code, whose sign AbstractError maps to a log
 * level, with a message template that uses ${1}.
 */
package com.pridevan.fine.kit.exception;

/**
 * 系统错误异常枚举：
 * 按照各项功能分类，类表示来源。
 * 负数:程序错误
 * 0:程序成功
 * 正数:程序警告
 */
/*
 * 占位符从 ${1} 开始编号
 */
public enum ApplicationErrorEnum implements FineErrorEnum {
	/**
	 * 应用程序原始报错-作为异常模板
	 */
	ApplicationError(-1000,"${1}"),

	/*对象错误*/
	ObjectIsNull(-1001,"ObjectIsNull[${1}]"),
	/*Bean注入错误*/
	BeanNotDefinition(-1002, "BeanNotDefinition[${1}]"),
	/*抽象类错误*/
	ClassMethodNeedOverride(-1003, "ClassMethod[${1}]Need Override"),

	/*配置错误*/
	ErrorConfigInvalid(-2000, "ErrorConfigInvalid[${1}]"),
	/**
	 * Used by AbstractError when a configuration source is null or empty.
	 */
	ErrorConfigEmpty(-2001, "ErrorConfigEmpty[${1}]"),
	ErrorConfigNotExist(-2002, "ErrorConfigNotExist[${1}]"),
	
	/*对象转换错误*/
	JaxbConverterPkgNameIsNull(-3001,"JaxbConverter'pkgName is null"),
	JaxbConverterJAXBContextIsNull(-3002,"JaxbConverter'JAXBContext is null"),
	
	/*系统错误*/
	SystemException(-9999, "系统出现异常[${1}]"),
	
	ApplicationWarn(1000,"应用程序警告[${1}]"),

	ApplicationSuccess(0,"成功")
	;
	
	/**
	 * Negative codes are grouped by area: -1000s for objects and beans, -2000s for configuration,
	 * -3000s for conversion, and -9999 for system faults.
	 */
	private int code;
	private String message;
	ApplicationErrorEnum(int code, String message) {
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
