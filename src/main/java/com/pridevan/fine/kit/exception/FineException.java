/*
 * Unchecked exception that carries a FineError plus an optional payload value and logs itself as
 * soon as it is built. The static getInstance factories are the entry points. An existing
 * FineException passes through unchanged, though the value variants overwrite its payload. Any
 * other exception is wrapped in an ApplicationError with SystemException (-9999), whose text lists
 * its first stack frames. Constructors are protected, so other callers go through these factories.
 * Each wrap of a foreign exception also prints its full trace.
 */
package com.pridevan.fine.kit.exception;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FineException extends RuntimeException {
	private static final long serialVersionUID = -4058404532995092643L;
	private static final Log log = LogFactory.getLog(FineException.class);
	/**
	 * Caps how many frames formatException records and how many frames printFineException scans.
	 */
	private static final int STACK_LENGTH_NOR = 5;

	/**
	 * 将异常的前几层栈信息格式化为字符串
	 * 
	 * @param exception
	 * @return
	 */
	private static String formatException(Exception exception) {
		// A null exception still yields a SystemException, with 'Exception is null' as its text.
		if (exception == null)
			return "Exception is null";
		// Foreign exceptions get their full trace on standard error here, since at most five
		// frames survive in the message.
		if (!(exception instanceof FineException))
			exception.printStackTrace();
		/**
		 * 【依次读取错误的栈信息】
		 * 【最多5位】
		 */
		int length = (exception.getStackTrace().length >= STACK_LENGTH_NOR) ? STACK_LENGTH_NOR : exception.getStackTrace().length;
		// With 20 frames only five entries are built, and with 2 frames only two. Each entry reads
		// {class[method][line]}, and the entries are joined with no separator.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			StackTraceElement element = exception.getStackTrace()[i];
			String str = new StringBuilder().append("{").append(element.getClassName()).append("[").append(element.getMethodName()).append("][").append(element.getLineNumber()).append("]")
					.append("}").toString();
			sb.append(str);
		}
		return sb.toString();
	}

	public static FineException getInstance(Exception exception) {
		if (exception instanceof FineException)
			return (FineException) exception;

		FineError error = new ApplicationError(ApplicationErrorEnum.SystemException, formatException(exception));
		return new FineException(error);
	}

	public static FineException getInstance(Exception exception, Object value) {
		if (exception instanceof FineException) {
			FineException fineException = (FineException) exception;
			// The exception passed through is changed in place: its earlier value is replaced,
			// even by null.
			fineException.setFineValue(value);
			return fineException;
		}
		FineError error = new ApplicationError(ApplicationErrorEnum.SystemException, formatException(exception));
		return new FineException(error, value);
	}

	public static FineException getInstance(FineError error) {
		return new FineException(error);
	}

	public static FineException getInstance(FineError error, Object value) {
		return new FineException(error, value);
	}

	public static FineException getInstance(FineErrorEnum enumName, String... placeholders) {
		return new FineException(new ApplicationError(enumName, placeholders));
	}
	/**
	 * Exception与describe顺序使用
	 * 两个对象可能同时存在
	 * @param describe
	 * @param exception
	 * @return
	 */
	public static FineException getInstance(String describe, Exception exception) {
		if (exception instanceof FineException)
			return (FineException) exception;
		// The message is describe, a dash, then the frames; a null describe shows as the text
		// 'null'.
		FineError error = new ApplicationError(ApplicationErrorEnum.SystemException, new StringBuilder().append(describe).append("-").append(formatException(exception)).toString());
		return new FineException(error);
	}

	public static FineException getInstance(String describe, Exception exception, Object value) {
		if (exception instanceof FineException) {
			FineException fineException = (FineException) exception;
			fineException.setFineValue(value);
			return fineException;
		}
		FineError error = new ApplicationError(ApplicationErrorEnum.SystemException, new StringBuilder().append(describe).append("-").append(formatException(exception)).toString());
		return new FineException(error, value);
	}

	private static void printFineException(FineException fineException) {
		try {
			if (fineException == null) {
				log.error("FineException is null");
				return;
			}
			// The payload, if any, is logged at info before the error line.
			if (fineException.getFineValue() != null) {
				log.info(new StringBuilder().append("PrintFineException FineValue -> ").append(fineException.getFineValue()).toString());
			}
			/**
			 * 【依次读取错误的栈信息】
			 * 【最多5位】
			 * 【跳过本包内的栈信息，只记录第一条外部调用】
			 */
			int length = (fineException.getStackTrace().length >= STACK_LENGTH_NOR) ? STACK_LENGTH_NOR : fineException.getStackTrace().length;
			StringBuffer sb = new StringBuffer();
			sb.append("PrintFineException FineError -> ");
			// toString here is Throwable's: the class name, a colon, and the getErrorMessage text
			// passed to super.
			sb.append(new StringBuilder().append("{").append(fineException.toString()).append("}").toString());
			// The trace was captured where the exception was created. Of its first five frames,
			// only the first whose text lacks this package's name is appended, so factory frames
			// are skipped and the caller is named. If all five are inside the package, no frame is
			// appended.
			for (int i = 0; i < length; i++) {
				StackTraceElement element = fineException.getStackTrace()[i];
				String str = new StringBuilder().append(element.getClassName()).append("[").append(element.getMethodName()).append("][").append(element.getLineNumber()).append("]").toString();
				if (str.indexOf(FineException.class.getPackage().getName()) >= 0)
					continue;
				sb.append(new StringBuilder().append("{").append(str).append("}").toString());
				break;
			}
			log.error(sb.toString());
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	/**
	 * 通过返回码，确认到底是什么错误
	 */
	private FineError fineError = null;
	private Object fineValue = null;
	protected FineException(FineError fineError) {
		// getErrorMessage is read before the try, so a null fineError fails here with
		// NullPointerException and nothing is logged.
		super(fineError.getErrorMessage());
		try {
			this.fineError = fineError;
		} catch (Exception ex) {
			log.error(ex);
		} finally {
			// Runs from finally, after the field is set, so each successful construction writes an
			// error log line.
			printFineException(this);
		}
	}
	protected FineException(FineError fineError, Object fineValue) {
		super(fineError.getErrorMessage());
		try {
			this.fineError = fineError;
			this.fineValue = fineValue;
		} catch (Exception ex) {
			log.error(ex);
		} finally {
			// Same logging as the one-argument constructor; the payload is set first, so it
			// appears in the info line.
			printFineException(this);
		}
	}

	public int getErrorCode() {
		// Delegates to fineError, which every constructed instance holds, since a null argument
		// fails before construction completes.
		return getFineError().getErrorCode();
	}

	public String getErrorMessage() {
		return getFineError().getErrorMessage();
	}

	public String getErrorName() {
		return getFineError().getErrorName();
	}

	public FineError getFineError() {
		return fineError;
	}

	public Object getFineValue() {
		return fineValue;
	}

	public void setFineValue(Object fineValue) {
		this.fineValue = fineValue;
	}

}
